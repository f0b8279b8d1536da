/*
 * Library-restricted holder of a single public enabled flag, false by default.
 */
package app.internal;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class InternalOptions {

    public boolean enabled;

}
