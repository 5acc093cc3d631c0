/*
 * Pays for one recharge option chosen on the previous screen. The number and the option arrive as
 * the intent extras "phoneNum" and "data". Tapping a method row asks the server for an order,
 * passing 1 for the Ali row and 2 for the WX row. The order id is stored, and the order is handed
 * to PayUtils, which reports back through payResult. On the success code the order status is
 * fetched, the number is saved for the recharge screen, and the success screen replaces this one.
 */
package com.melleria.kxg.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melleria.kxg.R;
import com.melleria.kxg.bean.PayInfo;
import com.melleria.kxg.bean.PhoneRechargeStatusInfo;
import com.melleria.kxg.bean.RechargeListInfo;
import com.melleria.kxg.main.MyActivity;
import com.melleria.kxg.utils.MyHttp;
import com.melleria.kxg.utils.PayUtils;
import com.melleria.kxg.utils.SPutils;
import com.melleria.kxg.views.LoadingDialog;

public class PhoneRechargePayActivity extends MyActivity implements PayUtils.PayResult {

    private String phoneNum;
    private RechargeListInfo data;

    /**
     * Set by the order callback and read by getRechargeStatus. It stays "" until an order has been
     * created.
     */
    private String orderId = "";

    @InjectView(R.id.moneyTv)
    TextView moneyTv;
    @InjectView(R.id.phoneTv)
    TextView phoneTv;
    @InjectView(R.id.wxLayout)
    LinearLayout wxLayout;
    @InjectView(R.id.aliLayout)
    LinearLayout aliLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phonerechargepay);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        setMyTitle("手机充值");
        Intent intent = getIntent();
        // Both extras must be present, because phoneNum and data are dereferenced right away.
        phoneNum = intent.getStringExtra("phoneNum");
        data = (RechargeListInfo) intent.getSerializableExtra("data");
        // The formatted number from the recharge screen loses its dashes here, so "138-1234-5678"
        // becomes "13812345678" for both the display and the order request.
        phoneNum = phoneNum.replace("-", "");
        moneyTv.setText(data.inprice);
        phoneTv.setText(phoneNum);
    }

    @OnClick({R.id.wxLayout, R.id.aliLayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wxLayout:
                getWXPayInfo();
                break;
            case R.id.aliLayout:
                getAliPayInfo();
                break;
        }
    }

    private void getAliPayInfo() {
        LoadingDialog.getInstance(this).show();
        MyHttp.getRechargeOrder(http, null, phoneNum, data.cardnum, data.cardid, 1, new MyHttp.MyHttpResult() {
            @Override
            public void httpResult(Integer which, int code, String msg, Object bean) {
                LoadingDialog.getInstance(PhoneRechargePayActivity.this).dismiss();
                if (code != 0) {
                    showToast(msg);
                } else {
                    // The order id is stored before payment starts, so that payResult can later
                    // query this order's status.
                    orderId = ((PayInfo) bean).order_id;
                    PayUtils.pay2Ali(PhoneRechargePayActivity.this, (PayInfo) bean, PhoneRechargePayActivity.this);
                }
            }
        });
    }

    private void getWXPayInfo() {
        LoadingDialog.getInstance(this).show();
        MyHttp.getRechargeOrder(http, null, phoneNum, data.cardnum, data.cardid, 2, new MyHttp.MyHttpResult() {
            @Override
            public void httpResult(Integer which, int code, String msg, Object bean) {
                LoadingDialog.getInstance(PhoneRechargePayActivity.this).dismiss();
                if (code != 0) {
                    showToast(msg);
                } else {
                    orderId = ((PayInfo) bean).order_id;
                    PayUtils.pay2WX(PhoneRechargePayActivity.this, (PayInfo) bean, PhoneRechargePayActivity.this);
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
                getRechargeStatus();
                break;
        }
    }

    private void getRechargeStatus() {
        LoadingDialog.getInstance(this).show();
        MyHttp.getRechargeStatus(http, null, orderId, new MyHttp.MyHttpResult() {
            @Override
            public void httpResult(Integer which, int code, String msg, Object bean) {
                LoadingDialog.getInstance(PhoneRechargePayActivity.this).dismiss();
                if (code != 0) {
                    showToast(msg);
                } else {
                    PhoneRechargeStatusInfo statusInfo = (PhoneRechargeStatusInfo) bean;
                    // The number is saved with "--" appended. PhoneRechargeActivity strips the
                    // dashes when it prefills the field, so the digits come back formatted in
                    // 3-4-4 groups.
                    SPutils.setRechargePhoneNum(statusInfo.game_userid + "--");
                    Intent intent = new Intent(PhoneRechargePayActivity.this, PhoneRechargeSuccessActivity.class);
                    intent.putExtra("PhoneRechargeStatusInfo", statusInfo);
                    startActivity(intent);
                    // Finishing removes the pay screen, so going back from the success screen does
                    // not return to an order that is already paid.
                    finish();
                }
            }
        });
    }
}
