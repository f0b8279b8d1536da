/*
 * Assigns text to a TextView through Kotlin's ?. call, so a null view turns the whole assignment
 * into a no-op.
 */
package com.didi.sdk.foundation.tools

import android.widget.TextView

/** Sets the text on a view that may be missing; a null text shows as empty. */
fun setTextSafely(textView: TextView?, text: CharSequence?) {
    textView?.text = text ?: ""
}
