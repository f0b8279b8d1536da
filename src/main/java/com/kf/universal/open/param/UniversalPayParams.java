/*
 * Serializable bundle of what one pay is for and how its page looks, passed as a whole.
 */
package com.kf.universal.open.param;

import androidx.annotation.IntDef;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * What one pay is for (order, trade, product) and how the pay page looks.
 */
public class UniversalPayParams implements Serializable {

    /** 1 or 2. */
    @IntDef({1, 2})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Theme {
    }

    public String outTradeId;
    public int source;
    public int accessKeyId;
    public String outToken;
    public String wxAppId;
    public String tcTerminal;
    public String host;
    /**
     * Theme has source retention, so only lint checks the value. The field starts at 1, one of the
     * two allowed values.
     */
    @Theme
    public int theme = 1;
    public String oid;
    public int bid;
    public int orderStatus;
    public String carLevel;
    public boolean isPrepay;
}
