/*
 * Holds three int settings for the address pages; being Serializable, it can be stored or passed
 * as one object.
 */
package com.sdk.address.address;

import java.io.Serializable;

/**
 * How the address pages look: their background colour and the animations they enter and leave with
 * (0 for none).
 */
public class DidiAddressTheme implements Serializable {
    public int defaultBackgroundColor;
    public int enterPageAnim;
    public int exitPageAnim;
}
