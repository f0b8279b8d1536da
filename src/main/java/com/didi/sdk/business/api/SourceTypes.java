/*
 * Holds only the source-retention Source annotation, which is dropped at compile time.
 */
package com.didi.sdk.business.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the int that tells where a piece of voice data comes from (the message's voice type).
 */
public final class SourceTypes {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Source {
    }
}
