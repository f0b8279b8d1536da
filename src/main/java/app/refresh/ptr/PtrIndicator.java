/*
 * Tracks the pull-to-refresh state as plain public fields. It records the finger's last touch
 * point, the damped drag offsets, the current and previous content positions, and thresholds
 * derived from the container height. onPressDown must come before onMove so that drag deltas start
 * from the press point. setCurrentPos moves the old position into lastPos, so the crossing checks
 * compare the two positions across one step. setContainerHeight rescales the refresh threshold
 * from refreshRatio.
 */
package app.refresh.ptr;

import android.graphics.PointF;

/**
 * 记录下拉刷新的位置、偏移与触摸状态
 */
public class PtrIndicator {

    public final static int POS_START = 0;

    public float offsetX;

    public float offsetY;

    public int offsetToRefresh = 0;

    // 用于记录每次滑动事件的上次位置
    public final PointF lastTouchPoint = new PointF();

    /**
     * setCurrentPos sets currentPos and lastPos together, and several checks below compare them to
     * find a crossing within a single step.
     */
    public int currentPos = 0;
    public int lastPos = 0;
    public int pressedPos = 0;
    public int keepPos = 0;
    /**
     * The refresh threshold as a ratio of containerHeight; setContainerHeight multiplies it back,
     * so 1.2 on a 200px container gives offsetToRefresh 240.
     */
    public float refreshRatio = 1.2f;
    public int containerHeight;
    /**
     * updatePos divides vertical finger travel by this value: at 1.7, a 34px drag yields offsetY
     * 20.
     */
    public float resistance = 1.7f;

    public boolean touching = false;

    // 保持高度
    public int customOffset = -1;

    public void setCustomOffset(int offset) {
        this.customOffset = offset;
    }

    /**
     * A negative customOffset, such as the default -1, means no custom keep height, so the
     * container height is used instead.
     */
    public int getKeepOffset() {
        return customOffset < 0 ? containerHeight : customOffset;
    }

    /**
     * lastTouchPoint is stored after the update, so each call reports only the movement since the
     * previous event; without a prior onPressDown the first delta is measured from a stale or zero
     * point.
     */
    public final void onMove(float currentX, float currentY) {
        float dis = currentY - lastTouchPoint.y;
        float disX = currentX - lastTouchPoint.x;
        updatePos(currentX, currentY, disX, dis);
        lastTouchPoint.set(currentX, currentY);
    }

    /**
     * Only the vertical offset is damped, and the horizontal offset is stored as is; the content
     * positions are not changed here.
     */
    public void updatePos(float currentX, float currentY, float offsetX, float offsetY) {
        setOffset(offsetX, offsetY / resistance);
    }

    public void setOffsetToRefresh(int offset) {
        // Keeps the ratio so a later setContainerHeight rescales the threshold; height 200 and
        // offset 240 give ratio 1.2. This is float division, so height 0 yields infinity rather
        // than an exception.
        refreshRatio = offset * 1.0f / containerHeight;
        offsetToRefresh = offset;
    }

    public float getLastPercent() {
        // A zero height returns 0 instead of dividing; lastPos 100 on a height of 200 gives 0.5.
        final float oldPercent = containerHeight == 0 ? 0 : lastPos * 1.0f / containerHeight;
        return oldPercent;
    }

    public float getCurrentPercent() {
        final float currentPercent = containerHeight == 0 ? 0 : currentPos * 1.0f / containerHeight;
        return currentPercent;
    }

    public boolean isOverOffsetToRefresh() {
        final int currentPos = this.currentPos;
        return currentPos >= getOffsetToRefresh();
    }

    public boolean isAtStartPos() {
        return currentPos == POS_START;
    }

    public boolean isAtPos(int to) {
        return currentPos == to;
    }

    public boolean isAboveStart() {
        return currentPos > POS_START;
    }

    public boolean hasJustLeftStartPosition() {
        return lastPos == POS_START && isAboveStart();
    }

    public void onPressDown(float x, float y) {
        touching = true;
        pressedPos = currentPos;
        lastTouchPoint.set(x, y);
    }

    public void onRelease() {
        touching = false;
    }

    public void saveKeepPos() {
        keepPos = currentPos;
    }

    /**
     * 超过回弹位置
     */
    public boolean isOverKeepPos() {
        return currentPos > getKeepOffset();
    }

    public boolean isAboveSavedKeepPos() {
        final int currentPos = this.currentPos;
        return currentPos >= keepPos;
    }


    /**
     * True only on the step that first reaches the threshold: with a threshold of 240, lastPos 230
     * and currentPos 245 give true, but a following step to 250 gives false because lastPos 245 is
     * no longer below it.
     */
    public boolean isCrossRefreshLine() {
        final int currentPos = this.currentPos;
        final int lastPos = this.lastPos;
        return lastPos < getOffsetToRefresh() && currentPos >= getOffsetToRefresh();
    }

    public boolean isOffsetNegative(int to) {
        return to < 0;
    }

    public boolean isTouching() {
        return touching;
    }

    public void updateOffsetToRefresh() {
        // The cast truncates toward zero: a ratio of 1.2 on a height of 199 gives 238.8, stored as
        // 238.
        offsetToRefresh = (int) (refreshRatio * containerHeight);
    }

    public int getOffsetToRefresh() {
        return offsetToRefresh;
    }

    public float getResistance() {
        return resistance;
    }

    public void setResistance(float resistance) {
        this.resistance = resistance;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setContainerHeight(int containerHeight) {
        this.containerHeight = containerHeight;
        // The threshold is recomputed from the stored ratio, so a pixel offset given earlier to
        // setOffsetToRefresh scales with the new height.
        updateOffsetToRefresh();
    }

    public int getContainerHeight() {
        return containerHeight;
    }

    /**
     * An empty hook that setCurrentPos calls after both positions are updated; a subclass can
     * override it to react to each move.
     */
    public void onUpdatePos(int to, int last) {

    }

    public boolean hasJustBackToStartPosition() {
        return lastPos != POS_START && isAtStartPos();
    }

    public boolean isCrossContainerHeight() {
        final int currentPos = this.currentPos;
        final int lastPos = this.lastPos;
        return lastPos < containerHeight && currentPos >= containerHeight;
    }

    /**
     * Calling this twice with the same value makes lastPos equal currentPos, so the crossing
     * checks then return false.
     */
    public final void setCurrentPos(int current) {
        lastPos = currentPos;
        currentPos = current;
        onUpdatePos(current, lastPos);
    }

    public void setOffset(float x, float y) {
        this.offsetX = x;
        this.offsetY = y;
    }

    public int getLastPos() {
        return lastPos;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public void setRefreshRatio(float refreshRatio) {
        this.refreshRatio = refreshRatio;
        // The threshold is updated at once from the current height; with a height of 0 it becomes
        // 0.
        this.offsetToRefresh = (int) (containerHeight * refreshRatio);
    }

    public float getRefreshRatio() {
        return refreshRatio;
    }

    /**
     * Copies only the two positions and the height; the threshold, the ratio, the offsets and the
     * touch state keep this instance's values.
     */
    public void copyFrom(PtrIndicator ptrSlider) {
        currentPos = ptrSlider.currentPos;
        lastPos = ptrSlider.lastPos;
        containerHeight = ptrSlider.containerHeight;
    }

    /**
     * pressedPos is captured in onPressDown, so this reports whether the position changed during
     * the current touch.
     */
    public boolean hasMovedSincePressed() {
        return currentPos != pressedPos;
    }
}
