// Stands in for the Apollo toggle SDK's ApolloLog (com.didichuxing.apollo.sdk.log): the entries of
// one toggle read.
package com.didichuxing.apollo.sdk.log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ApolloLog {

    private final Map<String, Object> entries = new LinkedHashMap<>();

    public ApolloLog(Map<String, ?> entries) {
        this.entries.putAll(entries);
    }

    public Set<Map.Entry<String, Object>> getEntrySet() {
        return entries.entrySet();
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}
