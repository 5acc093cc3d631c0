/*
 * Wraps TextWatcher so a listener gets the view itself and the whole current text as a String,
 * with the watcher's start, before and count, on each change.
 */
package com.base.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

/**
 * EditText that reports each change with the whole text as a String.
 */
public class MyEditText extends EditText {
    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface TextChanged {
        void textChanged(View view, String s, int start, int before, int count);
    }

    /**
     * Each call adds another watcher; earlier listeners keep being called.
     */
    public void addMyTextChangedListener(final TextChanged textChanged) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // before characters at start were replaced by count new ones.
                textChanged.textChanged(MyEditText.this, s.toString(), start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
