// Stands in for the foundation SDK's serializer base (com.didichuxing.foundation.io): turns an
// object into the stream of a request body.
package com.didichuxing.foundation.io;

import java.io.IOException;
import java.io.InputStream;

public abstract class sixowfuhcf_2<T> {

    public abstract InputStream serialize(T object) throws IOException;
}
