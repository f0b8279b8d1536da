/*
 * Carries the options for opening one web page, built through Options.Builder so that fields not
 * set keep their defaults.
 */
package com.didi.sdk.business.api;

/**
 * How a web page is opened.
 */
public final class WebParams {

    /** Title, title bar and extra query of one web page. */
    public static final class Options {
        public final String title;
        public final boolean showTitleBar;
        public final String query;

        /**
         * Package-private, so callers get Options only through Builder.build, which copies the
         * builder's values at that moment.
         */
        Options(Builder builder) {
            title = builder.title;
            showTitleBar = builder.showTitleBar;
            query = builder.query;
        }

        public static final class Builder {
            private String title;
            /**
             * true by default, so the title bar shows unless showTitleBar(false) is called; title
             * and query default to null.
             */
            private boolean showTitleBar = true;
            private String query;

            public Builder title(String title) {
                this.title = title;
                return this;
            }

            public Builder showTitleBar(boolean show) {
                this.showTitleBar = show;
                return this;
            }

            /** Appended to the page URL, e.g. "t=ABC". */
            public Builder query(String query) {
                this.query = query;
                return this;
            }

            /**
             * Each call makes a new Options, so one builder can yield several with different
             * settings.
             */
            public Options build() {
                return new Options(this);
            }
        }
    }
}
