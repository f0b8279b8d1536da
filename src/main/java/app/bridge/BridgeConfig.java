/*
 * An empty final class that declares no fields or methods.
 */
package app.bridge;

public final class BridgeConfig {
}
