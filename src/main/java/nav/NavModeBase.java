/*
 * Abstract AppContextProvider base with no methods of its own, holding two Landmark handler
 * fields, mode, state and road codes, a config name, and integer constants 0 to 6.
 */
package nav;

import app.navigation.Landmark;

import provider.AppContextProvider;

public abstract class NavModeBase implements AppContextProvider {
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;

    public Landmark inputHandler;
    public Landmark outputHandler;
    public int modeCode;
    public int stateCode;
    public int roadCode;
    public String configName;
}
