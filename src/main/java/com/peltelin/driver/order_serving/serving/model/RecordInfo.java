/*
 * Wraps the record flag from the server; NOrderInfo.isRecordable compares it with FLAG_RECORD.
 */
package com.peltelin.driver.order_serving.serving.model;

/**
 * Whether an order's trip is recorded: flag FLAG_RECORD records it, any other value does not.
 */
public class RecordInfo {

    public static final int FLAG_RECORD = 1;

    public int flag;

    public RecordInfo(int flag) {
        this.flag = flag;
    }
}
