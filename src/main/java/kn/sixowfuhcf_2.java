/*
 * Formats the waited time into the title, adds the rule hint on a second line when there is one,
 * and shows the text as a bubble through the router.
 */
package kn;

import android.content.Context;

import com.didichuxing.map.maprouter.sdk.base.sixpvlgylv_2;

import maputil.TimeFormatter;

/**
 * The bubble on the serving map that tells the driver how long the passenger has been waited for:
 * the title (a format of the waited time, in the map's minutes and seconds), then the hint of the
 * lateness rule.
 */
public class sixowfuhcf_2 {

    public final sixpvlgylv_2.sixydjlkwu_2 mapRouter;

    /**
     * The context is not kept.
     */
    public sixowfuhcf_2(Context context, sixpvlgylv_2.sixydjlkwu_2 mapRouter) {
        this.mapRouter = mapRouter;
    }

    /** Shows the bubble for the waited seconds, of the free wait seconds. */
    public void sixpqdkzt(int waitedSeconds, int freeWaitSeconds, String title, String timeHint) {
        // Title must hold one format placeholder for the duration text. A title without one is
        // shown as it is, because extra arguments are ignored.
        String text = String.format(title, TimeFormatter.formatDuration(waitedSeconds));
        // A null or empty hint leaves only the title line.
        mapRouter.showBubble(timeHint == null || timeHint.isEmpty() ? text : text + "\n" + timeHint);
    }
}
