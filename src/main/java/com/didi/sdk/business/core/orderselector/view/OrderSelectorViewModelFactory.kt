/*
 * Resolves an order tab type to its view model from the caller's ViewModelStoreOwner; only
 * HH_SELECTOR is mapped, so other tab types give null.
 */
package com.didi.sdk.business.core.orderselector.view

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListViewModel

class OrderSelectorViewModelFactory {
    private val factories by lazy {
        // The private map keeps this override's narrowed, non-null return type, which
        // createViewModel's signature needs.
        mapOf(OrderTabType.HH_SELECTOR to object : ViewModelCreator {
            override fun createHolder(owner: ViewModelStoreOwner): InstantOrderListViewModel {
                // ViewModelProvider reuses any instance already in the owner's ViewModelStore, so
                // repeat calls with one owner share the same view model.
                return ViewModelProvider(owner)
                    .get(InstantOrderListViewModel::class.java)
            }
        })
    }


    fun createViewModel(tabType: OrderTabType, owner: ViewModelStoreOwner): InstantOrderListViewModel? {
        return factories[tabType]?.createHolder(owner)
    }

    interface ViewModelCreator {
        fun createHolder(owner: ViewModelStoreOwner): OrderSelectorActivity.OrderSelectorHolder?
    }
}
