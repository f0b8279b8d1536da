package tab;

/**
 * A tab that a business plugin adds to the home screen; this tree's code reads none of its values.
 */
public class TabInfo {
}
