package com.didi.sdk.business.api;

/**
 * The mode-settings (listen mode) business as the app sees it.
 */
public interface ModeSettingsApi {

    /** Names the mode-settings pages for page tracking. */
    interface Settings extends PageTypeProvider {
    }
}
