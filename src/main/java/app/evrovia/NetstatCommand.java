/*
 * Builds the text of a netstat command line on top of the shared network command base, adding the
 * -r flag when requested. NetstatBuilder holds that one flag and copies it onto a new command in
 * build.
 */
package app.evrovia;

import android.content.Context;

public class NetstatCommand extends NetCommandBase {

    public boolean recursive;

    public NetstatCommand(Context context) {
        super(context);
        // A netstat command starts out enabled, and NetstatBuilder never changes this.
        enabled = true;
    }

    @Override
    public String getCommandName() {
        return "netstat";
    }

    @Override
    public String buildCommand() {
        StringBuilder builder = new StringBuilder(baseCommand());
        // With recursive set, the result is the base text followed by " -r"; otherwise it is the
        // base text alone.
        if (recursive) {
            builder.append(" ").append("-r");
        }
        return builder.toString();
    }


    public static class NetstatBuilder {
        public boolean recursive;

        public NetstatBuilder setRecursive(boolean recursive) {
            this.recursive = recursive;
            return this;
        }


        public NetstatCommand build(Context context) {
            NetstatCommand netstatCommand = new NetstatCommand(context);
            netstatCommand.recursive = this.recursive;
            return netstatCommand;
        }
    }
}
