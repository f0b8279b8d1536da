/*
 * Resolves page names for activities and fragments and sends page and event tracking through
 * TrackUtil, registered as the PageTrackService. The activity and fragment trackers first turn the
 * object into a page type, then call trackPageWithExtras with that name. A page type comes from a
 * fixed chain of business providers queried in order, where the first non-null answer wins. Next
 * come PageNameRegistry and a few instanceof checks, and finally the literal unknown, the same
 * value getDefaultPageType returns.
 */
package app.bridge;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.api.PageNameRegistry;
import com.didi.sdk.business.api.PageTrackService;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService;
import com.didi.sdk.business.core.msg.msgbox.MsgBoxActivity;
import com.didi.sdk.business.core.orderselector.api.OrderSelectorService;
import com.didi.sdk.business.core.setting.SettingsActivity;
import com.didi.sdk.business.core.statedetection.NewStateDetectActivity;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.splash.SplashActivity;

import java.util.Map;

import app.feature.FeatureService;
import app.home.HomeSideFragment;
import app.listenmode.ListenModeManager;
import app.msg.MsgListFragment;
import app.order.OrderService;
import app.spi.ServiceProvider;
import app.track.BasePageTracker;

/**
 * 页面类型识别与埋点上报
 */
@ServiceProvider(PageTrackService.class)
public class PageRouter extends BasePageTracker {

    @Override
    public void trackActivityWithExtras(Activity activity, Map<String, Object> extraMap) {
        // The extras map is passed through unchanged and is null when the call comes from
        // trackActivity.
        trackPageWithExtras(getActivityPageType(activity), extraMap);
    }

    @Override
    public void trackActivity(Activity activity) {
        trackActivityWithExtras(activity, null);
    }

    @Override
    public void trackPageWithExtras(String pageId, Map<String, Object> extraMap) {
        com.peltelin.driver.util.TrackUtil.trackPageWithExtras(pageId, extraMap);
    }

    @Override
    public void trackFragmentWithExtras(Fragment fragment, Map<String, Object> extraMap) {
        trackPageWithExtras(getFragmentPageType(fragment), extraMap);
    }

    @Override
    public void trackFragment(Fragment fragment) {
        trackFragmentWithExtras(fragment, null);
    }

    @Override
    public void trackEventWithExtras(String name, String desc, Map<String, Object> extraMap) {
        com.peltelin.driver.util.TrackUtil.trackEventWithExtras(name, desc, extraMap);
    }

    @Override
    public void trackPage(String pageName) {
        com.peltelin.driver.util.TrackUtil.trackPage(pageName);
    }

    @Override
    public void trackEvent(String name, String desc) {
        com.peltelin.driver.util.TrackUtil.trackEvent(name, desc);
    }

    @Override
    public String getActivityPageType(Activity activity) {
        // Order sets priority: if the broad-order provider names an activity, no later provider is
        // asked, so moving a step changes which name wins.
        String result = BroadOrderBusinessService.getInstance().getPageTypeProvider().getActivityPageType(activity);
        if (result != null) {
            return result;
        }
        result = OrderService.getInstance().getPageTypeProvider().getActivityPageType(activity);
        if (result != null) {
            return result;
        }
        // Listen-mode settings may be absent; this step then yields null and the chain moves on.
        result = ListenModeManager.getInstance().getSettings() != null ? ListenModeManager.getInstance().getSettings().getActivityPageType(activity) : null;
        if (result != null) {
            return result;
        }
        result = OrderSelectorService.getInstance().getPageTypeProvider().getActivityPageType(activity);
        if (result != null) {
            return result;
        }
        result = FeatureService.getInstance().getPageTypeProvider().getActivityPageType(activity);
        if (result != null) {
            return result;
        }
        // Names registered in PageNameRegistry are consulted only after every business provider
        // has returned null.
        result = PageNameRegistry.getInstance().getActivityPageName(activity);
        if (result != null) {
            return result;
        }
        // Example: a MainActivity that no provider or registry entry names is reported as home. An
        // activity matching none of these classes gets unknown.
        if (activity instanceof MainActivity) {
            return "home";
        } else if (activity instanceof MsgBoxActivity) {
            // MsgBoxActivity shares the name msg_list with MsgListFragment.
            return "msg_list";
        } else if (activity instanceof SettingsActivity) {
            return "settings";
        } else if (activity instanceof SplashActivity) {
            return "splash";
        } else if (activity instanceof NewStateDetectActivity) {
            return "state_detect";
        }
        return "unknown";
    }

    @Override
    public String getFragmentPageType(Fragment fragment) {
        // Uses the same provider order as getActivityPageType, with each provider's fragment
        // lookup.
        String result = BroadOrderBusinessService.getInstance().getPageTypeProvider().getFragmentPageType(fragment);
        if (result != null) {
            return result;
        }
        result = OrderService.getInstance().getPageTypeProvider().getFragmentPageType(fragment);
        if (result != null) {
            return result;
        }
        // Guarded against null listen-mode settings in the same way as the activity case.
        result = ListenModeManager.getInstance().getSettings() != null ? ListenModeManager.getInstance().getSettings().getFragmentPageType(fragment) : null;
        if (result != null) {
            return result;
        }
        result = OrderSelectorService.getInstance().getPageTypeProvider().getFragmentPageType(fragment);
        if (result != null) {
            return result;
        }
        result = FeatureService.getInstance().getPageTypeProvider().getFragmentPageType(fragment);
        if (result != null) {
            return result;
        }
        result = PageNameRegistry.getInstance().getFragmentPageName(fragment);
        if (result != null) {
            return result;
        }
        // Only two fragment classes have built-in names; anything else falls through to unknown.
        if (fragment instanceof HomeSideFragment) {
            return "home_side_page";
        } else if (fragment instanceof MsgListFragment) {
            return "msg_list";
        }
        return "unknown";
    }

    @Override
    public String getDefaultPageType() {
        // Matches the fallback returned by both lookups above.
        return "unknown";
    }
}
