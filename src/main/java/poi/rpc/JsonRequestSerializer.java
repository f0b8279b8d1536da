/*
 * Turns a request object into the input stream the RPC layer sends. Gson builds a JSON tree from
 * the object. The text of each top-level member value is then joined into one string with no keys,
 * and that string's bytes form the stream.
 */
package poi.rpc;

import com.didichuxing.foundation.gson.GsonAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class JsonRequestSerializer extends com.didichuxing.foundation.io.sixowfuhcf_2<Object> {

    @Override
    public InputStream serialize(Object aObject) throws IOException {

        StringBuilder stringBuilder = new StringBuilder();

        Gson adpater = new GsonAdapter().sixowfuhcf();
        JsonElement element = adpater.toJsonTree(aObject);
        // Throws IllegalStateException when the tree is not a JSON object, for example when
        // aObject is null or a primitive.
        JsonObject objects = element.getAsJsonObject();
       Set<Map.Entry<String, JsonElement>> entrySet = objects.entrySet();
        Iterator<Map.Entry<String, JsonElement>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, JsonElement> lEntry = iterator.next();
            // Only values are kept, in the tree's member order, with no separators:
            // {"a":1,"b":"x"} becomes 1"x".
            stringBuilder.append(lEntry.getValue().toString());
        }
        final String string = stringBuilder.toString();
         // getBytes with no argument encodes with the platform default charset.
         return new ByteArrayInputStream(string.getBytes()) ;
    }
}
