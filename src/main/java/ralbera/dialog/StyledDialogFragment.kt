/*
 * A bottom-style dialog fragment that only restyles the views its parent supplies: it enlarges the
 * icon and sets the text view's size to 18.
 */
package ralbera.dialog

import android.widget.ImageView
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.foundation.tools.dimenToPx
import com.didi.sdk.tools.widgets.KfTextView

class StyledDialogFragment : HHDialogFragment {

    constructor(dialogInfo: DialogServiceProvider.DialogInfo) : super(dialogInfo)

    constructor() : super()

    override fun getIconView(): ImageView? {
        val ivIcon = super.getIconView()
        // A missing icon is returned as null untouched; otherwise both sides become the _150_dp
        // dimension in pixels.
        ivIcon?.run {
            val params = layoutParams
            params.height = dimenToPx(R.dimen._150_dp)
            params.width = dimenToPx(R.dimen._150_dp)
            // Reassigning layoutParams makes the view apply the changed size.
            layoutParams = params
        }
        return ivIcon
    }

    override fun getTextView(): KfTextView? {
        return super.getTextView()?.apply {
            textSize = 18F
        }
    }


}
