// Stands in for the Apollo toggle SDK's ApolloErrorLog (com.didichuxing.apollo.sdk.log): one error,
// as a key and a value.
package com.didichuxing.apollo.sdk.log;

public class ApolloErrorLog {

    private final String key;
    private final Object value;

    public ApolloErrorLog(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
