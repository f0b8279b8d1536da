/*
 * Holds one Gson, made when the class loads and shared by all of its users.
 */
package app.sdk;

import com.google.gson.Gson;

/**
 * What the speech resource code shares across the app: its JSON parser.
 */
public final class AppContextProvider {

    public static final Gson jsonParser = new Gson();
}
