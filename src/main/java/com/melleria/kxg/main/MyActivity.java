package com.melleria.kxg.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.base.http.HttpForVolley;
import com.melleria.kxg.R;
import com.melleria.kxg.center.LoginActivity;

import java.util.HashMap;

/**
 * Base of the app's screens: the open screens by class name, the HTTP helper, toasts, the title
 * bar and the login gate.
 */
public class MyActivity extends FragmentActivity {
    public static HashMap<String, Activity> activityMap = new HashMap<>();
    public HttpForVolley http;
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityMap.put(getClass().getName(), this);
        http = new HttpForVolley(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        http.cancelAll();
        if (activityMap.get(getClass().getName()) == this) {
            activityMap.remove(getClass().getName());
        }
    }

    public void showToast(String str) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Sets the title bar's text; its back arrow closes the screen.
     */
    public void setMyTitle(String title) {
        ((TextView) findViewById(R.id.title_text)).setText(title);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public boolean isLogined() {
        return !TextUtils.isEmpty(MyApplication.token);
    }

    /**
     * Opens the login screen when logged out; returns whether logged in.
     */
    public boolean needLogin() {
        if (!isLogined()) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        return true;
    }
}
