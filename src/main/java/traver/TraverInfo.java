package traver;

/**
 * The ids of a traver session.
 */
public class TraverInfo {
}
