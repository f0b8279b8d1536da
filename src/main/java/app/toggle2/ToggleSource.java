/*
 * Contract for fetching an IToggle by name, with or without allowOutER.
 */
package app.toggle2;

import com.didichuxing.apollo.sdk.IToggle;

/**
 * 定义开关源
 */

public interface ToggleSource {
    IToggle getToggle(String name);
    IToggle getToggleWithDefault(String name, boolean allowOutER);
}
