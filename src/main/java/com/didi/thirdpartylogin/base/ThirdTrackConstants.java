/*
 * String constants for login tracking: event names such as the check, token and number-prefetch
 * switches, and parameter keys for cost, supplier, scene, error number and timing.
 */
package com.didi.thirdpartylogin.base;

public class ThirdTrackConstants {
//    PREFETCH_NUMBER_STATE,PREFETCH_NUMBER    预获取
//    CHECK_SW，CHECK_WRONG_SW                   检测
//    TOKEN_OK_SW，TOKEN_WRONG_SW             token
//    PREFETCH_NUMBER_OK_SW，PREFETCH_NUMBER_WRONG_SW

    public final static String PREFETCH_NUMBER_STATE = "prefetch_number_state";
    public final static String PREFETCH_NUMBER = "prefetch_number";
    public final static String CHECK_SW = "pub_pas_one_click_login_check_sw";
    public final static String CHECK_WRONG_SW = "pub_pas_one_click_login_checkwrg_sw";
    public final static String TOKEN_OK_SW = "pub_pas_one_click_login_token_ok_sw";
    public final static String TOKEN_WRONG_SW = "pub_pas_one_click_login_token_wrg_sw";
    public final static String PREFETCH_NUMBER_OK_SW = "pub_one_click_login_prefetch_numberok_sw";
    public final static String PREFETCH_NUMBER_WRONG_SW = "pub_one_click_login_prefetch_numberwrg_sw";
    public final static String PAGE_VIEW = "pageview";
    public final static String CLICK = "click";

    /**
     * Keys for parameter maps, as opposed to the event names above.
     */
    public final static String COST = "cost";
    public final static String SUPPLIER = "supplier";
    public final static String PRENUMBER_SCENE = "prenumber_scene";
    public final static String WATER = "woater";
    public final static String ERRNO = "errno";
    public final static String COST_SECONDARY = "cost";
    public final static String TOKEN_FROM = "token_from";

    /**
     * Keys for the scene, the prior state, the elapsed time and the event itself.
     */
    public final static String SCENE = "scene";
    public final static String PRE_STATE = "pre_state";
    public final static String ELAPSE = "elapse";
    public final static String EVENT = "event";


    /**
     * More event names for the number-prefetch and one-key token flows.
     */
    public final static String PASSPORT_PRENUMBER_EL = "passport_prenumber_el";
    public final static String PASSPORT_PRENUMBER_BT = "pub_passport_prenumber_bt";
    public final static String PASSPORT_AKEY_TOKEN_EL = "passport_akey_token_el";
}
