package render;

/**
 * Work queued to run on the render thread.
 */
public interface RenderEvent extends Runnable {
}
