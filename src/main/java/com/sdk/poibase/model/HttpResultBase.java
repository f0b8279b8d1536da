/*
 * Holds the errno and errmsg that every answer extends; an errno that was never set stays 0 and so
 * reads as success.
 */
package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * The status every POI service answer carries: errno 0 is success.
 */
public class HttpResultBase implements Serializable {
    public int errno;
    public String errmsg;
}
