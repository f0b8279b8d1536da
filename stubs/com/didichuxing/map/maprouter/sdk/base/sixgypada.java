// Stands in for the map router SDK's callback (com.didichuxing.map.maprouter.sdk.base) that runs once
// the router has done its pending work.
package com.didichuxing.map.maprouter.sdk.base;

public interface sixgypada {
    void sixydjlkwu();
}
