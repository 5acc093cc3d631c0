/*
 * Cycles through an array of Spanned lines, showing each for INTERVAL milliseconds by reposting
 * itself as a Runnable on the view. setText of an array restarts at the first line and cancels any
 * pending change; detaching from the window cancels it too.
 */
package com.base.views;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows its lines one after the other, changing every few seconds.
 */
public class AutoTextView extends TextView implements Runnable {
    private static final int INTERVAL = 3000;
    private Spanned[] texts = new Spanned[0];
    private int index;

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(Spanned[] texts) {
        this.texts = texts;
        index = 0;
        // Clears a pending change so two loops never run at once.
        removeCallbacks(this);
        if (texts.length != 0) {
            setText(texts[0]);
            postDelayed(this, INTERVAL);
        }
    }

    @Override
    public void run() {
        // Wraps after the last line: with 3 lines the index goes 0, 1, 2, 0.
        index = (index + 1) % texts.length;
        setText(texts[index]);
        postDelayed(this, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this);
    }
}
