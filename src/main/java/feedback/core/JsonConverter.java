/*
 * Converts between org.json trees and plain Java maps and lists, recursing through nested objects
 * and arrays. toMap and toList call each other for the JSON-to-Java direction, toJsonObject and
 * toJsonArray for the reverse, and toJsonString wraps toJsonObject to serialize a map. Only
 * String, Integer, Long, Float and Double leaves and nested objects or arrays carry across; any
 * other value, Boolean included, is dropped without error.
 */
package feedback.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConverter {

    /**
     * Returns "" for a null map or any failure and "{}" for an empty one. A map whose keys are not
     * all Strings throws ClassCastException while toJsonObject iterates it, and the Throwable
     * catch turns that into "" as well.
     */
    public static String toJsonString(Map<String, Object> map) {
        if (map == null) {
            return "";
        }
        if (map.size() == 0) {
            return "{}";
        }
        try {
            JSONObject jsonObject = JsonConverter.toJsonObject(map);
            return jsonObject.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Builds a new HashMap, so key order is not kept. A failure reading one key skips only that
     * key; JSONObject.NULL and booleans are left out, so {"a":1,"b":true} yields {a=1}.
     */
    public static Map<String, Object> toMap(JSONObject object) {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keysItr = object.keys();
        while (keysItr.hasNext()) {
            try {
                String key = keysItr.next();
                Object value = object.get(key);

                if (value instanceof String) {
                    map.put(key, value);
                } else if (value instanceof Integer) {
                    map.put(key, value);
                } else if (value instanceof Long) {
                    map.put(key, value);
                } else if (value instanceof Float) {
                    map.put(key, value);
                } else if (value instanceof Double) {
                    map.put(key, value);
                } else if (value instanceof JSONObject) {
                    map.put(key, toMap((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    map.put(key, toList((JSONArray) value));
                }
            } catch (Exception ignored) {

            }
        }

        return map;
    }


    /**
     * Keeps array order in a LinkedList; an element of an unhandled type is skipped, so the list
     * can be shorter than the array: [1,true,"x"] yields [1, x].
     */
    public static List<Object> toList(JSONArray array) {
        List<Object> list = new LinkedList<>();
        int len = array.length();

        for (int i = 0; i < len; i++) {
            try {
                Object value = array.get(i);
                if (value instanceof String) {
                    list.add(value);
                } else if (value instanceof Integer) {
                    list.add(value);
                } else if (value instanceof Long) {
                    list.add(value);
                } else if (value instanceof Float) {
                    list.add(value);
                } else if (value instanceof Double) {
                    list.add(value);
                } else if (value instanceof JSONObject) {
                    list.add(toMap((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    list.add(toList((JSONArray) value));
                }
            } catch (Exception ignored) {

            }
        }
        return list;
    }


    /**
     * Has no exception handling of its own and throws NullPointerException for a null list; null
     * elements match no branch and are skipped.
     */
    public static JSONArray toJsonArray(List<Object> list) {
        final JSONArray arr = new JSONArray();
        for (final Object obj : list) {
            if (obj instanceof String) {
                arr.put(obj);
            } else if (obj instanceof Integer) {
                arr.put(obj);
            } else if (obj instanceof Long) {
                arr.put(obj);
            } else if (obj instanceof Float) {
                arr.put(obj);
            } else if (obj instanceof Double) {
                arr.put(obj);
            } else if (obj instanceof Map) {
                arr.put(toJsonObject((Map<String, Object>) obj));
            } else if (obj instanceof List) {
                arr.put(toJsonArray((List<Object>) obj));
            }
        }
        return arr;
    }

    /**
     * JSONObject.put rejects NaN and infinite numbers with JSONException, which the per-key catch
     * swallows, so those keys are dropped; a null value matches no branch and is dropped as well.
     */
    public static JSONObject toJsonObject(Map<String, Object> map) {
        final JSONObject json = new JSONObject();
        for (final String key : map.keySet()) {
            try {
                final Object value = map.get(key);
                if (value instanceof String) {
                    json.put(key, value);
                } else if (value instanceof Integer) {
                    json.put(key, value);
                } else if (value instanceof Long) {
                    json.put(key, value);
                } else if (value instanceof Float) {
                    json.put(key, value);
                } else if (value instanceof Double) {
                    json.put(key, value);
                } else if (value instanceof Map) {
                    // noinspection unchecked
                    json.put(key, toJsonObject((Map<String, Object>) value));
                } else if (value instanceof List) {
                    // noinspection unchecked
                    json.put(key, toJsonArray((List<Object>) value));
                }
            } catch (Exception ignored) {

            }
        }
        return json;
    }


}
