package traver;

/**
 * Requests routes for a traver session.
 */
public interface RouteRequester {
}
