/*
 * Backs one category grid in the filter dialog, drawing each entry's name and styling the checked
 * one red. A tap on an unchecked entry unchecks every entry in the list, checks the tapped one,
 * redraws, and reports which, position and cat_id through CheckItem; which tells the listener
 * which grid fired. The list is the one passed in, so its contents and check flags are shared with
 * the caller.
 */
package com.melleria.kxg.home.selfgoods;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melleria.kxg.R;
import com.melleria.kxg.bean.SelfFilterClientInfo;

import java.util.ArrayList;

/**
 * 筛选类别的适配器
 */

public class SelfFilterAdapter extends BaseAdapter {
    int which; //哪个GridView
    ArrayList<SelfFilterClientInfo> selfFilterInfos;
    Context context;

    public SelfFilterAdapter(int which, ArrayList<SelfFilterClientInfo> selfFilterInfos, Context context, CheckItem checkItem) {
        this.selfFilterInfos = selfFilterInfos;
        this.context = context;
        this.checkItem = checkItem;
        this.which = which;
    }

    @Override
    public int getCount() {
        return selfFilterInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the list entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SelfFilterAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new SelfFilterAdapter.ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_selffilter, null);
            holder.textView = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        } else {
            holder = (SelfFilterAdapter.ViewHolder) convertView.getTag();
        }
        // A fresh listener is attached on every bind, so a recycled row reports its current
        // position. Tapping the already checked entry does nothing, so a choice can't be undone
        // from here and the callback never repeats for it.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selfFilterInfos.get(position).isChecked) {
                    for (SelfFilterClientInfo mSelfFilterInfo : selfFilterInfos) {
                        mSelfFilterInfo.isChecked = false;
                    }
                    selfFilterInfos.get(position).isChecked = true;
                    notifyDataSetChanged();
                    checkItem.checkItem(which, position, selfFilterInfos.get(position).cat_id);
                }

            }
        });


        // Both branches set background and color because a recycled row may still carry the other
        // state.
        if (selfFilterInfos.get(position).isChecked == true) {
            holder.textView.setBackgroundResource(R.drawable.shape_selffilter_bg);
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.myred));
        } else {
            holder.textView.setBackgroundResource(R.drawable.shape_mytagview_bg);
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.myblack));
        }

        holder.textView.setText(selfFilterInfos.get(position).name);
        return convertView;
    }

    class ViewHolder {
        TextView textView;

    }

    CheckItem checkItem;
    public interface CheckItem {
        void checkItem(int which, int position, String cat_id);
    }

}
