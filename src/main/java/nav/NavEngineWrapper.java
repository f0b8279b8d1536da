/*
 * Wraps one navigation engine instance that is created lazily and forwards calls to it. initEngine
 * builds the NavNode holder. startNav then creates the engine from that holder on first use and
 * attaches any listener saved by setEngineListener. It then hands the engine the route source, the
 * holder's coordinate converter, its file helper and the route, in that order. Most other methods
 * do nothing, or return a fixed default, while no engine exists. destroyEngine drops the engine so
 * the next startNav builds a fresh one from the same holder, source and listener.
 */
package nav;

import android.content.Context;

import androidx.annotation.NonNull;

import navi.route.Route;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.swig.swig_hawiinav_didiConstants;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;

import navdata.NavDataSource;
import map.route.RouteDetail;
import navigation2.RouteResultCallback;

import navigation.RouteInfo;
import navigation2.NavSettings;

import java.util.ArrayList;
import java.util.List;

public class NavEngineWrapper {

    /**
     * Null until the first startNav and again after destroyEngine; each forwarding method checks
     * it before use.
     */
    public com.didi.hawiinav.core.engine.car.sixowfuhcf_2 engine;
    public NavNode navDataHolder;
    public NavDataSource routeSource;
    /**
     * Kept even while no engine exists so that startNav can attach it to an engine created later.
     */
    public com.didi.hawiinav.core.engine.car.sixpqdkzt_2 pendingRouteEngine = null;

    public synchronized void stopNav() {
        if (engine != null) {
            HWLog.sixhqfzznde("navsdk", "stop nav ,this:" + this.toString());
            engine.stopNavi();
        }
    }

    public void setRouteData(RouteResultCallback routeResultCallback) {
        if (engine != null) {
            engine.sixkrepwrwrn(routeResultCallback);
        }
    }

    public void clearRoute() {
        if (engine != null) {
            engine.sixekbsbdxfm();
        }
    }

    public void setRouteSource(@NonNull NavDataSource source) {
        // Stored before the holder check so that startNav still passes it to the engine when no
        // holder exists yet.
        routeSource = source;
        if (navDataHolder != null) {
            navDataHolder.setDataSource(source);
        }
    }

    public int getRecentlyPassedIndex() {
        int nResult = -1;
        if (engine != null) {
            nResult = engine.getRecentlyPassedIndex();
        }
        return nResult;
    }

    public RouteDetail getRouteDetail() {
        if (engine != null) {
            return engine.sixyrnfynj();
        }
        return null;
    }

    public void setNeedIncreasePlayPriority(boolean need) {
        if (engine != null) {
            engine.setNeedIncreasePlayPriority(need);
        }
    }

    public synchronized List<ReasonForUnreasonableRouteIconParam> getRouteIcons(String routeId) {
        if (engine == null) {
            // Returns a new empty list rather than null, so callers can iterate the result without
            // a null check.
            return new ArrayList<>();
        }
        return engine.sixudvfiik(routeId);
    }

    public String getNaviText(long timestamp) {
        if (engine != null) {
            String ret = engine.L(timestamp);
            return ret;
        }
        return null;
    }

    public synchronized void sendCommand(final int type, final Object t) {
        if (engine != null) {
            engine.sixpbmoz(type, t);
        }
    }

    public synchronized void initEngine(NavInitOptions appProvider, Context ctx) {
        // Replaces any previous holder. A running engine keeps the holder it was built with,
        // though the next startNav hands it this holder's converter and file helper. A source set
        // earlier through setRouteSource is not passed to this new holder.
        navDataHolder = new NavNode();
        navDataHolder.init(appProvider, ctx);
    }

    public String getNaviContext() {
        if (null != engine) {
            return engine.getNaviContext();
        }
        return "";
    }

    public void setNaviContext(String context) {
        if (null != engine) {
            engine.sixyrvdgsrcs(context);
        }
    }

    public synchronized int addRouteRequest(Route route) {
        if (engine != null) {
            return engine.n(route);
        }
        return swig_hawiinav_didiConstants.NG_RET_FAIL;
    }

    public synchronized void startNav(final Route curRoute,
                                      boolean bOnline) {
        HWLog.sixhqfzznde("navsdk", "startNav ,this:" + this.toString());

        // Runs on the first start and on the first start after destroyEngine. It builds the engine
        // on the current holder and attaches the saved listener, which may be null.
        if (engine == null) {
            engine = new com.didi.hawiinav.core.engine.car.sixowfuhcf_2(navDataHolder);
            engine.sixgehqaodlk(pendingRouteEngine);
        }

        engine.q(routeSource);

        // Reads from navDataHolder, so initEngine must have run before the first startNav.
        engine.sixfggnhyt(navDataHolder.getCoordConverter());

        engine.d0(navDataHolder.getFileHelper());

        engine.v(curRoute);

    }


    public boolean isNavRunning() {
        if (engine != null) {
            return engine.h();
        }
        return false;
    }

    /**
     * Exceptions are swallowed, and the engine field is cleared after destruction.
     */
    public void destroyEngine() {
        try {
            if (null != engine) {
                engine.sixqxtqelxxr();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Because engine is null afterwards, the next startNav builds a new engine.
            engine = null;
        }
    }

    public int getRouteStatus(long ts) {
        if (engine != null) {
            return engine.w(ts);
        }

        return 0;
    }

    public RouteInfo getRouteInfo(long vts) {
        if (engine != null) {
            return engine.p(vts);
        }
        return null;
    }

    public void setPassPointNavMode(int type) {
        HWLog.sixhqfzznde("hw", "setPassPointNavMode to " + type);
        // Writes a static setting, so it applies across every wrapper and takes effect whether or
        // not an engine exists.
        NavSettings.passPointNavMode = type;
    }

    public void setTrafficEnabled(boolean enabled) {
        if (engine != null) {
            engine.sixtsfdz(enabled);
        }
    }

    public void setEngineListener(com.didi.hawiinav.core.engine.car.sixpqdkzt_2 listener) {
        // Saved first so that destroyEngine followed by startNav reattaches the same listener to
        // the new engine.
        pendingRouteEngine = listener;
        if (engine != null) {
            engine.sixgehqaodlk(listener);
        }
    }

    public void switchRoadType(int fromType, int toType) {
        if (engine != null) {
            engine.SwitchToRoadType(fromType, toType);
        }
    }

    public synchronized void updateRoute(final Route route) {
        if (engine != null) {
            engine.f(route);
        }
    }

    public synchronized void pushData(String cityId, byte[] data, long vRouteId) {
        if (engine != null) {
            engine.A(cityId, data, vRouteId);
        }
    }

    public synchronized boolean checkRoute(final Route route, boolean isOnline, int offRouteFlag) {
        if (engine != null) {
            return engine.sixepuor(route, isOnline, offRouteFlag);
        }

        return false;
    }
}
