package dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.widgets.R
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import widget.DefaultWidgetFactory
import widget.WidgetDialog
import app.widget.WidgetFactory

/**
 * LoadingDialog
 *      This class is used to show a loading dialog.
 *      If you call method [dismiss], it will also cancel the pending auto-dismiss task.
 *      Besides, you can also access its dialog object for other usages by calling
 *      method [getInstance].
 */
open class LoadingDialog(
    context: Context,
    msg: String?,
    cancelable: Boolean = true,
    dimEnable: Boolean = true,
    factory: WidgetFactory = DefaultWidgetFactory()
) : DialogServiceProvider.DialogProvider {

    protected var mAutoDismissRunnable: Runnable? = null
    @JvmField
    protected var mDialog: WidgetDialog? = null

    init {
        // A null message falls back to the default loading tip string.
        mDialog = WidgetDialog.create(context, msg ?: context.resources.getString(R.string.kf_default_loading_tips),
                cancelable, dimEnable, factory)
    }

    override fun dismiss() {
        mDialog?.run {
            // Exceptions from dismissing the dialog are swallowed so the pending auto-dismiss task
            // is still cancelled below.
            try {
                dismiss()
            } catch (e: Exception) {
            }
        }

        // Removes the pending auto-dismiss callback from the Schedulers queue.
        mAutoDismissRunnable?.run {
            Schedulers.removeCallbacks(this)
            // Cleared so a later timed show builds and posts a fresh runnable.
            mAutoDismissRunnable = null
        }
    }

    override fun getInstance(): Dialog? {
        return mDialog
    }

    override fun isShowing(): Boolean {
        return isLoading
    }

    override fun show(): Dialog? {
        showInternal()
        return mDialog
    }

    val isLoading: Boolean get() {
        // Reports false when no dialog exists.
        return mDialog?.run { isDisplayed() }?:false
    }

    private fun showInternal(msg: String? = null, timeout: Long = 0) {
        mDialog?.run {
            // Any failure while updating or showing the dialog is swallowed; the auto-dismiss is
            // then not scheduled.
            try {
                // A null or empty message keeps the current text.
                if (!TextUtils.isEmpty(msg)) {
                    setMessage(msg)
                }
                show()
                // No-op if the timeout is less or equal to 0
                timeout.takeUnless { it <= 0 }?.run {

                    ensureAutoDismissRunnable()

                    // Schedules the auto-dismiss runnable to run after [timeout] elapses.
                    Schedulers.postDelayed(mAutoDismissRunnable, timeout)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Created lazily and kept, so dismiss can remove exactly the instance that was posted.
     */
    private fun ensureAutoDismissRunnable() {
        if (mAutoDismissRunnable == null) {
            mAutoDismissRunnable = Runnable { dismiss() }
        }
    }


    override fun show(msg: String?): Dialog? {
        showInternal(msg)
        return mDialog
    }

    override fun show(timeout: Long): Dialog? {
        showInternal(null, timeout)
        return mDialog
    }

    /**
     * Factory method for creating a [LoadingDialog]
     */
    companion object {
        @JvmStatic
        fun create(
            context: Context, msg: String?,
            cancelable: Boolean = true,
            dimEnable: Boolean = true,
            factory: WidgetFactory?
        ): LoadingDialog {
            // A null factory falls back to a new DefaultWidgetFactory.
            return LoadingDialog(context, msg, cancelable, dimEnable, factory
                ?: DefaultWidgetFactory())
        }
    }
}
