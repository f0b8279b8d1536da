/*
 * Reads every param tag of an XML asset once, in document order, into key, type and default
 * triples. parse then walks the same triples in the same order to build an insertion-ordered map.
 * Each key takes the bundle's value when there is one, or else its default converted by type. A
 * key with neither is left out.
 */
package util;

import android.content.Context;
import android.os.Bundle;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request's parameter list read from an XML asset, each
 * &lt;param key=".." type="string|int|boolean" default=".."/&gt;; parse takes each listed key from a
 * bundle, or its default, and leaves the rest out.
 */
public final class ConfigReader {

    /**
     * Each entry is {key, type, default}, and any of the three is null when its attribute is
     * absent.
     */
    private final List<String[]> params = new ArrayList<>();

    public static ConfigReader load(Context context, String assetName) {
        ConfigReader reader = new ConfigReader();
        try (InputStream in = context.getAssets().open(assetName)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "param".equals(parser.getName())) {
                    reader.params.add(new String[]{parser.getAttributeValue(null, "key"),
                            parser.getAttributeValue(null, "type"), parser.getAttributeValue(null, "default")});
                }
            }
        } catch (Exception e) {
            // A read or parse failure is only logged. The reader still comes back, holding
            // whatever params were read before the failure, possibly none.
            TraceLog.error("config " + assetName + " unreadable: " + e);
        }
        return reader;
    }

    public Map<String, Object> parse(Bundle bundle) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (String[] param : params) {
            String key = param[0];
            // A bundle value is taken as it is, whatever its type. A default such as "3" with type
            // int becomes Integer 3 only when the bundle lacks the key.
            if (bundle != null && bundle.get(key) != null) {
                result.put(key, bundle.get(key));
            } else if (param[2] != null) {
                result.put(key, "int".equals(param[1]) ? (Object) Integer.valueOf(param[2])
                        : "boolean".equals(param[1]) ? (Object) Boolean.valueOf(param[2]) : param[2]);
            }
        }
        return result;
    }
}
