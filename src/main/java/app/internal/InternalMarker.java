/*
 * Empty class whose use is restricted to the same library.
 */
package app.internal;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class InternalMarker {
}
