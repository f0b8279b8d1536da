/*
 * A route-guidance instruction that extends NaviInstruction with road, event, leg, turn and lane
 * lists, toll information, identifying strings and route parameters. The string constants are
 * Chinese maneuver phrases for turns, forks, roundabout entry and exit, start, pass point and
 * destination. equals checks scalar fields first and then walks the legs and turns lists entry by
 * entry. setKind keeps tollText in step with the toll kind.
 */
package app.navigation;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;

import routedata.LaneInfo;
import routedata.RoadSegment;
import routedata.RouteParams;
import routedata.TrafficEvent;

public class RouteGuide extends NaviInstruction {
    public static final String GUIDE_TEXT_A = "向右后方行驶";
    public static final String GUIDE_TEXT_B = "出环岛";
    public static final String GUIDE_TEXT_C = "偏左转";
    public static final String GUIDE_TEXT_D = "右转";
    public static final String GUIDE_TEXT_E = "左转";
    public static final String GUIDE_TEXT_F = "进入环岛";
    public static final String GUIDE_TEXT_G = "进入左岔路";
    public static final String GUIDE_TEXT_H = "进入右岔路";
    public static final String GUIDE_TEXT_I = "左后转";
    public static final String GUIDE_TEXT_J = "出主路";
    public static final String GUIDE_TEXT_K = "左转调头";
    public static final String GUIDE_TEXT_L = "起点";
    public static final String GUIDE_TEXT_M = "进入辅路";
    public static final String GUIDE_TEXT_N = "偏右转";
    public static final String GUIDE_TEXT_O = "右后转";
    public static final String GUIDE_TEXT_P = "靠右";
    public static final String GUIDE_TEXT_Q = "途经点";
    public static final String GUIDE_TEXT_R = "终点";
    public static final String GUIDE_TEXT_S = "进入主路";
    public static final String GUIDE_TEXT_T = "直行";
    public static final String GUIDE_TEXT_U = "靠左";
    public static final String GUIDE_TEXT_V = "向左前方行驶";
    public static final String GUIDE_TEXT_W = "向右前方行驶";
    public static final String GUIDE_TEXT_X = "进入中间岔路";
    public static final String GUIDE_TEXT_Y = "向左后方行驶";

    public static final int GUIDE_MODE_0 = 0;
    public static final int GUIDE_MODE_1 = 1;
    public static final int GUIDE_MODE_2 = 2;

    public ArrayList<RoadSegment> roads;
    public ArrayList<TrafficEvent> events;
    public ArrayList<RouteLeg> legs;
    public ArrayList<RouteLeg> turns;
    public ArrayList<LaneInfo> lanes;
    public ArrayList<LaneInfo> laneList;
    public ArrayList<RouteLeg> legsA;
    public int kind = 0; // 方案收费类型
    public int status;

    public int sequence;
    public String description;
    /**
     * Filled by setKind; it stays empty unless kind is set to 1 or 2 through that method.
     */
    public String tollText = "";
    public String signText;
    public int timeoutMinutes;
    public String extra = "";
    public boolean ready = false;
    public String key = "";
    public String tag = "";
    public String hash = "";

    public RouteParams params;

    public RouteGuide() {
    }

    /**
     * 判断2个线路引导是否相同。
     */
    @Override
    public boolean equals(Object other) {
        // Only kind, status, type, hash, extra, tag, key and text are compared here; hint,
        // duration, the road, event and lane lists, sequence and description play no part in
        // equality.
        if (other != null && other instanceof RouteGuide) {
            RouteGuide guide = (RouteGuide)other;
            if (guide.kind != this.kind
                    || guide.status != this.status
                    || guide.type != this.type
                    || !guide.hash.equals(this.hash)
                    || !guide.extra.equals(this.extra)
                    || !guide.tag.equals(this.tag)
                    || !guide.key.equals(this.key)
                    || !guide.text.equals(this.text)) {
                return false;
            }

            int i;
            Landmark theirs;
            Landmark ours;
            // The legs check runs only when both lists exist, so a guide with null legs matches
            // one with any legs, provided the rest agrees.
            if (guide.legs != null && this.legs != null) {
                if (guide.legs.size() != this.legs.size()) {
                    return false;
                }

                for(i = 0; i < guide.legs.size(); ++i) {
                    theirs = guide.legs.get(i);
                    ours = this.legs.get(i);
                    // Two null entries at the same index match; a null facing a non-null entry
                    // makes the guides differ.
                    if (theirs != null || ours != null) {
                        if (theirs == null || ours == null) {
                            return false;
                        }

                        // Landmark.equals also covers phone and location, so entries must agree on
                        // address, phone and location but may differ in name.
                        if (!theirs.address.equals(ours.address) || !theirs.equals(ours)) {
                            return false;
                        }
                    }
                }
            }

            // Same rules as legs: skipped if either list is null, sizes must match, then entries
            // are compared pairwise.
            if (guide.turns != null && this.turns != null) {
                if (guide.turns.size() != this.turns.size()) {
                    return false;
                }

                for(i = 0; i < guide.turns.size(); ++i) {
                    theirs = guide.turns.get(i);
                    ours = this.turns.get(i);
                    if (theirs != null || ours != null) {
                        if (theirs == null || ours == null) {
                            return false;
                        }

                        if (!theirs.address.equals(ours.address) || !theirs.equals(ours)) {
                            return false;
                        }
                    }
                }
            }

            return true;
        } else {
            // NaviInstruction does not override equals, so this falls to Object identity, which is
            // false here because other is null or not a RouteGuide.
            return super.equals(other);
        }
    }

    public void readDetail(DataInputStream stream) throws Exception {

    }

    /**
     * Maps the toll kind to its display text: 1 gives the whole-route toll text, 2 the
     * partial-route toll text, and any other value, including 0, clears it. Writing the kind field
     * directly leaves tollText unchanged.
     */
    public void setKind(int kind) {
        this.kind = kind;
        if (kind == 1) {
            this.tollText = "全路段收费";
        } else if (kind == 2) {
            this.tollText = "部分路段收费";
        } else {
            this.tollText = "";
        }

    }

    @Override
    public void readFrom(DataInputStream stream) throws Exception {

    }

    @Override
    public void writeTo(DataOutputStream stream) throws Exception {

    }

    public void setParams(RouteParams params) {
        this.params = params;
    }

    public RouteParams getParams() {
        return this.params;
    }
}
