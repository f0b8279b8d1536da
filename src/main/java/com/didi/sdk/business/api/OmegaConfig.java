/*
 * Builder's package-level fields are copied into public final fields, so a built config's fields
 * cannot be reassigned. Nothing is validated, and any value left unset stays null. The app extends
 * OmegaParamProvider to supply the four identifying strings.
 */
package com.didi.sdk.business.api;

import android.content.Context;

/**
 * The analytics (Omega) settings: the context, the upload hosts and what identifies the app.
 */
public final class OmegaConfig {

    public final Context context;
    public final String masHost;
    public final String omegaHost;
    public final OmegaParamProvider paramProvider;

    OmegaConfig(Builder builder) {
        context = builder.context;
        masHost = builder.masHost;
        omegaHost = builder.omegaHost;
        paramProvider = builder.paramProvider;
    }

    /** What the events tell of the app. */
    public abstract static class OmegaParamProvider {
        public abstract String packageName();

        public abstract String virtualPackageName();

        public abstract String companyId();

        public abstract String channel();
    }

    public static final class Builder {
        Context context;
        String masHost;
        String omegaHost;
        OmegaParamProvider paramProvider;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder masHost(String masHost) {
            this.masHost = masHost;
            return this;
        }

        public Builder omegaHost(String omegaHost) {
            this.omegaHost = omegaHost;
            return this;
        }

        public Builder paramProvider(OmegaParamProvider paramProvider) {
            this.paramProvider = paramProvider;
            return this;
        }

        /**
         * Each build makes a new config from the builder's current values; later setter calls
         * affect only later builds.
         */
        public OmegaConfig build() {
            return new OmegaConfig(this);
        }
    }
}
