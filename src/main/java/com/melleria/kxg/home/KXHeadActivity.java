/*
 * A screen that shows the plain layout under a fixed title; the title bar's back arrow closes it.
 */
package com.melleria.kxg.home;

import android.os.Bundle;

import com.melleria.kxg.R;
import com.melleria.kxg.main.MyActivity;

public class KXHeadActivity extends MyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        setMyTitle("开心头条");
    }
}
