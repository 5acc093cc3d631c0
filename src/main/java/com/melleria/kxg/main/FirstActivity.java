/*
 * Entry screen that on every resume reads the "TO" intent extra and the SPutils flag to decide
 * whether to open NgtAty or just close. A TO_H request first clears the shared activityMap. A TO_Q
 * request, the default, launches NgtAty, records the flag and finishes.
 */
package com.melleria.kxg.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.melleria.kxg.utils.SPutils;

//  【】第一界面activity
public class FirstActivity extends MyActivity {


    public static final int TO_Q = 0;
    public static final int TO_H = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        int TO = getIntent().getIntExtra("TO", TO_Q);
        if (TO == TO_H) {
            activityMap.clear();
        }
        // With the flag already set and more than one entry in activityMap, a TO_Q request only
        // closes this screen and does not launch NgtAty again.
        if (SPutils.getIsToNgt() && activityMap.size() > 1 && TO == TO_Q) {
            finish();
        } else
            try {
                if (TO == TO_Q) {
                    startActivity(new Intent(FirstActivity.this, NgtAty.class));
                    SPutils.setIsToNgt(true);
                    FirstActivity.this.finish();
                } else {
                    // Resets the extra on this activity's own intent, so a later resume takes the
                    // TO_Q path instead of repeating TO_H.
                    getIntent().putExtra("TO", TO_Q);

                }
            } catch (Exception e) {

            }
    }


}
