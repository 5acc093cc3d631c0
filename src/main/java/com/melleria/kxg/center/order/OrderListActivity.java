/*
 * Shows the user's orders as a paged list with pull-to-refresh and load-more. onCreate injects the
 * views, wires the listeners and adapter, and only then calls getData, because the response
 * callback uses both adapter and refreshLayout. pageNum is the state the calls share: refresh
 * resets it to 1, and only a successful non-empty page advances it. The order list is the same
 * instance the adapter holds, so changing it and then calling notifyDataSetChanged redraws the
 * rows.
 */
package com.melleria.kxg.center.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.base.refresh.RefreshLayout;
import com.base.refresh.SupportLayout;
import com.melleria.kxg.R;
import com.melleria.kxg.main.MyActivity;
import com.melleria.kxg.utils.MyHttp;

import java.util.ArrayList;

public class OrderListActivity extends MyActivity implements SupportLayout.RefreshListener, SupportLayout.LoadMoreListener {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    private OrderListAdapter adapter;
    /**
     * Rows requested per call.
     */
    int pageSize = 10;
    /**
     * Next page to request. Page 1 replaces the list rather than appending to it.
     */
    int pageNum = 1;
    /**
     * Passed by reference into the adapter, which reads it directly.
     */
    ArrayList<OrderListBean> orderListBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderlist);
        // Must run before initView and initRC, which use the injected fields.
        ButterKnife.inject(this);
        initView();
        initRC();
        getData();
    }

    private void getData() {
        MyHttp.orderList(http, null, pageSize, pageNum, "", "", new MyHttp.MyHttpResult<ArrayList<OrderListBean>>() {
            @Override
            public void httpResult(Integer which, int code, String msg, ArrayList<OrderListBean> bean) {
                if (code == 0) {
                    // An empty page ends both spinners as no data. pageNum is not advanced, so the
                    // next load asks for the same page again. An empty page 1 leaves no orders.
                    if (bean == null || bean.size() == 0) {
                        if (pageNum == 1) {
                            orderListBeans.clear();
                            adapter.notifyDataSetChanged();
                        }
                        refreshLayout.setRefreshFailed();
                        refreshLayout.setLoadNodata();
                    } else {
                        // Example: refresh sets pageNum to 1, 10 rows arrive, the old rows are
                        // dropped, the 10 are added and pageNum becomes 2, so the next loadMore
                        // asks for page 2.
                        if (pageNum == 1) {
                            orderListBeans.clear();
                        }
                        orderListBeans.addAll(bean);
                        adapter.notifyDataSetChanged();
                        pageNum++;
                        refreshLayout.setRefreshSuccess();
                        refreshLayout.setLoadSuccess();
                    }
                } else {
                    // On an error code the server message is shown and pageNum is left as it was,
                    // so a retry asks for the same page.
                    showToast(msg);
                    refreshLayout.setLoadFailed();
                    refreshLayout.setRefreshFailed();
                }
            }
        });
    }

    private void initView() {
        setMyTitle("所有订单");
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void initRC() {
        recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new OrderListAdapter(orderListBeans, this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(adapter);

    }

    @Override
    public void refresh() {
        // Restarts from the first page. The list is cleared only when that response arrives.
        pageNum = 1;
        getData();
    }

    @Override
    public void loadMore() {
        // Uses pageNum as it stands, which is the page after the last one that loaded.
        getData();
    }
}
