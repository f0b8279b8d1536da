/*
 * Unit-tests PtrIndicator's geometry and RefreshUiHandlerChain's dispatch without Robolectric. The
 * indicator keeps the refresh offset as a ratio of the container height, so a new height rescales
 * the offset. It damps finger movement and reports crossing the refresh line only on the step that
 * passes it. The chain calls each handler once, in the order added. Removing a handler returns the
 * chain to use from then on, so callers must reassign it.
 */
package app.refresh.ptr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.core.msg.msgbox.view.widgets.refresh.RefreshLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class PtrIndicatorTest {

    @Test
    public void refreshLineKeepsItsRatioToTheHeightAndMovesAreDamped() {
        PtrIndicator indicator = new PtrIndicator();
        indicator.setContainerHeight(200);
        indicator.setOffsetToRefresh(240);
        // 240 / 200 gives a ratio of 1.2.
        assertEquals(1.2f, indicator.getRefreshRatio(), 0.0001f);
        indicator.setContainerHeight(100);
        // The ratio is kept, so a height of 100 gives 1.2 × 100 = 120 as the new offset.
        assertEquals(120, indicator.getOffsetToRefresh());

        indicator.onPressDown(0, 0);
        indicator.onMove(0, 34);
        // A raw 34 px move is expected to be damped to an offset of 20.
        assertEquals(20f, indicator.getOffsetY(), 0.0001f);
        indicator.setCurrentPos(100);
        assertFalse(indicator.isCrossRefreshLine());
        indicator.setCurrentPos(130);
        // Moving from 100 to 130 passes the line at 120, so this step is the crossing.
        assertTrue(indicator.isCrossRefreshLine());
        indicator.setCurrentPos(140);
        // From 130 to 140 both positions lie past 120, so no new crossing is reported.
        assertFalse(indicator.isCrossRefreshLine());
    }

    /**
     * Records each refresh callback as "name event" in a list shared by all recorders, so the call
     * order across handlers is visible; position changes are not recorded.
     */
    static class Recorder implements RefreshUiHandler {
        final String name;
        final List<String> calls;

        Recorder(String name, List<String> calls) {
            this.name = name;
            this.calls = calls;
        }

        public void onUIReset(RefreshLayout frame) { calls.add(name + " reset"); }
        public void onUIRefreshPrepare(RefreshLayout frame) { calls.add(name + " prepare"); }
        public void onUIRefreshBegin(RefreshLayout frame) { calls.add(name + " begin"); }
        public void onUIRefreshComplete(RefreshLayout frame) { calls.add(name + " complete"); }
        public void onUIPositionChange(RefreshLayout frame, boolean touch, byte status, PtrIndicator indicator) { }
    }

    @Test
    public void chainCallsEachHandlerOnceInOrderAndDropsRemovedOnes() {
        List<String> calls = new ArrayList<>();
        Recorder a = new Recorder("a", calls);
        Recorder b = new Recorder("b", calls);
        RefreshUiHandlerChain chain = RefreshUiHandlerChain.create();
        RefreshUiHandlerChain.addHandler(chain, a);
        RefreshUiHandlerChain.addHandler(chain, b);
        // Adding a handler that is already in the chain must not make it run twice.
        RefreshUiHandlerChain.addHandler(chain, a);
        chain.onUIRefreshBegin(null);
        assertEquals(List.of("a begin", "b begin"), calls);

        calls.clear();
        // The result is reassigned because the chain to keep using is the one removeHandler
        // returns.
        chain = RefreshUiHandlerChain.removeHandler(chain, a);
        chain.onUIReset(null);
        assertEquals(List.of("b reset"), calls);
        chain = RefreshUiHandlerChain.removeHandler(chain, b);
        // Once both handlers are removed, the chain reports having none.
        assertFalse(chain.hasHandler());
    }
}
