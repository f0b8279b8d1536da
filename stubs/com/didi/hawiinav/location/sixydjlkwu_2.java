// Stands in for the navigation engine's location observer (com.didi.hawiinav.location): it takes
// each fix that the location provider pushes.
package com.didi.hawiinav.location;

import locationdata.LocationResult;

public interface sixydjlkwu_2 {
    void sixydjlkwu(LocationResult result);
}
