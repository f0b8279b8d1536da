package plugin;

/**
 * Marks the top-level singleton of a plug-in.
 */
public interface Plugin {
}
