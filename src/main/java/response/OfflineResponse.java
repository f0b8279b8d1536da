package response;

/**
 * A response served from an offline package.
 */
public class OfflineResponse extends Response {
}
