/*
 * Gives each grid item after the first headerCount a share of spacing so all columns stay equally
 * wide, and paints those offsets with the paint's colour. getItemOffsets derives the four insets
 * from the item's column and row; onDraw recomputes them for each visible child and fills the
 * strips around it. A spanCount of 0 means the column count is read from a GridLayoutManager.
 */
package com.base.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing between grid cells, painted in a colour. The first headerCount items get none; with
 * includeEdge the outer edges are spaced too.
 */
public class NewGridDecoration extends RecyclerView.ItemDecoration {
    private final int headerCount;
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;
    private final Paint paint = new Paint();

    public NewGridDecoration(int headerCount, int spanCount, int spacing, int color, boolean includeEdge) {
        this.headerCount = headerCount;
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        paint.setColor(color);
    }

    private int spanCount(RecyclerView parent) {
        // A fixed count wins; with no count and no GridLayoutManager one column is used.
        if (spanCount > 0 || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return Math.max(spanCount, 1);
        }
        return ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - headerCount;
        if (position < 0) {
            return;
        }
        int spans = spanCount(parent);
        // position counts from the first item after the headers, so column 0 starts there.
        int column = position % spans;
        if (includeEdge) {
            // Each item's left plus right is spacing, and so are neighbours' facing sides. With
            // spacing 30 and 3 columns, columns get 30/10, 20/20 and 10/30.
            outRect.left = spacing - column * spacing / spans;
            outRect.right = (column + 1) * spacing / spans;
            // Only the first row gets top spacing while every row gets bottom spacing, so each gap
            // is counted once.
            outRect.top = position < spans ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            // Outer edges get none: spacing 30 and 3 columns give 0/20, 10/10 and 20/0, and
            // neighbours' facing sides still sum to 30.
            outRect.left = column * spacing / spans;
            outRect.right = spacing - (column + 1) * spacing / spans;
            // Rows after the first take the gap above them; no bottom inset is set.
            outRect.top = position >= spans ? spacing : 0;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect rect = new Rect();
            getItemOffsets(rect, child, parent, state);
            // Four strips: above and below the child, both stretched over the side insets, then
            // left and right of it.
            c.drawRect(child.getLeft() - rect.left, child.getTop() - rect.top, child.getRight() + rect.right, child.getTop(), paint);
            c.drawRect(child.getLeft() - rect.left, child.getBottom(), child.getRight() + rect.right, child.getBottom() + rect.bottom, paint);
            c.drawRect(child.getLeft() - rect.left, child.getTop(), child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + rect.right, child.getBottom(), paint);
        }
    }
}
