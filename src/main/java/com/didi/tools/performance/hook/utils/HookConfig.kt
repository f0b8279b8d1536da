/*
 * Decides, per device model, whether three performance hooks are on, reading each feature's toggle
 * from Apollo under its own key. Each check first returns false when sixydjlkwu() on the toggle is
 * false. It then reads a comma-separated model list from the toggle's sixypkip() parameters and
 * compares the trimmed entries with DeviceInfo.getModel(). The two black_models checks turn the
 * hook off only for listed models. The white_models check turns it on only for listed models,
 * except that an empty list enables it everywhere.
 */
package com.didi.tools.performance.hook.utils

import android.text.TextUtils
import com.didichuxing.apollo.sdk.Apollo
import device.DeviceInfo

class HookConfig {
    companion object {
        private const val IO_THREAD_COUNT_CHECK_KEY = "hook_io_thread_count_check"
        /**
         * The I/O thread count check and the thread suspend abort hook both use this name, each
         * reading it from its own toggle.
         */
        private const val BLACK_MODELS_KEY = "black_models"
        private const val IO_THREAD_COUNT_KEY = "hook_io_thread_count"
        private const val WHITE_MODELS_KEY = "white_models"
        private const val THREAD_SUSPEND_ABORT_KEY = "thread_suspend_abort_hook"

        @JvmStatic
        fun isIoThreadCountCheckEnabled(): Boolean {
            val toggle = Apollo.sixkrepwrwrn(IO_THREAD_COUNT_CHECK_KEY, false)
            if (!toggle.sixydjlkwu()) {
                return false
            }

            // 检查黑名单
            val blackModels = toggle.sixypkip().sixowfuhcf(BLACK_MODELS_KEY, "")
            if (TextUtils.isEmpty(blackModels)) {
                return true
            }

            val currentModel = DeviceInfo.getModel()
            // Entries are trimmed and blank ones skipped, so "A, B,,C" matches models A, B and C.
            // Matching is exact and case-sensitive.
            val blackModelList = blackModels.split(",")
            for (model in blackModelList) {
                val trimmedModel = model.trim()
                if (!TextUtils.isEmpty(trimmedModel) &&
                    TextUtils.equals(trimmedModel, currentModel)) {
                    return false // 在黑名单中，不启用
                }
            }

            return true // 不在黑名单中，启用
        }

        @JvmStatic
        fun isIoThreadCountEnabled(): Boolean {
            val toggle = Apollo.sixkrepwrwrn(IO_THREAD_COUNT_KEY, false)
            if (!toggle.sixydjlkwu()) {
                return false
            }

            // 检查白名单
            val whiteModels = toggle.sixypkip().sixowfuhcf(WHITE_MODELS_KEY, "")
            // Here an empty list means every device is enabled, while a non-empty list enables
            // only the listed models. With "X,Y", a device of model Z returns false.
            if (TextUtils.isEmpty(whiteModels)) {
                return true // 空白名单表示对所有设备开启
            }

            val currentModel = DeviceInfo.getModel()
            val whiteModelList = whiteModels.split(",")
            for (model in whiteModelList) {
                val trimmedModel = model.trim()
                if (!TextUtils.isEmpty(trimmedModel) &&
                    TextUtils.equals(trimmedModel, currentModel)) {
                    return true // 在白名单中，启用
                }
            }

            return false // 不在白名单中，不启用
        }

        /**
         * 检查是否启用线程挂起abort hook
         * @return true表示启用线程挂起abort hook，false表示禁用
         */
        @JvmStatic
        fun isThreadSuspendAbortEnabled(): Boolean {
            val toggle = Apollo.sixkrepwrwrn(THREAD_SUSPEND_ABORT_KEY, false)
            if (!toggle.sixydjlkwu()) {
                return false
            }

            // 检查黑名单
            val blackModels = toggle.sixypkip().sixowfuhcf(BLACK_MODELS_KEY, "")
            if (TextUtils.isEmpty(blackModels)) {
                return true
            }

            val currentModel = DeviceInfo.getModel()
            val blackModelList = blackModels.split(",")
            for (model in blackModelList) {
                val trimmedModel = model.trim()
                if (!TextUtils.isEmpty(trimmedModel) &&
                    TextUtils.equals(trimmedModel, currentModel)) {
                    return false // 在黑名单中，不启用
                }
            }

            return true // 不在黑名单中，启用
        }
    }
}
