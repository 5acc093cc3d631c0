/*
 * Presents a three-level category picker as a panel on the right and reports the chosen cat_id to
 * a CheckId listener when one of its two buttons is tapped. Level one is filled from datas; a tap
 * there fills level two from that entry's child list and hides level three, and a tap in level two
 * fills level three from the grandchild list. Each grid works on copies made by toClientInfos, so
 * check flags never touch datas. cat_id holds the id of the last tapped entry at any level.
 */
package com.melleria.kxg.home.selfgoods;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.base.views.GridViewForScrollview;
import com.melleria.kxg.R;
import com.melleria.kxg.bean.SelfFilterClientInfo;
import com.melleria.kxg.bean.SelfFilterInfo;

import java.util.ArrayList;

/**
 * 筛选类别Dialog
 */

public class SelfFilterDialog extends Dialog implements SelfFilterAdapter.CheckItem, View.OnClickListener {
    ArrayList<SelfFilterInfo> datas = new ArrayList<>();
    private Toast toast;
    private SelfActivity context;

    ArrayList<SelfFilterClientInfo> selfFilterInfos1 = new ArrayList<>();
    ArrayList<SelfFilterClientInfo> selfFilterInfos2 = new ArrayList<>();
    ArrayList<SelfFilterClientInfo> selfFilterInfos3 = new ArrayList<>();

    private GridViewForScrollview gridView1, gridView2, gridView3;
    private TextView textView2, textView3;
    private Button cancelBtn, sureBtn;

    private SelfFilterAdapter adapter1, adapter2, adapter3;

    int position1, position2;

    String cat_id = "";

    public SelfFilterDialog(Activity context, ArrayList<SelfFilterInfo> datas, CheckId checkId) {
        // The context must be a SelfActivity or the cast fails. The title feature is requested
        // here because it has to be set before content is added in onCreate.
        super(context, R.style.dialog);
        this.context = (SelfActivity) context;
        this.datas = datas;
        this.checkId = checkId;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dialog runs onCreate once, on first show, so the grids and selections built here persist
        // across later shows until cancel resets them.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_selffilter);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        //窗口外不变暗
        window.setDimAmount(0f);

        WindowManager.LayoutParams lp = window.getAttributes();
        // 宽为屏幕的80%，高占满，靠右显示
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        // On a screen 1080 pixels wide, the width above works out to 864 pixels.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.RIGHT);
        // initView must run first because initData notifies adapter1.
        initView();
        initData();
    }

    private void initData() {
        // Rebuilds level one from fresh copies made by toClientInfos, replacing the previously
        // checked objects.
        selfFilterInfos1.clear();
        selfFilterInfos1.addAll(toClientInfos(datas));
        adapter1.notifyDataSetChanged();

    }


    private void initView() {
        gridView1 = (GridViewForScrollview) findViewById(R.id.gridView1);
        gridView2 = (GridViewForScrollview) findViewById(R.id.gridView2);
        gridView3 = (GridViewForScrollview) findViewById(R.id.gridView3);
        textView2 = (TextView) findViewById(R.id.textView2);
        textView3 = (TextView) findViewById(R.id.textView3);


        cancelBtn = (Button) findViewById(R.id.cancelBtn);
        sureBtn = (Button) findViewById(R.id.sureBtn);


        // The numbers 1 to 3 come back as which in checkItem and select the level to refill.
        adapter1 = new SelfFilterAdapter(1, selfFilterInfos1, context, this);
        adapter2 = new SelfFilterAdapter(2, selfFilterInfos2, context, this);
        adapter3 = new SelfFilterAdapter(3, selfFilterInfos3, context, this);
        gridView1.setAdapter(adapter1);
        gridView2.setAdapter(adapter2);
        gridView3.setAdapter(adapter3);
        cancelBtn.setOnClickListener(this);
        sureBtn.setOnClickListener(this);


    }


    public void showToast(String str) {
        try {
            // Cancelling the previous toast keeps rapid messages from queueing; any failure is
            // only logged.
            if (toast != null)
                toast.cancel();
            toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            Log.e("error", "error:" + e.getMessage());
        }
    }

    @Override
    public void checkItem(int which, int position, String cat_id) {
        // Taps at any level overwrite cat_id: tapping a level-one entry and then a level-two entry
        // reports the level-two id.
        this.cat_id = cat_id;
        switch (which) {
            case 1:
                // position1 is kept so later level-two taps can find their parent entry in datas.
                position1 = position;
                selfFilterInfos2.clear();
                selfFilterInfos2.addAll(toClientInfos(datas.get(position1).child));
                adapter2.notifyDataSetChanged();
                textView2.setText(datas.get(position1).name);
                textView2.setVisibility(View.VISIBLE);
                gridView2.setVisibility(View.VISIBLE);
                textView3.setVisibility(View.GONE);
                gridView3.setVisibility(View.GONE);
                // An entry with no children hides level two, leaving its own cat_id as the choice.
                if (selfFilterInfos2 == null || selfFilterInfos2.size() == 0) {
                    textView2.setVisibility(View.GONE);
                    gridView2.setVisibility(View.GONE);
                }
                break;
            case 2:
                position2 = position;
                selfFilterInfos3.clear();
                // A level-two tap can only happen after a level-one tap has filled that list, so
                // position1 is set here.
                selfFilterInfos3.addAll(toClientInfos(datas.get(position1).child.get(position2).child));
                adapter3.notifyDataSetChanged();
                textView3.setText(datas.get(position1).name + "/" + datas.get(position1).child.get(position2).name);
                textView3.setVisibility(View.VISIBLE);
                gridView3.setVisibility(View.VISIBLE);
                if (selfFilterInfos3 == null || selfFilterInfos3.size() == 0) {
                    textView3.setVisibility(View.GONE);
                    gridView3.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * A null or empty source yields an empty list; only cat_id and name are copied into new
     * objects, not the child lists.
     */
    ArrayList<SelfFilterClientInfo> toClientInfos(ArrayList<SelfFilterInfo> datas) {
        ArrayList<SelfFilterClientInfo> clientInfos = new ArrayList<>();
        if (datas != null && datas.size() != 0) {
            for (int i = 0; i < datas.size(); i++) {
                SelfFilterClientInfo selfFilterInfo = new SelfFilterClientInfo();
                selfFilterInfo.cat_id = datas.get(i).cat_id;
                selfFilterInfo.name = datas.get(i).name;
                clientInfos.add(selfFilterInfo);
            }

        }
        return clientInfos;
    }


    CheckId checkId;

    public interface CheckId {
        void onCheckId(String cat_id);
    }

    @Override
    public void onClick(View v) {
        // Only cancelBtn has its own branch; a sureBtn tap falls straight through to the report
        // below with the current cat_id.
        switch (v.getId()) {
            case R.id.cancelBtn:
                // Cancel hides levels two and three, rebuilds level one from datas and clears
                // cat_id, so the listener receives an empty id.
                textView2.setVisibility(View.GONE);
                gridView2.setVisibility(View.GONE);
                textView3.setVisibility(View.GONE);
                gridView3.setVisibility(View.GONE);
                initData();
                cat_id = "";
                break;
        }
        checkId.onCheckId(cat_id);
        dismiss();

    }
}
