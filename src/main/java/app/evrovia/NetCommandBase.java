/*
 * Each diagnostic command keeps the Context it was made with, names its program in getCommandName
 * and builds its full text in buildCommand. baseCommand gives the bare name and may be overridden.
 */
package app.evrovia;

import android.content.Context;

/**
 * A network diagnostic command: its program name, then the options that each command adds.
 */
public abstract class NetCommandBase {

    public final Context context;
    public boolean enabled;

    public NetCommandBase(Context context) {
        this.context = context;
    }

    public abstract String getCommandName();

    public abstract String buildCommand();

    /** The command text before any option: the program name. */
    public String baseCommand() {
        return getCommandName();
    }
}
