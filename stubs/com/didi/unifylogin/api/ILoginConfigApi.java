// Stand-in for the unified login SDK's config API: its law (agreement) entry.
package com.didi.unifylogin.api;

public interface ILoginConfigApi {

    class Law {
        public String name;
        public String link;
    }
}
