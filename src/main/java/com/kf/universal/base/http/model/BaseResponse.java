/*
 * Plain fields for the pay server's envelope; data stays raw JSON for later parsing.
 */
package com.kf.universal.base.http.model;

import com.google.gson.JsonElement;

/**
 * The pay server's answer: errno 0 with its data, or an errno and message.
 */
public class BaseResponse {
    public int errno;
    public String errmsg;
    public JsonElement data;
}
