/*
 * Shows recharge card options, each with its card value and pay price. Tapping a row opens
 * PhoneRechargePayActivity. The activity receives the trimmed phone number from phoneEt and the
 * tapped RechargeListInfo. setEnable changes one shared flag and rebinds every row so that all row
 * views follow it.
 */
package com.melleria.kxg.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.views.MyEditText;
import com.melleria.kxg.R;
import com.melleria.kxg.bean.RechargeListInfo;
import com.melleria.kxg.center.PhoneRechargePayActivity;

import java.util.ArrayList;

public class RechargeListAdapter extends RecyclerView.Adapter<RechargeListAdapter.MyViewHolder> {
    private ArrayList<RechargeListInfo> datas;
    private Context context;
    MyEditText phoneEt;
    /**
     * Starts true and is applied to five views of each row on every bind.
     */
    boolean isEnable=true;
    public RechargeListAdapter(ArrayList<RechargeListInfo> datas,MyEditText phoneEt) {
        this.datas = datas;
        this.phoneEt = phoneEt;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup $parent, int $viewType) {
        context = $parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_rechargelist, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder $holder, final int $position) {

        // The enabled state is set on every bind so that recycled rows match the current flag.
        $holder.tv1.setEnabled(isEnable);
        $holder.tv2.setEnabled(isEnable);
        $holder.cardmonyTv.setEnabled(isEnable);
        $holder.paymoneyTv.setEnabled(isEnable);
        // When the layout is disabled, touches on it don't fire its click listener, so no payment
        // screen opens.
        $holder.layout.setEnabled(isEnable);

        $holder.cardmonyTv.setText(datas.get($position).cardnum);
        $holder.paymoneyTv.setText(datas.get($position).inprice);
        $holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PhoneRechargePayActivity.class);
                // The phone number is read when the row is tapped, not at bind, so it reflects
                // what the field holds at that moment.
                intent.putExtra("phoneNum",phoneEt.getText().toString().trim());
                // Passed whole under "data", as a Serializable RechargeListInfo.
                intent.putExtra("data", datas.get($position));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView cardmonyTv,paymoneyTv,tv1,tv2;
        private LinearLayout layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            cardmonyTv = (TextView) itemView.findViewById(R.id.cardmonyTv);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            paymoneyTv = (TextView) itemView.findViewById(R.id.paymoneyTv);
        }
    }

    public void setEnable(boolean $enable) {
        isEnable = $enable;
        // A full refresh is needed because the flag only reaches views through onBindViewHolder.
        notifyDataSetChanged();
    }
}
