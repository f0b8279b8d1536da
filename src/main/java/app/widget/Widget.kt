/*
 * Holds a loading view and its message text; setMessage replaces the text, and null shows none.
 */
package app.widget

import android.view.View
import android.widget.TextView

/**
 * A loading widget: its view, and the text view that shows its message.
 */
class Widget(val view: View, private val messageView: TextView) {

    fun setMessage(msg: CharSequence?) {
        messageView.text = msg
    }
}
