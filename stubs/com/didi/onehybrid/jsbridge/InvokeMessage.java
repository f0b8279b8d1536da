// Stands in for the hybrid engine's InvokeMessage (com.didi.onehybrid.jsbridge): one bridge call of
// a page, its module, function and arguments.
package com.didi.onehybrid.jsbridge;

import java.util.HashMap;

public final class InvokeMessage {
    private final String moduleName;
    private final String functionName;
    private final HashMap<String, Object> args;

    public InvokeMessage(String moduleName, String functionName, HashMap<String, Object> args) {
        this.moduleName = moduleName;
        this.functionName = functionName;
        this.args = args;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getFunctionName() {
        return functionName;
    }

    public HashMap<String, Object> getArgs() {
        return args;
    }
}
