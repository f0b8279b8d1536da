/*
 * Builds a new fragment for an order tab type from a lazily built map of creators; only
 * HH_SELECTOR is mapped, so other tab types give null.
 */
package com.didi.sdk.business.core.orderselector.view

import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListFragment

class OrderSelectorFragmentFactory {

    /**
     * Being private, the map keeps the anonymous creator's type, so create() yields
     * InstantOrderListFragment as createFragment needs.
     */
    private val factories by lazy {
        mapOf(OrderTabType.HH_SELECTOR to object : FragmentCreator {
            override fun create(): InstantOrderListFragment {
                return InstantOrderListFragment()
            }
        })
    }

    fun createFragment(tabType: OrderTabType): InstantOrderListFragment? {
        return factories[tabType]?.create()
    }

    interface FragmentCreator {
        fun create(): Fragment
    }
}
