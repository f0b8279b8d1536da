/*
 * Defines the items the home list adapter reads. The type chooses the view holder: TYPE_BANNER is
 * built by the adapter itself, and other types by the message factory.
 */
package com.didi.sdk.business.core.home.api

/**
 * The home list's items: each a type and the data its view holder binds.
 */
class HomeListModel {

    class HomeListItem(val type: Int, val data: Any?)

    companion object {
        /** A home message (HomeMsg). */
        const val TYPE_MSG = 1

        /** The reward banner (HomePageInfo.BannerInfo). */
        const val TYPE_BANNER = 11
    }
}
