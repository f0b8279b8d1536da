/*
 * Declares an empty final class with no members, so it carries no behavior.
 */
package app.secure;

public final class SecureStub {
}
