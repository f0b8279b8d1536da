// Stand-in for the OCR SDK's DoorGodResponse (com.didichuxing.security.ocr.doorgod.model): a risk
// gateway answer wrapping its result.
package com.didichuxing.security.ocr.doorgod.model;

public class DoorGodResponse<T> {
    public int code;
    public String message;
    public T data;
}
