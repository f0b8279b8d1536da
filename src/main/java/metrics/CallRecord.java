/*
 * A bare holder whose attempts list callers append to and read directly.
 */
package metrics;

import java.util.ArrayList;
import java.util.List;

/**
 * One call's attempts, oldest first.
 */
public class CallRecord {
    public final List<CallMetrics> attempts = new ArrayList<>();
}
