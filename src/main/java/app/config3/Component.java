package app.config3;

/**
 * A unit of work that a ComponentExecutor runs.
 */
public class Component {

    /**
     * Told the outcome of running a component.
     */
    public interface ComponentCallback {
    }
}
