/*
 * Right-side panel dialog listing category filters in a three-column grid. The owning activity
 * must be an NgtAty, because getData uses its http client. onCreate sizes the window, builds the
 * grid and then requests the categories through MyHttp.nineClassify. Results are appended to the
 * list shared with NineFilterAdapter, and a tapped category goes straight to the ClickItem passed
 * in. A failed request shows its message as a toast.
 */
package com.melleria.kxg.nine;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.base.BaseValue;
import com.base.utils.NewGridDecoration;
import com.melleria.kxg.R;
import com.melleria.kxg.bean.NineClassifyInfo;
import com.melleria.kxg.main.NgtAty;
import com.melleria.kxg.utils.MyHttp;

import java.util.ArrayList;

public class NineFilterDialog extends Dialog {

    ArrayList<NineClassifyInfo> nineClassifyInfos = new ArrayList<>();
    NineFilterAdapter.ClickItem clickItem;
    private NgtAty context;

    private RecyclerView recyclerView;
    private Toast toast;

    private NineFilterAdapter adapter;

    public NineFilterDialog(Activity context, NineFilterAdapter.ClickItem clickItem) {
        super(context, R.style.dialog);
        // The cast requires an NgtAty, whose http field getData uses to load categories.
        this.context = (NgtAty) context;
        this.clickItem = clickItem;
        // Must run before the content view is set, which happens later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_ninefilter);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // No dimming behind the panel, so the screen underneath stays fully visible.
        window.setDimAmount(0.0f);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Example: on a 1080-pixel-wide screen the panel is 972 pixels wide and spans the full
        // height.
        lp.width = (int) (this.context.getResources().getDisplayMetrics().widthPixels * 0.9);
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(lp);
        window.setGravity(Gravity.RIGHT);
        initView();
        // A Dialog's onCreate runs once, on its first show, so the categories are fetched once per
        // dialog instance.
        getData();
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager manager = new GridLayoutManager(context, 3);
        adapter = new NineFilterAdapter(nineClassifyInfos, clickItem);
        NewGridDecoration newGridDecoration = new NewGridDecoration(0, 3, BaseValue.dp2px(10.0f), Color.WHITE, false);
        recyclerView.addItemDecoration(newGridDecoration);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    private void getData() {

        MyHttp.nineClassify(context.http, 1, new MyHttp.MyHttpResult() {
            @Override
            public void httpResult(Integer which, int statue, String msg, Object obj) {
                if (statue != 0) {
                    showToast(msg);
                } else {
                    // Appends to the same list object the adapter holds, so notifyDataSetChanged
                    // shows the new items.
                    nineClassifyInfos.addAll((ArrayList<NineClassifyInfo>) obj);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void showToast(String str) {
        try {
            // Cancels the previous toast so a new message replaces it instead of queueing behind
            // it.
            if (toast != null)
                toast.cancel();
            toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
            toast.show();
        } catch (
                Exception e) {
            Log.e("error", "error:" + e.getMessage());
        }
    }


}
