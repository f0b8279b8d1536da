package app.listenmode;

/**
 * Tag type for the constructor that the singleton holder of ListenModeManager calls.
 */
public final class ConstructorTag {
}
