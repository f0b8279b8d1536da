package app.router;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * This class is a lifecycle host that implements the {@link LifecycleOwner} interface.
 */
public class LifecycleHost implements LifecycleOwner {

    public final LifecycleRegistry lifecycleRegistry;

    /**
     * Constructor that initializes the lifecycle registry with the current lifecycle owner
     * and moves it to the created state.
     */
    public LifecycleHost() {
        // Registry is created with this host as owner and moved to CREATED at once, so observers
        // added later start from that state.
        lifecycleRegistry = new LifecycleRegistry(this);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    /**
     * Returns the lifecycle of the current owner.
     *
     * @return the current lifecycle
     */
    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Handles the destruction of the lifecycle owner.
     */
    public void onDestroy() {
        // After ON_DESTROY the registry is in DESTROYED; calling onCreate afterwards sends
        // ON_CREATE again from that state.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    /**
     * Handles the creation of the lifecycle owner.
     */
    public void onCreate() {
        // The constructor already sent ON_CREATE, so this is only needed after the state has been
        // changed.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }
}
