/*
 * Shows categories as a single-choice list in which the chosen item displays its image marker. A
 * tap on an unselected item clears isClick on every entry and sets it on the tapped one. It then
 * refreshes all rows and reports that entry's cat_id through ClickItem. A tap on the item that is
 * already selected does nothing. The isClick flags in the caller's list are the only selection
 * state.
 */
package com.melleria.kxg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melleria.kxg.R;
import com.melleria.kxg.bean.NineClassifyInfo;

import java.util.ArrayList;

public class NineClassifyAdapter extends RecyclerView.Adapter<NineClassifyAdapter.MyViewHolder> {
    private Context context;
    ArrayList<NineClassifyInfo> nineClassifyInfos;
    ClickItem clickItem;

    public NineClassifyAdapter(ArrayList<NineClassifyInfo> nineClassifyInfos, ClickItem clickItem) {
        this.nineClassifyInfos = nineClassifyInfos;
        this.clickItem = clickItem;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup $parent, int $viewType) {
        context = $parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_nineclassify, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder $holder, final int position) {
        // The listener captures the position as it was at bind time, and every selection change
        // rebinds all rows.
        $holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!nineClassifyInfos.get(position).isClick){
                    for (int i=0;i<nineClassifyInfos.size();i++){
                        nineClassifyInfos.get(i).isClick =false;
                    }
                    nineClassifyInfos.get(position).isClick =true;
                    // The rows are refreshed before the callback runs, so the list data already
                    // reflects the new selection when getCatId is called.
                    notifyDataSetChanged();
                    clickItem.getCatId(nineClassifyInfos.get(position).cat_id);
                }
            }
        });
        $holder.textView.setText(nineClassifyInfos.get(position).cat_name);
        // Visibility is set in both branches because holders are recycled; otherwise a reused row
        // could keep another item's marker.
        if(nineClassifyInfos.get(position).isClick){
            $holder.imageView.setVisibility(View.VISIBLE);
        }else{
            $holder.imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return nineClassifyInfos.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView imageView;
        public MyViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
        }
    }
    /**
     * Receives the cat_id of the newly selected entry, and only when the selection changes.
     */
    public interface ClickItem{
        void getCatId(String cat_id);
    }
}
