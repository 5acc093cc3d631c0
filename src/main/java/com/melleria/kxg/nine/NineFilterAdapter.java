/*
 * Grid adapter that shows each NineClassifyInfo's cat_name as a text cell and reports the tapped
 * cell's cat_id to the ClickItem callback. The list is held by reference, so its owner can fill it
 * later and call notifyDataSetChanged to show the new items.
 */
package com.melleria.kxg.nine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melleria.kxg.R;
import com.melleria.kxg.bean.NineClassifyInfo;

import java.util.ArrayList;

public class NineFilterAdapter extends RecyclerView.Adapter<NineFilterAdapter.MyViewHolder> {
    ClickItem clickItem;
    private Context context;
    private ArrayList<NineClassifyInfo> datas;

    public NineFilterAdapter(ArrayList<NineClassifyInfo> datas, ClickItem clickItem) {
        this.datas = datas;
        this.clickItem = clickItem;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The context is taken from the parent here, because the constructor receives none.
        context = viewGroup.getContext();
        // The cell is inflated without a parent, so the layout_ attributes on the item root are
        // not applied and the layout manager's defaults size it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_ninefilter, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        myViewHolder.textView.setText(datas.get(position).cat_name);
        myViewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this holder was bound.
                clickItem.getCatId(datas.get(position).cat_id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textView);
        }
    }

    public interface ClickItem {
        void getCatId(String cat_id);
    }
}
