/*
 * Shows all head items in a single row. getItemCount always returns 1, and binding turns every
 * entry's title into one Spanned array. Each title gets a red tag, and the whole array is passed
 * to an AutoTextView. A tap on the row opens KXHeadActivity. The list is held by reference, so the
 * caller's later changes appear on the next bind.
 */
package com.melleria.kxg.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.views.AutoTextView;
import com.melleria.kxg.R;
import com.melleria.kxg.bean.HomeTodayHeadInfo;
import com.melleria.kxg.home.KXHeadActivity;

import java.util.ArrayList;

public class HomeHappyHeadAdapter extends RecyclerView.Adapter<HomeHappyHeadAdapter.ViewHolder> {
    Context context;
    ArrayList<HomeTodayHeadInfo> homeTableInfos;

    public HomeHappyHeadAdapter(ArrayList<HomeTodayHeadInfo> $homeTableInfos) {
        this.homeTableInfos = $homeTableInfos;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup $parent, int $viewType) {
        // The context comes from the first parent and is reused both for inflation and for
        // starting the activity on click.
        if (context == null) context = $parent.getContext();
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hometable, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder $holder, final int $position) {
        // With an empty list, neither text nor a click listener is bound.
        if (homeTableInfos.size() == 0) return;
        $holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context,KXHeadActivity.class));
            }
        });
        if (homeTableInfos != null && homeTableInfos.size() != 0){
            Spanned[] hots = new Spanned[homeTableInfos.size()];
            for (int i=0;i<homeTableInfos.size();i++){
                // Type 0 gets the "hot" tag; any other type gets the "latest" tag.
                if(homeTableInfos.get(i).type == 0){
                    hots[i] = Html.fromHtml("<font color=\"#D81F1F\">[热门] </font>" + homeTableInfos.get(i).title);
                }else{
                    hots[i] = Html.fromHtml("<font color=\"#D81F1F\">[最新] </font>" + homeTableInfos.get(i).title);
                }
            }

            $holder.hotTv.setText(hots);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private AutoTextView hotTv;

        public ViewHolder(View itemView) {
            super(itemView);
            hotTv = (AutoTextView) itemView.findViewById(R.id.hotTv);
        }
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the list size, because that row carries every title.
        return 1;
    }

}
