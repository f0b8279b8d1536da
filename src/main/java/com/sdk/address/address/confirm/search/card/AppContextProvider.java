/*
 * Only a nested callback lives here, used by the confirm card to report which guide row was
 * clicked.
 */
package com.sdk.address.address.confirm.search.card;

import com.sdk.poibase.model.RpcPoi;

/**
 * The listeners of the confirm card's rows.
 */
public interface AppContextProvider {

    /** A guide address of the card was clicked. */
    interface ItemClickListener {
        void onItemClick(RpcPoi guideAddress);
    }
}
