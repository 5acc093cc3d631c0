/*
 * Shows a goods list filtered by keyword, sort order, category and sid, and lets the user change
 * the first three through a search box, two sort radio buttons and a category filter dialog.
 * onCreate reads cat_id and sid from the intent, adds a GoodsFragment built from them and requests
 * the category tree; a successful reply creates the filter dialog. The search button, the sort
 * buttons and the dialog callback each store their value in a field and push keyword, sort and
 * cat_id together through setSelfValue. sid reaches the fragment only at creation.
 */
package com.melleria.kxg.home.selfgoods;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.base.BaseValue;
import com.base.views.MyEditText;
import com.melleria.kxg.R;
import com.melleria.kxg.bean.SelfFilterInfo;
import com.melleria.kxg.home.GoodsFragment;
import com.melleria.kxg.main.MyActivity;
import com.melleria.kxg.utils.MyHttp;
import com.melleria.kxg.utils.XunfeiUtils;

import java.util.ArrayList;

public class SelfActivity extends MyActivity implements SelfFilterDialog.CheckId, RadioGroup.OnCheckedChangeListener {

    @InjectView(R.id.backImg)
    ImageView backImg;
    @InjectView(R.id.searchEt)
    MyEditText searchEt;
    @InjectView(R.id.xunfeiImg)
    ImageView xunfeiImg;
    @InjectView(R.id.cancelImg)
    ImageView cancelImg;
    @InjectView(R.id.searchTv)
    TextView searchTv;
    @InjectView(R.id.hotRb)
    RadioButton hotRb;
    @InjectView(R.id.newRb)
    RadioButton newRb;
    @InjectView(R.id.filterLayout)
    LinearLayout filterLayout;
    @InjectView(R.id.radioGroup)
    RadioGroup radioGroup;

    private GoodsFragment goodsFragment;
    private SelfFilterDialog filterDialog;

    /**
     * Current query state mirrored in goodsFragment; each push sends all three of keyword, sort
     * and cat_id, so a field changed without a push is only picked up by the next push. sort
     * starts at "2", matching hotRb being checked in initView.
     */
    String keyword = "";
    String sort = "2";
    String cat_id = "";
    String sid = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self);
        // Injection precedes initView, which uses the bound views, and getIntentData precedes
        // initView so the fragment is built with the intent's cat_id and sid.
        ButterKnife.inject(this);
        getIntentData();
        initView();
        getData();
    }


    private void getIntentData() {
        String cat_id = getIntent().getStringExtra("cat_id");
        String sid = getIntent().getStringExtra("sid");
        if (!TextUtils.isEmpty(cat_id)) {
            this.cat_id = cat_id;
        }
        if (!TextUtils.isEmpty(sid)) {
            this.sid = sid;
        }
    }

    /**
     * A nonzero code shows msg and leaves filterDialog null, which the filter button checks before
     * retrying this request. Each success replaces the dialog with a new one built from the
     * returned tree.
     */
    private void getData() {
        MyHttp.selfClassify(http, null, new MyHttp.MyHttpResult<ArrayList<SelfFilterInfo>>() {
            @Override
            public void httpResult(Integer which, int code, String msg, ArrayList<SelfFilterInfo> bean) {
                if (code != 0) {
                    showToast(msg);
                } else {
                    filterDialog = new SelfFilterDialog(SelfActivity.this, bean, SelfActivity.this);
                }
            }
        });
    }


    private void initView() {
        goodsFragment = GoodsFragment.getInstanceForSelf(keyword, sort, cat_id, sid);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fm.beginTransaction();
        beginTransaction.add(R.id.framelayout, goodsFragment);
        beginTransaction.commit();

        // The listener is registered before hotRb is checked, so the check can reach
        // onCheckedChanged, which calls goodsFragment; the fragment therefore has to be created
        // first.
        radioGroup.setOnCheckedChangeListener(this);
        hotRb.setChecked(true);


        searchEt.addMyTextChangedListener(new MyEditText.TextChanged() {
            @Override
            public void textChanged(View v, String s, int start, int lengthBefore, int lengthAfter) {
                if (TextUtils.isEmpty(s)) {
                    cancelImg.setVisibility(View.GONE);
                } else {
                    cancelImg.setVisibility(View.VISIBLE);
                }


            }
        });
    }


    @OnClick({R.id.backImg, R.id.xunfeiImg, R.id.cancelImg, R.id.searchTv, R.id.filterLayout})
    public void onClick(View v) {
        BaseValue.imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
        switch (v.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.xunfeiImg://语音搜索
                XunfeiUtils.getInstance(this).openXunfei(new XunfeiUtils.XunfeiResult() {
                    @Override
                    public void onResult(String result) {
                        // Voice input only fills the box and puts the cursor at its end; no search
                        // runs until searchTv is tapped.
                        searchEt.setText(result);
                        searchEt.setSelection(result.length());
                    }
                });
                break;
            case R.id.cancelImg:
                searchEt.setText("");
                break;
            case R.id.searchTv:
                // A new search resets the category, so keyword and category filters don't combine.
                // Repeating the current keyword does nothing: with keyword "" and the box holding
                // "  ", trimming gives "" and no push happens.
                String searchStr = searchEt.getText().toString().trim();
                if (!keyword.equals(searchStr)) {
                    cat_id = "";
                    keyword = searchStr;
                    goodsFragment.setSelfValue(keyword, sort, cat_id);
                }
                break;


            case R.id.filterLayout://筛选
                // A null dialog means the category request failed or hasn't answered yet, so the
                // tap retries it instead of opening anything. Otherwise the keyword and the box
                // are cleared before showing, but the fragment isn't refreshed until the dialog
                // reports a category.
                if (filterDialog == null) {
                    showToast("获取分类信息失败!");
                    getData();
                } else {
                    keyword = "";
                    searchEt.setText("");
                    filterDialog.show();
                }
                break;
        }
    }

    /**
     * 筛选回调
     *
     * @param cat_id
     */
    @Override
    public void onCheckId(String cat_id) {
        // keyword was cleared when the dialog opened, so this push filters by the chosen category
        // and the current sort.
        this.cat_id = cat_id;
        goodsFragment.setSelfValue(keyword, sort, cat_id);
    }


    /**
     * 排序
     *
     * @param group
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        BaseValue.imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
        // Ids other than the two buttons are ignored and sort stays as it was.
        switch (checkedId) {
            case R.id.hotRb:
                sort = "2";//销量
                goodsFragment.setSelfValue(keyword, sort, cat_id);
                break;
            case R.id.newRb:
                sort = "1";//最新
                goodsFragment.setSelfValue(keyword, sort, cat_id);
                break;
        }

    }


}
