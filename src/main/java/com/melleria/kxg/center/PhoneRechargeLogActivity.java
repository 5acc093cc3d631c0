/*
 * Shows the user's recharge history as a vertical list that is loaded page by page. The first page
 * is requested from initView behind a loading dialog, and later pages are requested when the
 * refresh layout calls loadMore. The page number moves on only after a non-empty page arrives, so
 * a failed or empty load asks for the same page again next time. The title-bar text opens the
 * dialer with a customer-service number.
 */
package com.melleria.kxg.center;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.base.refresh.RefreshLayout;
import com.base.refresh.SupportLayout;
import com.melleria.kxg.R;
import com.melleria.kxg.adapter.PhoneRechargeLogAdapter;
import com.melleria.kxg.bean.PhoneRechargeStatusInfo;
import com.melleria.kxg.main.MyActivity;
import com.melleria.kxg.utils.MyHttp;
import com.melleria.kxg.views.LoadingDialog;

import java.util.ArrayList;

public class PhoneRechargeLogActivity extends MyActivity implements SupportLayout.LoadMoreListener {


    /**
     * Collects the rows of every page loaded so far. The adapter holds this list, and each new
     * page is appended to it.
     */
    ArrayList<PhoneRechargeStatusInfo> statusInfos = new ArrayList<>();
    private PhoneRechargeLogAdapter adapter;


    @InjectView(R.id.title_right_text)
    TextView titleRightText;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Each request asks for 5 rows. pageNum starts at 1 and goes up by one per non-empty page, so
     * after two pages the next request asks for page 3.
     */
    int pageSize = 5;
    int pageNum = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phonerechargelog);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        setMyTitle("手机充值记录");
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setText("联系客服");

        initRv();
        LoadingDialog.getInstance(this).show();
        getData();
    }

    private void initRv() {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager manager = new LinearLayoutManager(PhoneRechargeLogActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new PhoneRechargeLogAdapter(statusInfos);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @OnClick(R.id.title_right_text)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_text:
                // ACTION_DIAL only opens the dialer with the number filled in. The user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400 000 0000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void loadMore() {
        getData();
    }

    private void getData() {
        MyHttp.getRechargeLog(http, null, pageNum, pageSize, new MyHttp.MyHttpResult() {
            @Override
            public void httpResult(Integer which, int code, String msg, Object bean) {
                // The dialog is dismissed on every response, including load-more responses that
                // never showed it.
                LoadingDialog.getInstance(PhoneRechargeLogActivity.this).dismiss();
                if (code != 0) {
                    showToast(msg);
                    refreshLayout.setLoadFailed();
                } else {
                    ArrayList<PhoneRechargeStatusInfo> statusInfo = (ArrayList<PhoneRechargeStatusInfo>) bean;
                    // A null or empty page tells the refresh layout that there is no more data.
                    // pageNum is left as it is, so the same page is asked for on the next
                    // loadMore.
                    if (statusInfo != null && statusInfo.size() != 0) {
                        refreshLayout.setLoadSuccess();
                        statusInfos.addAll(statusInfo);
                        adapter.notifyDataSetChanged();
                        pageNum++;
                    }else {
                        refreshLayout.setLoadNodata();
                    }
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        refreshLayout.setLoadClose();
    }
}
