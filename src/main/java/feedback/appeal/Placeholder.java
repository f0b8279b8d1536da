/*
 * An empty public class with no fields or methods.
 */
package feedback.appeal;

public class Placeholder {
}
