// Stands in for the Apollo toggle SDK's log hook (com.didichuxing.apollo.sdk.log): the SDK hands it
// each toggle read and each failed fetch.
package com.didichuxing.apollo.sdk.log;

public interface ILogDelegate {

    void saveLog(ApolloLog log);

    void saveErrorLog(ApolloErrorLog log);
}
