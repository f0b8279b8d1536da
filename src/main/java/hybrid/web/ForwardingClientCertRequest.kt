package hybrid.web

import android.content.Context

// The context is accepted but not kept; every call goes to the delegate.
class ForwardingClientCertRequest(
    private val delegate: ClientCertRequest2,
    context: Context
) : ClientCertRequest2 by delegate
