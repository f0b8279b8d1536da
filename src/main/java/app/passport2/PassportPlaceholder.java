package app.passport2;

/**
 * Empty placeholder class.
 */
public final class PassportPlaceholder {
}
