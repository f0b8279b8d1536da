/*
 * Static entry point that passes a list of login law entries to OneLoginFacade unchanged.
 */
package app.login

import com.didi.unifylogin.api.ILoginConfigApi
import com.didi.unifylogin.api.OneLoginFacade

class LawReporter {
    companion object {
        @JvmStatic
        fun reportLaws(laws: List<ILoginConfigApi.Law>) {
            OneLoginFacade.sixzserdimz().sixzserdimz(laws)
        }
    }
}
