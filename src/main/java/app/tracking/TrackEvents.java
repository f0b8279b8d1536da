/*
 * Groups tracking event names as public string constants in four nested holder classes: one
 * traffic, three suggestion, thirty-one navigation and thirteen client names. The classes hold no
 * state and no behaviour, and are reached as TrackEvents.Group.NAME without any instance. Every
 * value is distinct across all groups, so each event string maps back to exactly one constant.
 * Because they are static final String literals, Java copies them into calling classes at compile
 * time, so a changed value reaches callers only after those callers are recompiled.
 */
package app.tracking;

public class TrackEvents {
    /**
     * Holds a single constant; the other traffic_report_ strings are declared under NaviEvents, so
     * look there too when searching by that prefix.
     */
    public static class TrafficEvents {
        public static final String TRAFFIC_REPORT_EXIT = "traffic_report_exit";
    }

    /**
     * Two of these values start with sug_ and one starts with rec_, so a prefix search on sug_
     * finds only two of the three.
     */
    public static class SugEvents {
        public static final String SUG_EXA_FUNC_START = "sug_exa_func_start";
        public static final String REC_FUNC_START = "rec_func_star";
        public static final String SUG_FUNC_START = "sug_func_start";
    }

    /**
     * The six navi_end_replace_ names share one prefix and differ only in their suffix, and the
     * navi_view_, navi_voice_, navi_traffic_ and navi_broadcast_ names form similar prefix
     * families.
     */
    public static class NaviEvents {
        public static final String NAVI_END_REPLACE_CANCEL = "navi_end_replace_cancel";
        public static final String NAVI_END_REPLACE_CONFIRM = "navi_end_replace_confirm";
        public static final String NAVI_END_REPLACE_IGNORE = "navi_end_replace_ignore";
        public static final String NAVI_END_REPLACE_MULTIPLE = "navi_end_replace_multiple";
        public static final String NAVI_END_REPLACE_NULL = "navi_end_replace_null";
        public static final String NAVI_END_REPLACE_SINGLE = "navi_end_replace_single";
        public static final String NAVI_FUNC_START = "navi_func_start";
        public static final String NAVI_FUNC_STOP = "navi_func_stop";
        public static final String NAVI_POI_FUNC_START = "navi_poi_func_start";
        public static final String NAVI_POSITION_CORRECT = "navi_position_correct";
        public static final String NAVI_ROUTE_SWITCH = "navi_route_switch";
        public static final String NAVI_TRAFFIC_OFF = "navi_traffic_off";
        public static final String NAVI_TRAFFIC_ON = "navi_traffic_on";
        /**
         * Declared here although its value starts with traffic_report_, like
         * TrafficEvents.TRAFFIC_REPORT_EXIT.
         */
        public static final String TRAFFIC_REPORT_REQUEST_POSITION = "traffic_report_request_position";
        public static final String NAVI_VIEW_FULL = "navi_view_full";
        public static final String NAVI_VIEW_PART = "navi_view_part";
        public static final String NAVI_VIEW_SWITCH = "navi_view_switch";
        public static final String NAVI_VOICE_MAX = "navi_voice_max";
        public static final String NAVI_VOICE_OFF = "navi_voice_off";
        public static final String NAVI_VOICE_ON = "navi_voice_on";
        public static final String CHANGE_ROAD = "change_road";
        public static final String EDA_FUNC_START = "eda_func_start";
        public static final String ETA_FUNC_START = "eta_func_start";
        public static final String REFRESH_ROAD = "refresh_road";
        public static final String ROAD_CONDITION_BROADCAST = "road_condition_broadcast";
        public static final String NAVI_BROADCAST_CHANGE = "navi_broadcast_change";
        public static final String NAVI_BROADCAST_NEXT = "navi_broadcast_next";
        public static final String TRAFFIC_REPORT_REQUEST_TYPE = "traffic_report_request_type";
        public static final String TRAFFIC_REPORT_SUCCESS = "traffic_report_success";
        public static final String TURN_ON_VOICE_SQUARE = "turn_on_voice_square";
        public static final String NAVI_MODE_SWITCH = "navi_mode_switch";
    }

    /**
     * IGNORE and SHUTDOWN are set apart by a blank line from the other eleven names; all values
     * are lowercase snake_case, as in the other groups.
     */
    public static class ClientEvents {
        public static final String IGNORE = "ignore";
        public static final String SHUTDOWN = "shutdown";

        public static final String BRIGHT_CHANGE = "bright_change";
        public static final String CHAT_BROADCAST = "chat_broadcast";
        public static final String EXCEPTION = "exception";
        public static final String EXCEPTION_NET_UNAVAILABLE = "exception_net_unavailable";
        public static final String MAP_SCALE_CHANGE = "map_scale_change";
        public static final String MAP_THEME_CHANGE = "map_theme_change";
        public static final String POP_OPT_CANCEL = "pop_opt_cancel";
        public static final String POP_OPT_CONFIRM = "pop_opt_confirm";
        public static final String SHOW_NAVI_LINE = "show_navi_line";
        public static final String TELEVI_CHANGE = "televi_change";
        public static final String VOLUME_CHANGE = "volume_change";
    }
}
