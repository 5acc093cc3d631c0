package com.melleria.kxg.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.base.http.HttpForVolley;
import com.melleria.kxg.bean.UserInfo;

/**
 * Base of the tab pages. onShow runs when the page's tab is shown and when it resumes in view.
 */
public class MyFragment extends Fragment {
    protected View view;
    protected HttpForVolley http;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        http = new HttpForVolley(getActivity());
    }

    /**
     * The answers still on their way would find the views gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        http.cancelAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onShow();
        }
    }

    public void onShow() {
    }

    public boolean isLogined() {
        return ((MyActivity) getActivity()).isLogined();
    }

    public boolean needLogin() {
        return ((MyActivity) getActivity()).needLogin();
    }

    public UserInfo getUserInfo() {
        return MyApplication.userInfo;
    }

    public void showToast(String str) {
        ((MyActivity) getActivity()).showToast(str);
    }

    public void startWebActivity(String title, String url) {
        Intent intent = new Intent(getActivity(), WebVideoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
