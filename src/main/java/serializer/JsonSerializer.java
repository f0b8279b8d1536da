package serializer;

/**
 * Named by services whose request bodies go out as JSON.
 */
public class JsonSerializer {
}
