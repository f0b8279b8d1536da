package matching;

/**
 * The route that the engine has matched the car to.
 */
public class EncodeUtils {
}
