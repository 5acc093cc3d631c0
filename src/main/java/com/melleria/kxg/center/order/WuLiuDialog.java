/*
 * Lists an order's parcels, inflating one row per WuLiuBean into listLayout. Tapping a row closes
 * the dialog and opens WebVideoActivity with the parcel's company name as title and its url. The
 * container is found only in onCreate, which Dialog runs on its first show, so setData must come
 * after show.
 */
package com.melleria.kxg.center.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melleria.kxg.R;
import com.melleria.kxg.main.WebVideoActivity;

import java.util.ArrayList;

/**
 * An order's parcels: company and tracking number a row; a row opens its tracking page.
 */
public class WuLiuDialog extends Dialog {
    /**
     * Kept as an Activity to inflate rows and to start the tracking page.
     */
    private Activity context;
    private LinearLayout listLayout;

    public WuLiuDialog(Activity context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wuliu);
        // Sized as SureCancelDialog, so the rows added after show have room.
        getWindow().getAttributes().width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.82);
        listLayout = (LinearLayout) findViewById(R.id.listLayout);
    }

    /**
     * Call after show, which creates the rows' container.
     */
    public void setData(ArrayList<WuLiuBean> datas) {
        // Rows of an earlier call are removed, so each call replaces the list.
        listLayout.removeAllViews();
        for (final WuLiuBean bean : datas) {
            // Inflating with the parent but not attaching gives the row LinearLayout params;
            // addView attaches it below.
            View row = LayoutInflater.from(context).inflate(R.layout.item_wuliu, listLayout, false);
            ((TextView) row.findViewById(R.id.nameTv)).setText(bean.delivery_name);
            ((TextView) row.findViewById(R.id.numTv)).setText(bean.delivery_sn);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed first so the dialog is not left showing behind the opened page.
                    dismiss();
                    Intent intent = new Intent(context, WebVideoActivity.class);
                    intent.putExtra("title", bean.delivery_name);
                    intent.putExtra("url", bean.url);
                    context.startActivity(intent);
                }
            });
            listLayout.addView(row);
        }
    }
}
