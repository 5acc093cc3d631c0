/*
 * Lets the user pay one order: a tap on the Alipay or WeChat row asks the server for that order's
 * payment data, and PayUtils then hands it to the chosen payment app. The outcome comes back
 * through payResult. Failure, cancellation and processing only show a toast and keep the screen
 * open for another try, while success refreshes the open order screen chosen by fromWhere and
 * closes this one.
 */
package com.melleria.kxg.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melleria.kxg.R;
import com.melleria.kxg.bean.PayInfo;
import com.melleria.kxg.center.order.OrderDetailActivity;
import com.melleria.kxg.center.order.OrderListActivity;
import com.melleria.kxg.main.MyActivity;
import com.melleria.kxg.utils.MyHttp;
import com.melleria.kxg.utils.PayUtils;
import com.melleria.kxg.views.LoadingDialog;

/**
 * Pays the "order_id" extra, of amount "money", with WeChat or Alipay. Once paid, the screen named
 * by "fromWhere" (0 the order list, 1 the order detail) reloads and this one closes.
 */
public class PayActivity extends MyActivity implements View.OnClickListener, PayUtils.PayResult {
    /**
     * Read once from the intent and sent with each payment request.
     */
    private String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        setMyTitle("订单支付");
        order_id = getIntent().getStringExtra("order_id");
        ((TextView) findViewById(R.id.moneyTv)).setText("¥ " + getIntent().getStringExtra("money"));
        findViewById(R.id.wxLayout).setOnClickListener(this);
        findViewById(R.id.aliLayout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The Alipay row maps to 1 and any other click, which is the WeChat row, maps to 2, the
        // numbering getPayinfo expects.
        final int type = v.getId() == R.id.aliLayout ? 1 : 2;
        // The loading dialog stays up until the server answers, whatever code comes back.
        LoadingDialog.getInstance(this).show();
        MyHttp.getPayinfo(http, null, order_id, type, new MyHttp.MyHttpResult<PayInfo>() {
            @Override
            public void httpResult(Integer which, int code, String msg, PayInfo bean) {
                LoadingDialog.getInstance(PayActivity.this).dismiss();
                if (code != 0) {
                    showToast(msg);
                } else if (type == 1) {
                    PayUtils.pay2Ali(PayActivity.this, bean, PayActivity.this);
                } else {
                    PayUtils.pay2WX(PayActivity.this, bean, PayActivity.this);
                }
            }
        });
    }

    @Override
    public void payResult(int result) {
        switch (result) {
            case -4:
                showToast("支付失败");
                break;
            case -3:
                showToast("支付取消");
                break;
            case -2:
                showToast("支付正在处理");
                break;
            case -1:
                showToast("支付成功");
                if (getIntent().getIntExtra("fromWhere", 0) == 0) {
                    // activityMap holds the open screen of that class, if there is one; when the
                    // list is not open there is nothing to refresh.
                    OrderListActivity list = (OrderListActivity) activityMap.get(OrderListActivity.class.getName());
                    if (list != null) {
                        list.refresh();
                    }
                } else {
                    OrderDetailActivity detail = (OrderDetailActivity) activityMap.get(OrderDetailActivity.class.getName());
                    if (detail != null) {
                        detail.refresh();
                    }
                }
                // Only a successful payment closes the screen.
                finish();
                break;
        }
    }
}
