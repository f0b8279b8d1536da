/*
 * Empty final marker type, used here only to select a PushManagerWrapper constructor.
 */
package app.push2;

public final class ConstructorTag {
}
