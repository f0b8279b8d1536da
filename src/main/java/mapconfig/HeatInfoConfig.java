/*
 * Builds heat map settings from a remote toggle, starting from a bean with its own defaults. If
 * the toggle is null, fails its check, or has no experiment, that bean is returned unchanged. Each
 * value read from the experiment is checked against a range and replaced with a fallback when
 * outside it. Any exception is logged and the bean is still returned, so callers always get a
 * non-null object.
 */
package mapconfig;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import app.heatmap.HeatInfoApolloBean;
import logging.Logger;

public class HeatInfoConfig {

    public static final String TAG = "XHeatInfoApollo";

    public static HeatInfoApolloBean getHeatInfoConfig() {
        HeatInfoApolloBean heatInfoApolloBean = new HeatInfoApolloBean();
        try {
            IToggle toggle = Apollo.sixjwfwrjtil("dmk_order_prepare_heat_map");
            // A null toggle and a failed check both skip every override below.
            if (toggle != null && toggle.sixydjlkwu()) {
                IExperiment experiment = toggle.sixypkip();
                if (experiment != null) {
                    //heat map location update frequency
                    heatInfoApolloBean.frequency = experiment.sixowfuhcf("frequency", 3 * 60L);
                    // A configured 0 or -60, for example, is reset to 180.
                    if (heatInfoApolloBean.frequency <= 0) { //prevention of misconfiguration
                        heatInfoApolloBean.frequency = 3 * 60;
                    }

                    //maximum distance of heat map data requests
                    heatInfoApolloBean.maxRadius = experiment.sixowfuhcf("max_radius", 50000);
                    // A radius of 5000 is below 10000 and becomes 50000, so no value under 10000
                    // can take effect.
                    if (heatInfoApolloBean.maxRadius < 10000) { //prevention of misconfiguration
                        heatInfoApolloBean.maxRadius = 50000;
                    }

                    //heat map alpha, must lie strictly between 0 and 1
                    heatInfoApolloBean.heatAlpha = experiment.sixowfuhcf("android_alpha", 0.75d);
                    // Both bounds are exclusive: 0 and 1 are replaced with 0.75, while 0.5 is
                    // kept.
                    if (heatInfoApolloBean.heatAlpha <= 0 || heatInfoApolloBean.heatAlpha >= 1) { //prevention of misconfiguration
                        heatInfoApolloBean.heatAlpha = 0.75d;
                    }

                    //initial default map zoom
                    heatInfoApolloBean.zoom = experiment.sixowfuhcf("default_zoom", 7);
                    // 0 and 25 both reset to 7; values strictly between them are kept.
                    if (heatInfoApolloBean.zoom <= 0 || heatInfoApolloBean.zoom >= 25) { //prevention of misconfiguration
                        heatInfoApolloBean.zoom = 7;
                    }

                    Logger.info(TAG, "xHeatInfoApolloBean =" + heatInfoApolloBean);
                }
            }
        } catch (Exception e) {
            // Fields set before the failure keep their new values in the returned bean.
            Logger.error(TAG, "can not get apollo xheat info for " + e);
        }
        return heatInfoApolloBean;
    }
}
