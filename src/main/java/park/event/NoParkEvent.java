/*
 * Holds one event's display and route data: a state and flash state, two optional text lines,
 * start and end positions with coordinate indices, an icon position with its index, rotation,
 * scale, and event, route and link ids. The nested Builder gathers the same values through chained
 * setters, and build() copies them all into a new event in one step. Fields stay public on both
 * classes, so an event can still be changed after it is built.
 */
package park.event;

import androidx.annotation.Nullable;

import com.didi.map.outer.model.LatLng;

public class NoParkEvent {
    /**
     * Constants come in pairs that share a value (0, 1, 2, 3), so comparing a state against either
     * member of a pair gives the same result; 4 has no twin.
     */
    public static final int CODE_ZERO = 0;
    public static final int CODE_ZERO_B = 0;
    public static final int CODE_ONE = 1;
    public static final int CODE_ONE_B = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_TWO_B = 2;
    public static final int CODE_THREE = 3;
    public static final int CODE_THREE_B = 3;
    public static final int CODE_FOUR = 4;

    /**
     * 当前状态
     */
    public int state;
    /**
     * Plain int with no range check here; it defaults to 0, the same value as CODE_ZERO, when
     * never set.
     */
    public int flashState;

    @Nullable
    public String topContent, bottomContent;
    @Nullable
    public LatLng startPos;
    /**
     * Stored separately from startPos; nothing here checks that the index and the position agree.
     */
    public int startCoorIdx;
    public float rotation;

    @Nullable
    public LatLng endPos;
    public int endCoorIdx;

    public float scale;
    public LatLng iconPos;
    public int iconCoorIdx;

    public int eventId;
    public long routeId;
    public long linkId;

    /**
     * Defaults to false; only the builder's setForceUpdate or direct field access sets it.
     */
    public boolean forceUpdate;

    public int getState() {
        return state;
    }

    @Nullable
    public LatLng getStartPos() {
        return startPos;
    }

    public float getRotation() {
        return rotation;
    }

    public LatLng getIconPos() {
        return iconPos;
    }

    public float getScale() {
        return scale;
    }

    @Nullable
    public String getBottomContent() {
        return bottomContent;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public int getEndCoorIdx() {
        return endCoorIdx;
    }

    public long getLinkId() {
        return linkId;
    }

    @Nullable
    public String getTopContent() {
        return topContent;
    }

    public int getStartCoorIdx() {
        return startCoorIdx;
    }

    public int getIconCoorIdx() {
        return iconCoorIdx;
    }

    @Nullable
    public LatLng getEndPos() {
        return endPos;
    }

    public int getFlashState() {
        return flashState;
    }

    public int getEventId() {
        return eventId;
    }

    public long getRouteId() {
        return routeId;
    }

    @Override
    public String toString() {
        // rotation and scale are not written out, so two events that differ only in those fields
        // print the same text.
        return "NoParkEvent{" +
                "state=" + state +
                ", flashState=" + flashState +
                ", topContent='" + topContent + '\'' +
                ", bottomContent='" + bottomContent + '\'' +
                ", startPos=" + startPos +
                ", startCoorIdx=" + startCoorIdx +
                ", endPos=" + endPos +
                ", endCoorIdx=" + endCoorIdx +
                ", iconCoorIdx=" + iconCoorIdx +
                ", iconPos=" + iconPos +
                ", eventId=" + eventId +
                ", routeId=" + routeId +
                ", linkId=" + linkId +
                ", forceUpdate=" + forceUpdate +
                '}';
    }

    /**
     * Every field starts at the Java default (0, 0.0f, false or null) until its setter runs, and
     * build() adds no checks or defaults of its own.
     */
    public static class Builder {
        public int state;
        public int flashState;

        @Nullable
        public String topContent, bottomContent;
        @Nullable
        public LatLng startPos;
        public int startCoorIdx;
        public float rotation;

        @Nullable
        public LatLng endPos;
        public int endCoorIdx;

        public float scale;
        public LatLng iconPos;
        public int iconCoorIdx;

        public int eventId;
        public long routeId;
        public long linkId;

        public boolean forceUpdate;

        /**
         * Each setter returns this, so calls chain, for example new
         * Builder().setState(2).setEventId(7).build().
         */
        public Builder setState(int state) {
            this.state = state;
            return this;
        }

        public Builder setFlashState(int flashState) {
            this.flashState = flashState;
            return this;
        }

        public Builder setTopContent(@Nullable String topContent) {
            this.topContent = topContent;
            return this;
        }

        public Builder setBottomContent(@Nullable String bottomContent) {
            this.bottomContent = bottomContent;
            return this;
        }

        public Builder setStartPos(@Nullable LatLng startPos) {
            this.startPos = startPos;
            return this;
        }

        public Builder setStartCoorIdx(int startCoorIdx) {
            this.startCoorIdx = startCoorIdx;
            return this;
        }

        public Builder setRotation(float rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder setEndPos(@Nullable LatLng endPos) {
            this.endPos = endPos;
            return this;
        }

        public Builder setEndCoorIdx(int endCoorIdx) {
            this.endCoorIdx = endCoorIdx;
            return this;
        }

        public Builder setIconPos(LatLng iconPos) {
            this.iconPos = iconPos;
            return this;
        }

        public Builder setIconCoorIdx(int iconCoorIdx) {
            this.iconCoorIdx = iconCoorIdx;
            return this;
        }

        public Builder setEventId(int eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder setRouteId(long routeId) {
            this.routeId = routeId;
            return this;
        }

        public Builder setLinkId(long linkId) {
            this.linkId = linkId;
            return this;
        }

        public Builder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        /**
         * Each call creates a new event, so one builder can produce several events, and later
         * setter calls do not reach events already built.
         */
        public NoParkEvent build() {
            NoParkEvent event = new NoParkEvent();
            event.state = this.state;
            event.topContent = this.topContent;
            event.bottomContent = this.bottomContent;
            // Only the reference is assigned, so the built event and the builder hold the same
            // LatLng object; the same holds for endPos and iconPos.
            event.startPos = this.startPos;
            event.startCoorIdx = this.startCoorIdx;
            event.rotation = this.rotation;
            event.endPos = this.endPos;
            event.endCoorIdx = this.endCoorIdx;
            event.scale = this.scale;
            event.iconPos = this.iconPos;
            event.iconCoorIdx = this.iconCoorIdx;
            // The order of these assignments has no effect, because each one writes a different
            // field.
            event.flashState = this.flashState;
            event.eventId = this.eventId;
            event.routeId = this.routeId;
            event.linkId = this.linkId;
            event.forceUpdate = this.forceUpdate;
            return event;
        }
    }
}
