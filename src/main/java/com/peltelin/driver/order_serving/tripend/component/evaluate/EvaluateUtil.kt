/*
 * Maps an evaluation option state to 0 or 1 and reports it to tracking.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate

import com.peltelin.driver.order_serving.ServingOmegaUtil

/**
 * 评价
 */
class EvaluateUtil {

    companion object {

        @JvmStatic
        fun setOptionState(state: Int) {
            // Only 1 stays 1, and any other value becomes 0. For example, 2 is tracked as 0.
            val optionState = if (state == 1) 1 else 0
            //添加omega
            ServingOmegaUtil.trackOptionState(optionState)
        }
    }

}
