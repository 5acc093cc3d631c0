/*
 * Lays tags out in rows inside its padding, hiding those past the row limit. onMeasure and
 * onLayout walk the children with the same wrap rule: a tag moves to a new row when it would
 * overflow the content width, unless it is first in its row. onMeasure sets tags at or beyond rows
 * to GONE and caps the height at rows rows; onLayout places the children. setMyTag rebuilds every
 * tag and sets the limit.
 */
package com.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.BaseValue;
import com.melleria.kxg.R;

/**
 * Lays its tags out left to right, wrapping into rows, and shows at most the given number of rows.
 */
public class MyTagView extends ViewGroup {
    /**
     * Gap between tags in both directions and their side padding, with half as their top and
     * bottom padding; 8dp is 16px at density 2.
     */
    private final int spacing = BaseValue.dp2px(8);
    private int rows;
    private OnTagClickListener onTagClickListener;

    public MyTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagClickListener {
        void onTagClick(View v);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * Null tags clear the view.
     */
    public void setMyTag(String[] tags, int rows) {
        this.rows = rows;
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            TextView textView = new TextView(getContext());
            textView.setText(tag);
            textView.setTextColor(getResources().getColor(R.color.myblack));
            textView.setBackgroundResource(R.drawable.shape_mytagview_bg);
            textView.setPadding(spacing, spacing / 2, spacing, spacing / 2);
            textView.setSingleLine();
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v);
                    }
                }
            });
            addView(textView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, row = 0, rowHeight = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
            // x > 0 lets a tag wider than the row sit alone on its row instead of wrapping before
            // it.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                row++;
                x = 0;
                height += rowHeight + spacing;
            }
            // Tags in rows at or beyond the limit are hidden.
            child.setVisibility(row < rows ? VISIBLE : GONE);
            x += child.getMeasuredWidth() + spacing;
            // Row height comes from the row's last tag; single-line tags share one height.
            rowHeight = child.getMeasuredHeight();
        }
        if (getChildCount() != 0) {
            height += rowHeight;
        }
        // Three rows of 40px tags with spacing 16 give 40+16+40+16+40 = 152; with rows 2 it is
        // capped at (40+16)*2 = 112.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                Math.min(height, (rowHeight + spacing) * rows) + getPaddingTop() + getPaddingBottom());
    }

    /**
     * Tags go inside the padding.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft(), y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The same wrap test as onMeasure, measured from the padding: a tag may reach up to
            // the width minus the right padding.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > r - l - getPaddingRight()) {
                x = getPaddingLeft();
                y += child.getMeasuredHeight() + spacing;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
        }
    }
}
