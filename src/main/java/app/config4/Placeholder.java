package app.config4;

/**
 * Empty placeholder class.
 */
public final class Placeholder {
}
