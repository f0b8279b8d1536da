/*
 * Contract for building a Widget from a context and a dim flag.
 */
package app.widget

import android.content.Context

interface WidgetFactory {
    fun createWidget(context: Context, dimEnable: Boolean): Widget
}
