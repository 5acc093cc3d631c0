/*
 * Binds one card per order. Each card gets a status label, a row of action buttons chosen by
 * order_status and shipping_status, and one inflated child view per goods line. Every click reads
 * its order from the clicked view's tag. Cancel and confirm-receipt open a confirmation dialog
 * whose listener calls the server. On success that listener calls the activity's refresh, which
 * reloads from page 1. Pay opens PayActivity, the logistics button fetches records into a dialog,
 * and tapping the card opens the order detail screen.
 */
package com.melleria.kxg.center.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melleria.kxg.R;
import com.melleria.kxg.pay.PayActivity;
import com.melleria.kxg.utils.MyHttp;
import com.melleria.kxg.views.LoadingDialog;
import com.melleria.kxg.views.SureCancelDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.MyViewHolder> {
    private ArrayList<OrderListBean> datas;
    /**
     * Runs once the user confirms. The loading dialog is dismissed in both outcomes. On code 0 the
     * list reloads from page 1, so the card shows the order's new status.
     */
    SureCancelDialog.SureListener cancelOrderListener = new SureCancelDialog.SureListener<OrderListBean>() {
        @Override
        public void sureListener(OrderListBean o) {
            LoadingDialog.getInstance(context).show();
            MyHttp.cancelOrder(context.http, null, o.order_id, new MyHttp.MyHttpResult() {
                @Override
                public void httpResult(Integer which, int code, String msg, Object bean) {
                    LoadingDialog.getInstance(context).dismiss();
                    if (code != 0) {
                        context.showToast(msg);
                    } else {
                        context.showToast("订单取消成功!");
                        context.refresh();
                    }

                }
            });
        }
    };
    /**
     * 确认收货
     */
    SureCancelDialog.SureListener sureGetListener = new SureCancelDialog.SureListener<OrderListBean>() {
        @Override
        public void sureListener(OrderListBean o) {
            // Same flow as cancelOrderListener, but calls sureGet for the chosen order.
            LoadingDialog.getInstance(context).show();
            MyHttp.sureGet(context.http, null, o.order_id, new MyHttp.MyHttpResult() {
                @Override
                public void httpResult(Integer which, int code, String msg, Object bean) {
                    LoadingDialog.getInstance(context).dismiss();
                    if (code != 0) {
                        context.showToast(msg);
                    } else {
                        context.showToast("确认收货成功!");
                        context.refresh();
                    }

                }
            });
        }
    };
    /**
     * The concrete activity type is needed because the listeners reach its http, showToast and
     * refresh, besides using it as the inflater context.
     */
    private OrderListActivity context;
    private SureCancelDialog cancelOrderDialog;
    private SureCancelDialog sureGetDialog;
    /**
     * One dialog reused for every logistics lookup.
     */
    private  WuLiuDialog wuLiuDialog;

    /**
     * Both dialogs are one instance per activity, so each click in onClick sets its own text,
     * listener and target order again.
     */
    public OrderListAdapter(ArrayList<OrderListBean> datas, OrderListActivity context) {
        this.datas = datas;
        this.context = context;
        this.cancelOrderDialog = SureCancelDialog.getInstance(context);
        this.sureGetDialog = SureCancelDialog.getInstance(context);
        cancelOrderDialog.setText("确认取消订单吗?");
        sureGetDialog.setText("你确定已收到宝贝了吗?");
        wuLiuDialog=new WuLiuDialog(context);


    }

    @Override
    public OrderListAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with no parent, so the root layout's own width and height attributes are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_orderlist, null);
        return new OrderListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderListAdapter.MyViewHolder myViewHolder, int i) {
        OrderListBean orderListBean = datas.get(i);
        // The card's tag is set on every bind; onClick reads it when the card itself is tapped.
        myViewHolder.itemView.setTag(orderListBean);
        List<OrderListBean.OrderGoodsBean> order_goods = orderListBean.order_goods;
        // Holders are recycled, so the status label is cleared and the button row hidden first;
        // only the status branches below set them again.
        myViewHolder.payTypeTv.setText("");
        myViewHolder.buttonLayout.setVisibility(View.GONE);
        // Only types 1 and 2 set the area label; any other value leaves the text as it was.
        if (orderListBean.type==1){
            myViewHolder.goodsTypeTv.setText("推广专区");
        }
        if (orderListBean.type==2){
            myViewHolder.goodsTypeTv.setText("自营专区");
        }

        // Example: three goods lines give "共3件商品，合计:", and a null list gives 0.
        myViewHolder.goodsNumTv.setText("共" + ((order_goods == null) ? 0 : order_goods.size()) + "件商品，合计:");
        myViewHolder.orderMoneyTv.setText(orderListBean.total_money);
        // A pending order shows cancel and pay. Both buttons are tagged here with this order so
        // onClick knows which one to act on.
        if (orderListBean.order_status == 1 || orderListBean.order_status == 2) {//待支付
            myViewHolder.payTypeTv.setText("等待支付");
            myViewHolder.buttonLayout.setVisibility(View.VISIBLE);
            myViewHolder.lookTv.setVisibility(View.GONE);
            myViewHolder.sureTv.setVisibility(View.GONE);
            myViewHolder.cancelTv.setVisibility(View.VISIBLE);
            myViewHolder.toPayTv.setVisibility(View.VISIBLE);
            myViewHolder.cancelTv.setTag(orderListBean);
            myViewHolder.toPayTv.setTag(orderListBean);
        }
        // Cancelled orders get a label only; the button row stays hidden from the reset above.
        if (orderListBean.order_status == 5 || orderListBean.order_status == 6 || orderListBean.order_status == 7) {//已取消
            myViewHolder.payTypeTv.setText("已取消");
        }
        if (orderListBean.order_status == 3 && orderListBean.shipping_status == 1) {//已支付
            myViewHolder.payTypeTv.setText("已支付");
        }
        if (orderListBean.order_status == 4 && orderListBean.shipping_status == 1) {//已支付
            myViewHolder.payTypeTv.setText("已支付");
        }
        if (orderListBean.order_status == 4 && orderListBean.shipping_status == 2) {//发货中
            myViewHolder.payTypeTv.setText("发货中");
        }
        // A shipped order shows the logistics and confirm-receipt buttons instead.
        if (orderListBean.order_status == 4 && orderListBean.shipping_status == 3) {//已发货
            myViewHolder.payTypeTv.setText("已发货");
            myViewHolder.buttonLayout.setVisibility(View.VISIBLE);
            myViewHolder.lookTv.setVisibility(View.VISIBLE);
            myViewHolder.sureTv.setVisibility(View.VISIBLE);
            myViewHolder.cancelTv.setVisibility(View.GONE);
            myViewHolder.toPayTv.setVisibility(View.GONE);
            myViewHolder.lookTv.setTag(orderListBean);
            myViewHolder.sureTv.setTag(orderListBean);
        }
        if (orderListBean.order_status == 4 && orderListBean.shipping_status == 4) {//完成
            // A pair matched by no branch, such as status 3 with shipping 2, keeps an empty label
            // and no buttons.
            myViewHolder.payTypeTv.setText("完成");
        }
        // Clears the goods views left from the previous binding of this recycled holder; with no
        // goods the card shows none.
        myViewHolder.viewLayout.removeAllViews();
        if (order_goods == null || order_goods.size() == 0) {
            return;
        }
        // A fresh child view is inflated for every goods line on every bind; these views are not
        // recycled.
        for (int i1 = 0; i1 < order_goods.size(); i1++) {
            OrderListBean.OrderGoodsBean orderGoodsBean = orderListBean.order_goods.get(i1);
            View goods_view = LayoutInflater.from(context).inflate(R.layout.item_orderlistgoods, null);
            GoodViewHolder goodViewHolder = new GoodViewHolder(goods_view);
            // The image is loaded asynchronously and center-cropped into the row's image view.
            Glide.with(context).load(orderGoodsBean.goods_images).centerCrop().into(goodViewHolder.goodsImg);
            goodViewHolder.goodsMoneyTv.setText(orderGoodsBean.goods_price);
            // goods_number is a string here, so this reads, for example, "数量: 2".
            goodViewHolder.goodsNumTv.setText("数量: " + orderGoodsBean.goods_number);
            goodViewHolder.goodsNormsTv.setText("规格: " + orderGoodsBean.specification_name);
            goodViewHolder.goodsNameTv.setText(orderGoodsBean.goods_name);
            // If addView throws, the exception is swallowed and only that goods row is left out.
            try {
                myViewHolder.viewLayout.addView(goodViewHolder.itemView);
            } catch (Exception e) {
            }
        }


    }

    @Override
    public int getItemCount() {
        // Counts the list shared with the activity, which must notify after each change.
        return datas.size();
    }

    /**
     * Holds one card's views. A single click handler serves the four buttons and the card itself.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView goodsTypeTv;
        private TextView payTypeTv;
        private LinearLayout viewLayout;
        private TextView goodsNumTv;
        private TextView orderMoneyTv;
        private LinearLayout buttonLayout;
        private TextView cancelTv;
        private TextView toPayTv;
        private TextView lookTv;
        private TextView sureTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            goodsTypeTv = (TextView) itemView.findViewById(R.id.goodsTypeTv);
            payTypeTv = (TextView) itemView.findViewById(R.id.payTypeTv);
            viewLayout = (LinearLayout) itemView.findViewById(R.id.viewLayout);
            goodsNumTv = (TextView) itemView.findViewById(R.id.goodsNumTv);
            orderMoneyTv = (TextView) itemView.findViewById(R.id.orderMoneyTv);
            buttonLayout = (LinearLayout) itemView.findViewById(R.id.buttonLayout);
            cancelTv = (TextView) itemView.findViewById(R.id.cancelTv);
            toPayTv = (TextView) itemView.findViewById(R.id.toPayTv);
            lookTv = (TextView) itemView.findViewById(R.id.lookTv);
            sureTv = (TextView) itemView.findViewById(R.id.sureTv);
            cancelTv.setOnClickListener(this);
            toPayTv.setOnClickListener(this);
            lookTv.setOnClickListener(this);
            sureTv.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Buttons become visible only in a status branch that also tags them with the current
            // order, so a visible button always carries its own order.
            OrderListBean orderListBean = (OrderListBean) v.getTag();
            switch (v.getId()) {
                case R.id.cancelTv://取消订单
                    cancelOrderDialog.setText("确认取消订单吗?");
                    cancelOrderDialog.setOnSureListener(cancelOrderListener);
                    cancelOrderDialog.setObject(orderListBean);
                    cancelOrderDialog.show();
                    break;
                case R.id.toPayTv:
                    Intent payIntent = new Intent(context, PayActivity.class);
                    // PayActivity receives the total as a string, the order id and a fromWhere of
                    // 0.
                    payIntent.putExtra("money", orderListBean.total_money);
                    payIntent.putExtra("order_id", orderListBean.order_id);
                    payIntent.putExtra("fromWhere", 0);
                    context.startActivity(payIntent);
                    break;
                case R.id.lookTv:
                    lookWuLiu(orderListBean);
                    break;
                case R.id.sureTv:
                    sureGetDialog.setText("你确定已收到宝贝了吗?");
                    sureGetDialog.setOnSureListener(sureGetListener);
                    sureGetDialog.setObject(orderListBean);
                    sureGetDialog.show();

                    break;
                // Matches the card root, which in the item layout carries this id.
                case R.id.item_orderlist:
                    Intent detailIntent = new Intent(context, OrderDetailActivity.class);
                    detailIntent.putExtra("order_id", orderListBean.order_id);
                    System.out.println(orderListBean.order_id);
                    context.startActivity(detailIntent);
                    break;
            }
        }
    }

    /**
     * Used here only to look up the views of one goods row built in onBindViewHolder.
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
     * Shows the loading dialog, then requests the order's logistics records. On code 0 the shared
     * dialog is shown with the returned list; otherwise the server message is toasted.
     */
    void lookWuLiu(OrderListBean orderListBean) {
        LoadingDialog.getInstance(context).show();
        MyHttp.lookWuLiu(context.http, null, orderListBean.order_id, new MyHttp.MyHttpResult<ArrayList<WuLiuBean>>() {
            @Override
            public void httpResult(Integer which, int code, String msg, ArrayList<WuLiuBean> bean) {
                LoadingDialog.getInstance(context).dismiss();
                if (code != 0) {
                    context.showToast(msg);
                } else {
                    wuLiuDialog.show();
                    wuLiuDialog.setData(bean);
                }
            }
        });

    }


}
