// Stands in for the hybrid engine's IConsoleMessage (com.didi.onehybrid.api.wrapper): a page's
// console message, as the handler chain's onConsoleMessage takes it.
package com.didi.onehybrid.api.wrapper;

public interface IConsoleMessage {
}
