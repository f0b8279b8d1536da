/*
 * Builds the explain area of the commute screen by adding a commute-specific layout after whatever
 * the base container inflates.
 */
package com.sdk.address.commute.container

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sdk.address.R
import com.sdk.poibase.AddressParam
import host.ContainerHost.Host as HostActivity

class CommuteExplainContainer(hostActivity: HostActivity) : BaseContainer(hostActivity) {

    override fun inflateExplain(inflate: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
        // Runs first so the base content comes before the commute layout, which is appended as the
        // parent's last child.
        super.inflateExplain(inflate, parent, addressParam)
        inflate.inflate(R.layout.commute_container_info_gathering_explain, parent)
    }

}
