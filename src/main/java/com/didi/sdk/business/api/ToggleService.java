/*
 * Contract of the toggle service: it is set up with a ToggleConfig, fetches or refreshes toggles,
 * hands out Toggle objects by name and tells listeners of changes. A Toggle holds only a name and
 * defaults. It queries the toggle SDK each time it is read, so one object keeps following later
 * changes.
 */
package com.didi.sdk.business.api;

import androidx.annotation.NonNull;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * Feature toggles: set up once, fetched from the toggle server, read by name.
 */
public interface ToggleService {

    void init(@NonNull ToggleConfig config);

    void fetch();

    void refresh();

    Toggle get(@NonNull String toggleName);

    Toggle getToggle(@NonNull String toggleName, boolean defaultValue);

    FeatureToggle getFeatureToggle(@NonNull String toggleName, @NonNull ToggleOption defaultOption);

    FeatureToggle getFeatureToggle(@NonNull String toggleName, boolean defaultValue, @NonNull ToggleOption defaultOption);

    void addListener(ToggleListener listener);

    void removeListener(ToggleListener listener);

    /** Told when the toggles change or are (re)loaded. */
    interface ToggleListener {
        void onChanged();
    }

    /**
     * A toggle by name, read from the toggle SDK at each call; defaultValue answers when the SDK
     * has no toggle object for the name.
     */
    class Toggle {
        /**
         * Only the name and the default are stored; the enabled state is never cached here.
         */
        public final String name;
        public final boolean defaultValue;

        public Toggle(@NonNull String name, boolean defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        public boolean isEnabled() {
            IToggle toggle = Apollo.sixjwfwrjtil(name);
            // A null from the SDK means there is no toggle object for the name, so defaultValue
            // answers, e.g. a Toggle built as ("x", true) reads as enabled while "x" is missing.
            return toggle == null ? defaultValue : toggle.sixydjlkwu();
        }

        /** The toggle's int parameter under key, or defaultValue. */
        public int getInt(@NonNull String key, int defaultValue) {
            IToggle toggle = Apollo.sixjwfwrjtil(name);
            // The parameter defaultValue hides the field of the same name. It is returned when the
            // toggle is missing, and it is also passed on with key.
            return toggle == null ? defaultValue : toggle.sixypkip().sixowfuhcf(key, defaultValue);
        }
    }

    /** A toggle that carries the option its feature falls back on. */
    class FeatureToggle extends Toggle {
        /**
         * Stored as given; neither isEnabled nor getInt reads it.
         */
        public final ToggleOption defaultOption;

        public FeatureToggle(@NonNull String name, boolean defaultValue, @NonNull ToggleOption defaultOption) {
            super(name, defaultValue);
            this.defaultOption = defaultOption;
        }
    }

    /** The default option of a feature toggle. */
    class ToggleOption {
    }
}
