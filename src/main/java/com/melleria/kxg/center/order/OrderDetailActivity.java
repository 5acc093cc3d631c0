/*
 * Shows one order's details and the actions allowed for its current state. onCreate injects views,
 * reads order_id from the intent and builds the dialogs, then getIntentData requests the order
 * through MyHttp.orderDetail. On code 0 the result is stored in the field bean and initView fills
 * the screen. order_status and shipping_status decide which buttons appear. Cancel and
 * confirm-receipt go through confirmation dialogs whose listeners call MyHttp and, on success,
 * call refresh. refresh reloads this screen and the order list. The handlers read bean.order_id,
 * so they depend on a prior successful load.
 */
package com.melleria.kxg.center.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melleria.kxg.R;
import com.melleria.kxg.main.MyActivity;
import com.melleria.kxg.main.WebVideoActivity;
import com.melleria.kxg.pay.PayActivity;
import com.melleria.kxg.utils.MyHttp;
import com.melleria.kxg.views.LoadingDialog;
import com.melleria.kxg.views.SureCancelDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderDetailActivity extends MyActivity {

    @InjectView(R.id.orderNumTv)
    TextView orderNumTv;
    @InjectView(R.id.orderTypeTv)
    TextView orderTypeTv;
    @InjectView(R.id.payNumTv)
    TextView payNumTv;
    @InjectView(R.id.addressImg)
    ImageView addressImg;
    @InjectView(R.id.peopleTv)
    TextView peopleTv;
    @InjectView(R.id.phoneTv)
    TextView phoneTv;
    @InjectView(R.id.addressTv)
    TextView addressTv;
    @InjectView(R.id.timeTv)
    TextView timeTv;
    @InjectView(R.id.allMoneyTv)
    TextView allMoneyTv;
    @InjectView(R.id.wlMoneyTv)
    TextView wlMoneyTv;
    @InjectView(R.id.cardMoneyTv)
    TextView cardMoneyTv;
    @InjectView(R.id.overMoneyTv)
    TextView overMoneyTv;
    @InjectView(R.id.biMoneyTv)
    TextView biMoneyTv;
    @InjectView(R.id.payMoneyTv)
    TextView payMoneyTv;
    @InjectView(R.id.cancelTv)
    TextView cancelTv;
    @InjectView(R.id.toPayTv)
    TextView toPayTv;
    @InjectView(R.id.lookTv)
    TextView lookTv;
    @InjectView(R.id.sureTv)
    TextView sureTv;
    @InjectView(R.id.payNumNameTv)
    TextView payNumNameTv;
    @InjectView(R.id.payMoneyTypeTv)
    TextView payMoneyTypeTv;
    @InjectView(R.id.buttonLayout)
    LinearLayout buttonLayout;
    @InjectView(R.id.payNumLayout)
    LinearLayout payNumLayout;
    @InjectView(R.id.viewLayout)
    LinearLayout viewLayout;


    /**
     * Both confirmation dialogs come from SureCancelDialog.getInstance(this). onClick sets the
     * text and the listener again right before each show, so the right action runs even if both
     * fields hold the same dialog object.
     */
    private SureCancelDialog cancelOrderDialog;
    private SureCancelDialog sureGetDialog;
    private WuLiuDialog wuLiuDialog;
    /**
     * Used only for the detail request; the cancel, confirm, pay and tracking actions use
     * bean.order_id from the loaded order.
     */
    private String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail);
        ButterKnife.inject(this);

        // When the extra is absent, order_id is null and is passed to the detail request as is.
        order_id = getIntent().getStringExtra("order_id");

        initDialog();
        getIntentData();
    }

    private void initDialog(){
        cancelOrderDialog = SureCancelDialog.getInstance(this);
        sureGetDialog = SureCancelDialog.getInstance(this);
        cancelOrderDialog.setText("确认取消订单吗?");
        sureGetDialog.setText("你确定已收到宝贝了吗?");
        wuLiuDialog = new WuLiuDialog(this);
    }

    /**
     * Despite its name, it loads the order from the network, and refresh calls it again to reload.
     * The title is set on every call.
     */
    public void getIntentData(){
        setMyTitle("订单详情");
        // Any exception from showing the loading dialog is swallowed so the request below is still
        // sent.
        try {
            LoadingDialog.getInstance(this).show();
        } catch (Exception e) {
        }
        // The callback gets a status code and message. 0 means success; any other code shows msg
        // as a toast and leaves the screen unchanged.
        MyHttp.orderDetail(http,null,order_id,new MyHttp.MyHttpResult<OrderDetailBean>() {
            @Override
            public void httpResult(Integer which, int code, String msg, OrderDetailBean bean) {
                try {
                    LoadingDialog.getInstance(OrderDetailActivity.this).dismiss();
                } catch (Exception e) {
                }
                if(code != 0){
                    showToast(msg);
                }else{
                    // The field is updated before initView so that later button handlers act on
                    // the order just shown.
                    OrderDetailActivity.this.bean = bean;
                    initView(bean);
                }
            }
        });
    }

    /**
     * Holds the last successfully loaded order and is null until the first success. The cancel,
     * pay, tracking and confirm handlers all dereference it.
     */
    OrderDetailBean bean;
    public void initView(OrderDetailBean bean){

        orderNumTv.setText(bean.order_sn);//订单编号

        // Hidden first so that after a refresh the buttons reappear only if the new status still
        // qualifies.
        buttonLayout.setVisibility(View.GONE);
        // Statuses 1 and 2 show cancel and pay and hide the tracking and confirm buttons.
        if(bean.order_status == 1 || bean.order_status == 2){
            orderTypeTv.setText("等待支付");
            payMoneyTypeTv.setText("需付款:");
            buttonLayout.setVisibility(View.VISIBLE);
            lookTv.setVisibility(View.GONE);
            sureTv.setVisibility(View.GONE);
            cancelTv.setVisibility(View.VISIBLE);
            toPayTv.setVisibility(View.VISIBLE);
            cancelTv.setTag(bean);
            toPayTv.setTag(bean);
        }
        // These are independent ifs, not else-if, and each status pair sets its own label. A pair
        // that matches none, for example order_status 3 with shipping_status 2, leaves the label
        // text as it was before.
        if(bean.order_status == 5 || bean.order_status == 6 || bean.order_status == 7){
            orderTypeTv.setText("已取消");
        }
        if(bean.order_status == 3 && bean.shipping_status == 1){
            orderTypeTv.setText("已支付");
        }
        if(bean.order_status == 4 && bean.shipping_status == 1){
            orderTypeTv.setText("已支付");
        }
        if(bean.order_status == 4 && bean.shipping_status == 2){
            orderTypeTv.setText("发货中");
        }
        // Only order_status 4 with shipping_status 3 shows the tracking and confirm-receipt
        // buttons and hides cancel and pay.
        if(bean.order_status == 4 && bean.shipping_status == 3){
            orderTypeTv.setText("已发货");
            buttonLayout.setVisibility(View.VISIBLE);
            lookTv.setVisibility(View.VISIBLE);
            sureTv.setVisibility(View.VISIBLE);
            cancelTv.setVisibility(View.GONE);
            toPayTv.setVisibility(View.GONE);
            lookTv.setTag(bean);
            sureTv.setTag(bean);
        }
        if(bean.order_status == 4 && bean.shipping_status == 4){
            orderTypeTv.setText("完成");
        }

        // The transaction-number row is made visible only when transaction_sn is non-empty;
        // nothing here hides it when it is empty.
        if(!TextUtils.isEmpty(bean.transaction_sn)){
            payNumTv.setText(bean.transaction_sn);
            payNumLayout.setVisibility(View.VISIBLE);
        }

        peopleTv.setText(bean.consignee);
        phoneTv.setText(bean.mobile);
        addressTv.setText("收货地址: "+ bean.address);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // add_time is taken as seconds and multiplied by 1000L, keeping the product in long
        // arithmetic; for example 1500000000 becomes 1500000000000 ms. The pattern is formatted in
        // the device's default locale and time zone.
        timeTv.setText(format.format(new Date(bean.add_time*1000L)));

        allMoneyTv.setText("¥ " + bean.total_money);
        wlMoneyTv.setText("¥ " + bean.postage_money);
        // payMoneyTv starts as the unpaid amount and is overwritten if a pay entry with pay_id 2
        // or 3 follows.
        payMoneyTv.setText("¥ " + bean.unpaid);
        if(bean.pays != null && bean.pays.size() != 0){
            // Maps each pay_id to a view: 1 to overMoneyTv, 2 and 3 to payMoneyTv (with the Alipay
            // or WeChat transaction label), 4 to biMoneyTv and 5 to cardMoneyTv. Other ids are
            // ignored, and a later entry with the same id overwrites an earlier one.
            for (OrderDetailBean.PaysBean pay : bean.pays) {
                if(pay.pay_id == 1){
                    overMoneyTv.setText("¥ " + pay.pay_price);
                }
                if(pay.pay_id == 2){
                    payNumNameTv.setText("支付宝交易号:");
                    payMoneyTv.setText("¥ " + pay.pay_price);
                }
                if(pay.pay_id == 3){
                    payNumNameTv.setText("微信交易号:");
                    payMoneyTv.setText("¥ " + pay.pay_price);
                }
                if(pay.pay_id == 4){
                    biMoneyTv.setText("¥ " + pay.pay_price);
                }
                if(pay.pay_id == 5){
                    cardMoneyTv.setText("¥ " + pay.pay_price);
                }
            }
        }

        List<OrderDetailBean.OrderGoodsBean> order_goods = bean.order_goods;
        // Cleared before adding rows so a reload does not duplicate the goods list.
        viewLayout.removeAllViews();
        if(order_goods != null && order_goods.size() != 0){
            for (int i = 0; i < order_goods.size(); i++) {
                final OrderDetailBean.OrderGoodsBean orderGoodsBean = order_goods.get(i);
                // Inflated with a null parent, so the row's root layout_ attributes are ignored
                // and addView gives it the container's default layout params.
                View goods_view = LayoutInflater.from(this).inflate(R.layout.item_orderlistgoods, null);
                GoodViewHolder goodViewHolder = new GoodViewHolder(goods_view);

                Glide.with(this).load(orderGoodsBean.goods_images).centerCrop().into(goodViewHolder.goodsImg);
                goodViewHolder.goodsMoneyTv.setText(orderGoodsBean.goods_price);
                goodViewHolder.goodsNumTv.setText("数量: " + orderGoodsBean.goods_number);
                goodViewHolder.goodsNormsTv.setText("规格: "+ orderGoodsBean.specification_name);
                goodViewHolder.goodsNameTv.setText(orderGoodsBean.goods_name);

                // A tap opens WebVideoActivity with the goods name and URL only when goods_url is
                // non-empty; otherwise it does nothing. orderGoodsBean is final so the listener
                // can capture it.
                goods_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(orderGoodsBean.goods_url)) {
                            Intent intent = new Intent(OrderDetailActivity.this, WebVideoActivity.class);
                            intent.putExtra("title", orderGoodsBean.goods_name);
                            intent.putExtra("url", orderGoodsBean.goods_url);
                            startActivity(intent);
                        }
                    }
                });

                // If addView throws, that row is dropped and the loop moves on to the next item.
                try {
                    viewLayout.addView(goodViewHolder.itemView);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Uses RecyclerView.ViewHolder only to hold one inflated goods row and its child views; no
     * adapter is involved, and the row is added to viewLayout through itemView.
     */
    class GoodViewHolder extends RecyclerView.ViewHolder {

        private ImageView goodsImg;
        private TextView goodsNameTv;
        private TextView goodsNumTv;
        private TextView goodsNormsTv;
        private TextView goodsMoneyTv;

        public GoodViewHolder(View itemView) {
            super(itemView);
            goodsImg = (ImageView) itemView.findViewById(R.id.goodsImg);
            goodsNameTv = (TextView) itemView.findViewById(R.id.goodsNameTv);
            goodsNumTv = (TextView) itemView.findViewById(R.id.goodsNumTv);
            goodsNormsTv = (TextView) itemView.findViewById(R.id.goodsNormsTv);
            goodsMoneyTv = (TextView) itemView.findViewById(R.id.goodsMoneyTv);
        }
    }

    /**
     * Ignores the dialog's object argument and cancels the order in the field bean. On success it
     * shows a toast and calls refresh; on failure it shows the server message.
     */
    SureCancelDialog.SureListener cancelOrderListener = new SureCancelDialog.SureListener() {
        @Override
        public void sureListener(Object o) {
            LoadingDialog.getInstance(OrderDetailActivity.this).show();
            // The callback's bean parameter shadows the field; only code and msg are read.
            MyHttp.cancelOrder(http,null,bean.order_id, new MyHttp.MyHttpResult() {
                @Override
                public void httpResult(Integer which, int code, String msg, Object bean) {
                    LoadingDialog.getInstance(OrderDetailActivity.this).dismiss();
                    if(code != 0){
                        showToast(msg);
                    }else{
                        showToast("订单取消成功!");
                        refresh();
                    }
                }
            });
        }
    };

    /**
     * Same flow as cancelOrderListener, but confirms receipt through MyHttp.sureGet.
     */
    SureCancelDialog.SureListener sureGetListener = new SureCancelDialog.SureListener() {
        @Override
        public void sureListener(Object o) {
            LoadingDialog.getInstance(OrderDetailActivity.this).show();
            MyHttp.sureGet(http,null,bean.order_id, new MyHttp.MyHttpResult() {
                @Override
                public void httpResult(Integer which, int code, String msg, Object bean) {
                    LoadingDialog.getInstance(OrderDetailActivity.this).dismiss();
                    if(code != 0){
                        showToast(msg);
                    }else{
                        showToast("确认收货成功!");
                        refresh();
                    }
                }
            });
        }
    };

    /**
     * Each step has its own try, so a failed reload does not stop the order-list refresh and the
     * reverse.
     */
    public void refresh(){
        try {
            getIntentData();
        } catch (Exception e) {
        }
        // If activityMap has no OrderListActivity entry, or the entry is another type, the
        // resulting exception is caught and ignored.
        try {
            OrderListActivity aty = (OrderListActivity) activityMap.get(OrderListActivity.class.getName());
            aty.refresh();
        } catch (Exception e) {
        }
    }

    /**
     * One handler for the four action buttons, chosen by view id.
     */
    @OnClick({R.id.cancelTv, R.id.toPayTv, R.id.lookTv, R.id.sureTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancelTv://取消订单
                cancelOrderDialog.setText("确认取消订单吗?");
                cancelOrderDialog.setOnSureListener(cancelOrderListener);
                cancelOrderDialog.setObject("");
                cancelOrderDialog.show();
                break;
            case R.id.toPayTv://去支付
                // Passes the unpaid amount, the order id and fromWhere 1 to PayActivity.
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("money", bean.unpaid);
                intent.putExtra("order_id", bean.order_id);
                intent.putExtra("fromWhere", 1);
                startActivity(intent);
                break;
            case R.id.lookTv://查看物流
                lookWuLiu();
                break;
            case R.id.sureTv://确认收货
                sureGetDialog.setText("你确定已收到宝贝了吗?");
                sureGetDialog.setOnSureListener(sureGetListener);
                sureGetDialog.setObject("");
                sureGetDialog.show();
                break;
        }
    }

    /**
     * Requests the tracking entries for the loaded order. On code 0 it shows wuLiuDialog and then
     * hands it the list; otherwise it shows the message.
     */
    void lookWuLiu(){
        LoadingDialog.getInstance(this).show();
        MyHttp.lookWuLiu(http,null,bean.order_id,new MyHttp.MyHttpResult<ArrayList<WuLiuBean>>() {
            @Override
            public void httpResult(Integer which, int code, String msg, ArrayList<WuLiuBean> bean) {
                LoadingDialog.getInstance(OrderDetailActivity.this).dismiss();
                if(code != 0){
                    showToast(msg);
                }else{
                    wuLiuDialog.show();
                    wuLiuDialog.setData(bean);
                }
            }
        });
    }

}
