/*
 * Shows the home tab: taps on the search and self-goods areas open their screens, and a vertical
 * list shows headline items fetched from the server once, when the view is first built. headInfos
 * is the one list the adapter reads, so getData appends to it and then notifies the adapter
 * instead of handing over a new list.
 */
package com.melleria.kxg.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melleria.kxg.R;
import com.melleria.kxg.adapter.HomeHappyHeadAdapter;
import com.melleria.kxg.bean.HomeTodayHeadInfo;
import com.melleria.kxg.home.selfgoods.SelfActivity;
import com.melleria.kxg.main.MyFragment;
import com.melleria.kxg.utils.MyHttp;

import java.util.ArrayList;

/**
 * Home tab: the search entry, the headlines row and the self-operated goods entry.
 */
public class HomeFragment extends MyFragment implements View.OnClickListener {
    /**
     * Shared with headAdapter and filled only by getData.
     */
    private ArrayList<HomeTodayHeadInfo> headInfos = new ArrayList<>();
    private HomeHappyHeadAdapter headAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view stays in the field across onCreateView calls, so a rebuilt view reuses it and
        // does not fetch the headlines again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home, null);
            view.findViewById(R.id.searchLayout).setOnClickListener(this);
            view.findViewById(R.id.selfLayout).setOnClickListener(this);
            RecyclerView headRv = (RecyclerView) view.findViewById(R.id.headRv);
            headRv.setLayoutManager(new LinearLayoutManager(getActivity()));
            headAdapter = new HomeHappyHeadAdapter(headInfos);
            headRv.setAdapter(headAdapter);
            getData();
        }
        return view;
    }

    private void getData() {
        MyHttp.homeHead(http, null, new MyHttp.MyHttpResult<ArrayList<HomeTodayHeadInfo>>() {
            @Override
            public void httpResult(Integer which, int code, String msg, ArrayList<HomeTodayHeadInfo> bean) {
                // A nonzero code shows the server's message and leaves the list as it is.
                if (code != 0) {
                    showToast(msg);
                } else {
                    headInfos.addAll(bean);
                    headAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks come only from the two layouts registered in onCreateView.
        switch (v.getId()) {
            case R.id.searchLayout:
                startActivity(new Intent(getActivity(), NewSearchActivity.class));
                break;
            case R.id.selfLayout:
                startActivity(new Intent(getActivity(), SelfActivity.class));
                break;
        }
    }
}
