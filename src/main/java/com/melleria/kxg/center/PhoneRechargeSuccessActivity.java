/*
 * Shows a payment-result screen for a phone recharge. onCreate sets the layout and injects the
 * views first, because initView writes straight into those fields. initView reads a
 * PhoneRechargeStatusInfo from the intent extra "PhoneRechargeStatusInfo" and copies its amount,
 * info, time, trade number and user id into the text views. It then picks the payment-method icon
 * and label from trade_type. The return button opens NgtAty.
 */
package com.melleria.kxg.center;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melleria.kxg.R;
import com.melleria.kxg.bean.PhoneRechargeStatusInfo;
import com.melleria.kxg.main.MyActivity;
import com.melleria.kxg.main.NgtAty;

public class PhoneRechargeSuccessActivity extends MyActivity {

    @InjectView(R.id.moneyTv)
    TextView moneyTv;
    @InjectView(R.id.infoTv)
    TextView infoTv;
    @InjectView(R.id.timeTv)
    TextView timeTv;
    @InjectView(R.id.statusImg)
    ImageView statusImg;
    @InjectView(R.id.statusTv)
    TextView statusTv;
    @InjectView(R.id.orderTv)
    TextView orderTv;
    @InjectView(R.id.phoneTv)
    TextView phoneTv;
    @InjectView(R.id.returnBtn)
    Button returnBtn;

    private PhoneRechargeStatusInfo statusInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phonerechargesuccess);
        ButterKnife.inject(this);
        initView();
    }

    private void initView(){
        setMyTitle("支付成功");
        // Precondition: the caller must put a serializable PhoneRechargeStatusInfo under this key;
        // without it statusInfo is null and the first setText below throws NullPointerException.
        statusInfo = (PhoneRechargeStatusInfo) getIntent().getSerializableExtra("PhoneRechargeStatusInfo");

        moneyTv.setText(statusInfo.uordercash);//订单金额
        infoTv.setText(statusInfo.order_info);
        timeTv.setText(statusInfo.trade_time);
        orderTv.setText(statusInfo.trade_no);
        phoneTv.setText(statusInfo.game_userid);

        // Only trade_type 1 picks the Alipay icon and label; every other value, 0 included, falls
        // to the WeChat branch.
        if(statusInfo.trade_type == 1){
            statusImg.setImageResource(R.mipmap.ic_ali_black);
            statusTv.setText("支付宝支付");
        }else{
            statusImg.setImageResource(R.mipmap.ic_wx_black);
            statusTv.setText("微信支付");
        }
    }

    @OnClick(R.id.returnBtn)
    public void onClick() {
        // Starts NgtAty with a plain intent with no flags, and this method does not call finish.
        startActivity(new Intent(this, NgtAty.class));
    }
}
