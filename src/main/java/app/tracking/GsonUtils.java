/*
 * Parses JSON into the given class, building a new Gson on every call.
 */
package app.tracking;

import com.google.gson.Gson;

public class GsonUtils {
    public static <T> T fromJson(String json, Class<T> classOfT) {
        Gson gson = new Gson();
        return gson.fromJson(json, classOfT);
    }
}
