// Stands in for the foundation SDK's GsonAdapter (com.didichuxing.foundation.gson): hands out the
// Gson that the RPC serializers use.
package com.didichuxing.foundation.gson;

import com.google.gson.Gson;

public class GsonAdapter {

    public Gson sixowfuhcf() {
        return new Gson();
    }
}
