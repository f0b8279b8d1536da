/*
 * Sends a tracking event when the voice assistant's order card is switched.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.didi.sdk.business.api.EventTracker
import kotlin.jvm.JvmStatic

/**
 * description:打点
 */
class VoiceAssistantOmegaUtil {
    companion object {
        @JvmStatic
        fun trackOrderCardSwitch(orderId: String?) {
            val map = LinkedHashMap<String?, Any?>()
            // A null orderId leaves the map empty, so the event is still sent, just without
            // order_id.
            orderId?.let { map["order_id"] = orderId }
            EventTracker.getInstance().trackEvent("hh_voice_assistant_card_sw", map)
        }
    }
}
