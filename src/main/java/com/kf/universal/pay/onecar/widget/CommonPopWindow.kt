/*
 * Base for tip bubbles anchored to a view: the subclass supplies the layout, offsets,
 * outside-touch rule and text formatting. The view is inflated once at construction and reused for
 * every show. The PopupWindow around it is rebuilt whenever the previous one is no longer showing.
 */
package com.kf.universal.pay.onecar.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.kf.universal.pay.onecar.R

/**
 * desc   : 通用的气泡提示弹窗
 */
abstract class CommonPopWindow(val context: Context) {
    @SuppressLint("InflateParams")
    val mView: View = LayoutInflater.from(context).inflate(getLayoutId(), null)

    protected var mPopupWindow: PopupWindow? = null

    protected var mCloseListener: (() -> Unit)? = null

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun getXOffset(anchor: View): Int

    abstract fun getYOffset(anchor: View): Int

    abstract fun isOutsideTouchable(): Boolean

    abstract fun formatTipsText(text: String): CharSequence

    /**
     * If a window is already showing, it is returned instead of stacking a second one. Otherwise a
     * new wrap-content window is shown below the anchor at the subclass offsets and kept in
     * mPopupWindow.
     */
    fun showAt(anchor: View) =
        if (mPopupWindow?.isShowing == true) {
            mPopupWindow ?: throw NullPointerException()
        } else {
            PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply {
                    // A transparent background lets the outside-touch setting take effect on older
                    // platform versions.
                    setBackgroundDrawable(ColorDrawable())
                    isOutsideTouchable = this@CommonPopWindow.isOutsideTouchable()
                    isTouchable = true
                    // Not focusable, so the window beneath keeps key input.
                    isFocusable = false
                    showAsDropDown(anchor, getXOffset(anchor), getYOffset(anchor))
                }.also {
                    mPopupWindow = it
                }
        }

    /**
     * 设置提示文案
     *
     * @param text 提示文案
     */
    fun setTipsText(text: String) {
        (mView.findViewById<View>(R.id.pay_tips_text) as TextView).text = formatTipsText(text)
    }

    /**
     * 设置可见性
     * @param isShow 是否可见
     */
    fun setVisible(isShow: Boolean) {
        mView.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * 设置关闭监听器
     * @param listener 监听器
     */
    fun setCloseListener(listener: () -> Unit) {
        mCloseListener = listener
    }

    /**
     * This leaves mPopupWindow set, but a dismissed window reports not showing, so the next showAt
     * still builds a fresh one.
     */
    fun dismiss() {
        mPopupWindow?.dismiss()
    }

    fun hide() {
        if (mPopupWindow?.isShowing == true) {
            mPopupWindow?.dismiss()
            mPopupWindow = null
        }
    }
}
