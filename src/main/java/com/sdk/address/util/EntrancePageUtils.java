/*
 * Holds a process-wide entrance page type, read and written through the static accessors and
 * starting at -1, plus request codes 101 to 107, and maps a PoiSelectParam's confirm-page type
 * code to a confirm entrance name.
 */
package com.sdk.address.util;

import com.sdk.poibase.PoiSelectParam;

public class EntrancePageUtils {
    //地址页入口，默认-1
    public static int entrancePageType = -1;

    //地址页入口code
    public static final int requestCodeStart = 101;
    public static final int requestCodeCheck = 102;
    public static final int requestCodeBlock = 103;
    public static final int requestCodeAirport = 104;
    public static final int requestCodeOrder = 105;
    public static final int requestCodeSetting = 106;
    public static final int requestCodeExtra = 107;

    public static int getEntrancePageType(){
        return entrancePageType;
    }

    public static void setEntrancePageType(int entrancePageType){
        EntrancePageUtils.entrancePageType = entrancePageType;
    }  

    public static String getConfirmEntrancePage(PoiSelectParam poiSelectParam) {
        // Codes 1 to 4 replace the param's own confirmEntrancePage; any other code, for example 0,
        // returns that field unchanged.
        String confirmEntrancePage = poiSelectParam.confirmEntrancePage;

        switch (poiSelectParam.entranceDepartureConfirmPageType) {
            case 1:
                confirmEntrancePage = PageEntrance.startDestinationEntrance;
                break;
            case 2:
                confirmEntrancePage = "checkpage";
                break;
            case 3:
                confirmEntrancePage = "orderblock";
                break;
            case 4:
                confirmEntrancePage = "airportpage";
                break;
        }

        return confirmEntrancePage;
    }
}
