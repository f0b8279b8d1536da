package payview;

/**
 * The view of a pay page.
 */
public interface PayView {
}
