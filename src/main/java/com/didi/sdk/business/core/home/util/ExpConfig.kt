/*
 * Reads the reward-card experiment toggle by TOGGLE_NAME each time isEnabled is called; nothing is
 * cached here.
 */
package com.didi.sdk.business.core.home.util

import com.didichuxing.apollo.sdk.Apollo

/**
 * The home screen's reward-card experiment; off by default.
 */
object ExpConfig {

    const val TOGGLE_NAME = "hh_home_reward_card_exp"

    @JvmStatic
    fun isEnabled(): Boolean = Apollo.sixjwfwrjtil(TOGGLE_NAME).sixydjlkwu()
}
