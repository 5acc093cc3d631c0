package com.base.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holds the two listeners of a list wrapper: pull down to refresh, reach the end to load more.
 */
public abstract class SupportLayout extends LinearLayout {
    protected RefreshListener refreshListener;
    protected LoadMoreListener loadMoreListener;

    public SupportLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface RefreshListener {
        void refresh();
    }

    public interface LoadMoreListener {
        void loadMore();
    }
}
