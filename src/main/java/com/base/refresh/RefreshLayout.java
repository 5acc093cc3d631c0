/*
 * Turns a downward drag at the top of the list into a refresh request, and reaching the list's end
 * or tapping the footer into a load-more request. onFinishInflate puts a hidden header above the
 * list and a footer below it. onInterceptTouchEvent takes over a drag only when the list is at its
 * top; onTouchEvent then updates the header and, on release past refreshDistance, calls the
 * refresh listener. The owner must report each result through the setRefresh and setLoad methods,
 * which reset refreshing and loadState; until then further requests are ignored.
 */
package com.base.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.base.BaseValue;

/**
 * Wraps the RecyclerView given in its layout: a header shows while the list is pulled down from its
 * top and refreshing, a footer shows the load-more state. Reaching the end of the list, or tapping
 * the footer, asks for more.
 */
public class RefreshLayout extends SupportLayout {
    /**
     * IDLE lets loadMore run; LOADING blocks it until a setLoad call; NODATA blocks it until
     * setLoadSuccess or a refresh sets IDLE again.
     */
    private static final int IDLE = 0, LOADING = 1, NODATA = 2;
    private TextView headerTv;
    private TextView footerTv;
    private RecyclerView recyclerView;
    private boolean refreshing;
    private int loadState = IDLE;
    private float downY;
    private final int touchSlop;
    /**
     * Drag distance in pixels past which a release starts a refresh; at density 2.0 it is 60 * 2 +
     * 0.5, truncated to 120.
     */
    private final int refreshDistance = BaseValue.dp2px(60);

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The list must be the first child from the layout; zero height with weight 1 lets it fill
        // whatever the header and footer leave.
        recyclerView = (RecyclerView) getChildAt(0);
        LayoutParams params = (LayoutParams) recyclerView.getLayoutParams();
        params.height = 0;
        params.weight = 1;
        headerTv = state();
        headerTv.setVisibility(GONE);
        // Index 0 puts the header above the list; the footer is appended after it.
        addView(headerTv, 0);
        footerTv = state();
        footerTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        addView(footerTv);
        setLoadSuccess();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // canScrollVertically(1) being false means the stopped list can't move further
                // down, so it rests at its end.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !rv.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    private TextView state() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        int padding = BaseValue.dp2px(10);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private void loadMore() {
        // A refresh in flight, a load already running or a NODATA state each skip the request.
        if (loadMoreListener != null && loadState != LOADING && loadState != NODATA && !refreshing) {
            loadState = LOADING;
            footerTv.setText("正在加载...");
            loadMoreListener.loadMore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Only a downward move beyond the touch slop, with the list at its top and no refresh
            // running, is taken; the rest of the gesture then goes to this layout's onTouchEvent
            // instead of the list.
            return refreshListener != null && !refreshing && ev.getY() - downY > touchSlop
                    && !recyclerView.canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // downY was recorded on the ACTION_DOWN seen in onInterceptTouchEvent.
        float distance = ev.getY() - downY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                headerTv.setVisibility(VISIBLE);
                headerTv.setText(distance > refreshDistance ? "松开刷新" : "下拉刷新");
                return true;
            case MotionEvent.ACTION_UP:
                if (distance > refreshDistance) {
                    refreshing = true;
                    headerTv.setText("正在刷新...");
                    // A refresh starts the list over, so a NODATA footer is unlocked again.
                    loadState = IDLE;
                    refreshListener.refresh();
                } else {
                    headerTv.setVisibility(GONE);
                }
                return true;
        }
        // Returning true keeps the remaining events of the gesture coming here.
        return true;
    }

    public void setRefreshSuccess() {
        refreshing = false;
        headerTv.setVisibility(GONE);
    }

    public void setRefreshFailed() {
        refreshing = false;
        headerTv.setVisibility(GONE);
    }

    public void setLoadSuccess() {
        loadState = IDLE;
        footerTv.setText("上拉加载更多");
    }

    public void setLoadFailed() {
        loadState = IDLE;
        footerTv.setText("加载失败，点击重试");
    }

    public void setLoadNodata() {
        loadState = NODATA;
        footerTv.setText("没有更多了");
    }

    /**
     * Only a running load is reset; an idle, failed or NODATA footer keeps its text.
     */
    public void setLoadClose() {
        if (loadState == LOADING) {
            setLoadSuccess();
        }
    }
}
