/*
 * Empty marker interface that SharePanel extends.
 */
package share;

public interface ShareBase {
}
