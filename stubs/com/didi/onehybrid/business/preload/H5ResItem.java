// Stands in for the hybrid engine's H5ResItem (com.didi.onehybrid.business.preload): one resource
// of a page kept for a later preload, its URL and size.
package com.didi.onehybrid.business.preload;

public final class H5ResItem {
    public final String url;
    public final int size;

    public H5ResItem(String url, int size) {
        this.url = url;
        this.size = size;
    }
}
