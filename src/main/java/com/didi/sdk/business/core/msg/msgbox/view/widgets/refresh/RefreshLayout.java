/*
 * Lays out a header TextView made in code as child 0 and the first inflated child as the content,
 * both shifted down by the indicator's current position, so the header sits just above the
 * content. dispatchTouchEvent feeds every touch to the indicator and, while a pull is allowed,
 * moves the position instead of passing the move on; a release either starts a refresh or resets.
 * status goes from INIT to PREPARE on leaving the start and to LOADING on a release past the
 * refresh offset. refreshComplete moves it through COMPLETE, and reset returns it to INIT; the UI
 * handler chain hears each step.
 */
package com.didi.sdk.business.core.msg.msgbox.view.widgets.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.business.core.msg.R;

import app.refresh.ptr.PtrIndicator;
import app.refresh.ptr.RefreshHandler;
import app.refresh.ptr.RefreshUiHandler;
import app.refresh.ptr.RefreshUiHandlerChain;

/**
 * Pull to refresh over one content view: a pull down, when the handler says the content is at
 * its top, moves the content by the indicator's damped offset; let go past the refresh line, it
 * refreshes until refreshComplete. Every change reaches the UI handlers in turn.
 */
public class RefreshLayout extends ViewGroup {

    /**
     * Status values in the order a refresh passes through them; getStatus exposes the current one.
     */
    public static final byte STATUS_INIT = 1;
    public static final byte STATUS_PREPARE = 2;
    public static final byte STATUS_LOADING = 3;
    public static final byte STATUS_COMPLETE = 4;

    private final PtrIndicator indicator = new PtrIndicator();
    /**
     * Not final because removeRefreshUiHandler takes the chain it returns as the new head.
     */
    private RefreshUiHandlerChain uiHandlers = RefreshUiHandlerChain.create();
    private RefreshHandler refreshHandler;
    private final TextView header;
    /**
     * Null when nothing was inflated into the layout; touches then go only through the default
     * dispatch.
     */
    private View content;
    private byte status = STATUS_INIT;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setText(R.string.hh_msg_refresh_pull);
        header.setPadding(0, dp(16), 0, dp(16));
        header.setGravity(android.view.Gravity.CENTER);
        addView(header);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setRefreshHandler(RefreshHandler handler) {
        this.refreshHandler = handler;
    }

    public void addRefreshUiHandler(RefreshUiHandler handler) {
        RefreshUiHandlerChain.addHandler(uiHandlers, handler);
    }

    public void removeRefreshUiHandler(RefreshUiHandler handler) {
        uiHandlers = RefreshUiHandlerChain.removeHandler(uiHandlers, handler);
    }

    public PtrIndicator getIndicator() {
        return indicator;
    }

    public byte getStatus() {
        return status;
    }

    public boolean isRefreshing() {
        return status == STATUS_LOADING;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Index 1 because the constructor already added the header at index 0, so the first child
        // from XML comes second; any later children are measured but never laid out.
        content = getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The header takes its natural height, and every other child gets exactly the layout's
            // height, so the content fills the view.
            int height = child == header ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
            child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), height);
        }
        // The indicator is given the header's measured height and updated only when that height
        // changes.
        if (indicator.getContainerHeight() != header.getMeasuredHeight()) {
            indicator.setContainerHeight(header.getMeasuredHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // offset is the pull distance in pixels. With a 100-pixel header and offset 120, the
        // header spans 20 to 120 and the content starts at 120; at offset 0, the header lies
        // wholly above the view.
        int offset = indicator.getCurrentPos();
        header.layout(0, offset - header.getMeasuredHeight(), getMeasuredWidth(), offset);
        if (content != null) {
            content.layout(0, offset, getMeasuredWidth(), offset + content.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // While loading or without content, touches go straight to the children, so a second pull
        // cannot start during a refresh.
        if (content == null || status == STATUS_LOADING) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                indicator.onPressDown(e.getX(), e.getY());
                // The down is still passed on so the content can begin its own gesture, and
                // returning true keeps the later events of this gesture coming here.
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                indicator.onMove(e.getX(), e.getY());
                float dy = indicator.getOffsetY();
                // getOffsetY is used as this move's delta; a positive value means the finger moved
                // down.
                boolean pullingDown = dy > 0;
                boolean canPull = refreshHandler == null || refreshHandler.checkCanDoRefresh(this, content, header);
                // A downward pull starts moving the header only when no handler is set or the
                // handler allows a refresh. Once the header is out, moves in either direction keep
                // adjusting it.
                if ((pullingDown && canPull) || indicator.isAboveStart()) {
                    movePos(dy);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                indicator.onRelease();
                // A release with the header at the start is passed on like any other up, so the
                // content sees its tap or fling.
                if (indicator.isAboveStart()) {
                    onRelease();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private void movePos(float dy) {
        // Clamped so the position never drops below POS_START, however far the finger moves back
        // up.
        int to = Math.max(PtrIndicator.POS_START, (int) (indicator.getCurrentPos() + dy));
        indicator.setCurrentPos(to);
        // PREPARE is entered once per pull, only from INIT, at the moment the position first
        // leaves the start.
        if (indicator.hasJustLeftStartPosition() && status == STATUS_INIT) {
            status = STATUS_PREPARE;
            uiHandlers.onUIRefreshPrepare(this);
        }
        uiHandlers.onUIPositionChange(this, indicator.isTouching(), status, indicator);
        requestLayout();
    }

    private void onRelease() {
        // A release starts a refresh only after PREPARE and beyond the refresh offset; otherwise
        // reset puts the header straight back to the start.
        if (status == STATUS_PREPARE && indicator.isOverOffsetToRefresh()) {
            status = STATUS_LOADING;
            // While loading, the header is held open at the keep offset, not where the finger left
            // it.
            indicator.setCurrentPos(indicator.getKeepOffset());
            uiHandlers.onUIRefreshBegin(this);
            if (refreshHandler != null) {
                // The refresh handler is called after the UI handlers, so they already show
                // loading when the data is requested.
                refreshHandler.onRefreshBegin(this);
            }
        } else {
            reset();
        }
        requestLayout();
    }

    /** Ends a refresh: back to the start, the UI handlers told. */
    public void refreshComplete() {
        // When no refresh is running, onUIRefreshComplete is skipped, but the position and status
        // are still reset.
        if (status == STATUS_LOADING) {
            status = STATUS_COMPLETE;
            uiHandlers.onUIRefreshComplete(this);
        }
        reset();
        requestLayout();
    }

    private void reset() {
        indicator.setCurrentPos(PtrIndicator.POS_START);
        // onUIReset is sent only on a real change, so resetting from INIT is silent.
        if (status != STATUS_INIT) {
            status = STATUS_INIT;
            uiHandlers.onUIReset(this);
        }
    }
}
