/*
 * Renders one phone top-up record per row, showing amount, order info, time, trade number and
 * account number. Each row also gets a payment-method icon and label and a status text. Status
 * codes are checked with separate ifs that each set the text. The text colour is first reset to
 * gray, then overridden for codes 2, 9 and 10.
 */
package com.melleria.kxg.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melleria.kxg.R;
import com.melleria.kxg.bean.PhoneRechargeStatusInfo;

import java.util.ArrayList;

public class PhoneRechargeLogAdapter extends RecyclerView.Adapter<PhoneRechargeLogAdapter.MyViewHolder> {
    private ArrayList<PhoneRechargeStatusInfo> datas;
    private Context context;

    public PhoneRechargeLogAdapter(ArrayList<PhoneRechargeStatusInfo> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup $parent, int $viewType) {
        // The context is kept so that onBindViewHolder can resolve the gray colour resource.
        context = $parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_phonerechargelog, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder $holder, int $position) {
        PhoneRechargeStatusInfo data = datas.get($position);
        $holder.moneyTv.setText(data.inprice);
        $holder.infoTv.setText(data.order_info);
        $holder.timeTv.setText(data.trade_time);
        $holder.orderTv.setText(data.trade_no);
        $holder.phoneTv.setText(data.game_userid);
        // trade_type 1 shows Alipay; any other value is shown as WeChat Pay.
        if(data.trade_type==1){
            $holder.statusImg.setImageResource(R.mipmap.ic_ali_black);
            $holder.typeTv.setText("支付宝支付");
        }else{
            $holder.statusImg.setImageResource(R.mipmap.ic_wx_black);
            $holder.typeTv.setText("微信支付");
        }
        // The gray reset comes first on every bind, so a recycled row never keeps the colour set
        // for an earlier record.
        $holder.statusTv.setTextColor(ContextCompat.getColor(context, R.color.mygray));
        // Status codes: 0 awaiting payment, 1 paid, 2 top-up succeeded, 8 refunded, 9 top-up
        // failed, -1 operator maintenance or insufficient balance, 10 top-up in progress. Any
        // other code leaves statusTv's text unchanged.
        if(data.status==0) $holder.statusTv.setText("待付款");
        if(data.status==1) $holder.statusTv.setText("付款成功");
        if(data.status==2) {
            $holder.statusTv.setText("充值成功");
            // Codes 2, 9 and 10 each get their own opaque ARGB text colour in place of gray.
            $holder.statusTv.setTextColor(0xFF3BCC3B);
        }
        if(data.status==8) $holder.statusTv.setText("已退款");
        if(data.status==9) {
            $holder.statusTv.setText("充值失败");
            $holder.statusTv.setTextColor(0xFFE91501);
        }
        if(data.status==-1) $holder.statusTv.setText("运营商维护,账户余额不足");
        if(data.status==10) {
            $holder.statusTv.setText("充值中");
            $holder.statusTv.setTextColor(0xFFFCBC24);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView moneyTv;
        private TextView infoTv;
        private TextView timeTv;
        private TextView orderTv;
        private TextView phoneTv;
        private TextView typeTv;
        private TextView statusTv;
        private ImageView statusImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            moneyTv = (TextView) itemView.findViewById(R.id.moneyTv);
            infoTv = (TextView) itemView.findViewById(R.id.infoTv);
            phoneTv = (TextView) itemView.findViewById(R.id.phoneTv);
            statusTv = (TextView) itemView.findViewById(R.id.statusTv);
            timeTv = (TextView) itemView.findViewById(R.id.timeTv);
            statusImg = (ImageView) itemView.findViewById(R.id.statusImg);
            typeTv = (TextView) itemView.findViewById(R.id.typeTv);
            orderTv = (TextView) itemView.findViewById(R.id.orderTv);
        }
    }
}
