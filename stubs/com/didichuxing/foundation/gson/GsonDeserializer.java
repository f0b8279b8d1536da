// Stand-in for the foundation library's GsonDeserializer (com.didichuxing.foundation.gson): named by
// services whose answers Gson reads into the callback's type.
package com.didichuxing.foundation.gson;

public class GsonDeserializer {
}
