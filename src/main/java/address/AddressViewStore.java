/*
 * Static singleton holding the views, callbacks and tag for one address request at a time. bindId
 * claims it for a request code only while selectedId is NO_RESULT; the reqCode getters then answer
 * that code and return null to any other. clear wipes the values for the bound code and frees the
 * store. Setters ignore codes, so values set before bindId are still returned once a code binds.
 */
package address;

import android.view.View;

import java.lang.ref.WeakReference;

import map.poi.PoiCallback;

public class AddressViewStore {

    public View titleView = null;
    public int selectedId = AddressApi.NO_RESULT;
    public View contentView = null;
    public String selectedTag = null;
    public PoiCallback poiCallback = null;
    public CityCallback cityCallback = null;
    public WeakReference<View> viewRef = null;

    /**
     * INSTANCE is created when this holder class is first initialized, which the JVM does once, on
     * first access through getInstance.
     */
    public static final class SingletonHolder {
        public static final AddressViewStore INSTANCE = new AddressViewStore();

        public static AddressViewStore getInstance() {
            return INSTANCE;
        }
    }

    public static AddressViewStore getInstance() {
        return SingletonHolder.getInstance();
    }

    public void setSelectedTag(String tag) {
        selectedTag = tag;
    }

    public String getSelectedTag(int reqCode) {
        if (selectedId == reqCode) {
            return selectedTag;
        }
        return null;
    }

    public PoiCallback getPoiCallback(int reqCode) {
        if (selectedId == reqCode) {
            return poiCallback;
        }
        return null;
    }

    public CityCallback getCityCallback(int reqCode) {
        if (selectedId == reqCode) {
            return cityCallback;
        }
        return null;
    }

    public void setViewRef(WeakReference<View> viewRef) {
        this.viewRef = viewRef;
    }

    public View getViewFromRef() {
        if (viewRef != null) {
            return viewRef.get();
        }
        return null;
    }

    public View getTitleView(int reqCode) {
        if (selectedId == reqCode) {
            return titleView;
        }
        return null;
    }

    public View getContentView(int reqCode) {
        if (selectedId == reqCode) {
            return contentView;
        }
        return null;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public void setPoiCallback(PoiCallback poiCallback) {
        this.poiCallback = poiCallback;
    }

    public void setCityCallback(CityCallback cityCallback) {
        this.cityCallback = cityCallback;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    /**
     * viewRef is not reset here, so getViewFromRef can still return a view after clear.
     */
    public void clear(int reqCode) {
        if (selectedId == reqCode) {
            selectedTag = null;
            titleView = null;
            poiCallback = null;
            cityCallback = null;
            contentView = null;
            selectedId = AddressApi.NO_RESULT;
        }
    }

    /**
     * A bindId while another code is bound is ignored; for example, after bindId(5), bindId(7)
     * leaves selectedId at 5 and getters for 7 return null.
     */
    public void bindId(int reqCode) {
        if (selectedId == AddressApi.NO_RESULT) {
            selectedId = reqCode;
        }
    }


}
