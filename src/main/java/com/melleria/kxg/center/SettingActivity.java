package com.melleria.kxg.center;

import android.os.Bundle;

import com.melleria.kxg.R;
import com.melleria.kxg.main.MyActivity;

public class SettingActivity extends MyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        setMyTitle("设置");
    }
}
