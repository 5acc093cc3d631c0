package com.melleria.kxg.views;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.melleria.kxg.R;

/**
 * The spinner shown while a request runs; one for the latest screen that asked.
 */
public class LoadingDialog extends Dialog {
    private static LoadingDialog instance;
    private static Context owner;

    private LoadingDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }

    public static LoadingDialog getInstance(Context context) {
        if (instance == null || owner != context) {
            owner = context;
            instance = new LoadingDialog(context);
        }
        return instance;
    }
}
