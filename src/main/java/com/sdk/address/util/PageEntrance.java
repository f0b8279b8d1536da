/*
 * String constants naming the address page entrances, along with an entranceTimeout of 360. For
 * example, startDestinationEntrance is the name that EntrancePageUtils.getConfirmEntrancePage
 * returns for confirm type 1.
 */
package com.sdk.address.util;

public class PageEntrance {
    
    public static final String checkPageEntrance = "'checkpage";//检查页入口
    public static final String indvDestinationEntrance = "'indvdestination";//目的地入口
    public static final String startDestinationEntrance = "startdestination";//起终点页入口
    public static final String pickupConfirmEntrance = "pickupconfirm";//上车点确认入口
    public static final String searchMarkerClickEntrance = "search_marker_click_entrance";//搜索页点击marker入口
    public static final String searchListItemClickEntrance = "search_list_item_click_entrance";//搜索结果列表入口
    public static final String searchSecondPageEntrance = "search_second_page_entrance";//搜索分页入口
    public static final String settingPageEntrance = "setting_page";//设置页入口

    public static final String homepageEntrance = "homepage";//首页入口
    public static final int entranceTimeout = 360;
}
