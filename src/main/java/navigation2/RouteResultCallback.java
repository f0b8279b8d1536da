package navigation2;

/**
 * Single-method callback that receives a route result object through onResult.
 */
public interface RouteResultCallback {
    void onResult(com.didi.hawiinav.core.engine.car.sixzserdimz_2.sixzserdimz_3 routes);
}
