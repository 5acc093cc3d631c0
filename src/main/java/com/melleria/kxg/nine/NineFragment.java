/*
 * Screen with two GoodsFragment lists switched by radio buttons, a horizontal category strip and a
 * filter dialog. onCreateView builds everything once and returns the cached view on later calls.
 * InitFragment adds both lists to the framelayout container and shows the first one. The
 * categories are fetched once into the strip. A category picked in the filter dialog is passed as
 * a cat_id to whichever list is selected. A static field holds the instance that getInstance
 * returns.
 */
package com.melleria.kxg.nine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melleria.kxg.R;
import com.melleria.kxg.adapter.NineClassifyAdapter;
import com.melleria.kxg.bean.NineClassifyInfo;
import com.melleria.kxg.home.GoodsFragment;
import com.melleria.kxg.main.MyFragment;
import com.melleria.kxg.utils.MyHttp;

import java.util.ArrayList;

public class NineFragment extends MyFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, NineFilterAdapter.ClickItem, NineClassifyAdapter.ClickItem {
    /**
     * Shared instance; onCreateView also overwrites it with whichever instance is creating its
     * view.
     */
    public static NineFragment fragment;
    private LinearLayout filterLayout;
    private RadioButton jkjRb;

    private RadioGroup radioGroup;
    private NineFilterDialog filterDialog;

    private GoodsFragment jkjFragment;
    private GoodsFragment sjkjFragment;
    private ArrayList<NineClassifyInfo> classifyInfos = new ArrayList<>();
    private NineClassifyAdapter classifyAdapter;

    /**
     * Creates the instance with an empty arguments bundle on the first call; later calls return
     * the same object.
     */
    public static NineFragment getInstance() {
        if (fragment == null) {
            fragment = new NineFragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragment = this;
        // The view is kept across calls, so setup, the child fragments and the data request are
        // created only the first time. Running them again would add a second pair of lists.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_nine, null);
            initView();
            InitFragment();
            // Created here but shown only when the filter row is tapped; its grid and category
            // request start on that first show.
            filterDialog = new NineFilterDialog(getActivity(), this);
            getData();
        }
        return view;
    }

    private void initView() {
        jkjRb = (RadioButton) view.findViewById(R.id.jkjRb);
        filterLayout = (LinearLayout) view.findViewById(R.id.filterLayout);
        radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(this);

        filterLayout.setOnClickListener(this);
        RecyclerView classifyRv = (RecyclerView) view.findViewById(R.id.classifyRv);
        classifyRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        classifyAdapter = new NineClassifyAdapter(classifyInfos, this);
        classifyRv.setAdapter(classifyAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filterLayout:
                filterDialog.show();
                break;

        }
    }

    private void InitFragment() {
        // Uses the activity's fragment manager, so both lists are owned by the activity and are
        // not nested in this fragment.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction beginTransaction = fm.beginTransaction();
        jkjFragment = GoodsFragment.getInstanceForNine("0", 1);
        sjkjFragment = GoodsFragment.getInstanceForNine("0", 3);

        beginTransaction.add(R.id.framelayout, jkjFragment);
        beginTransaction.add(R.id.framelayout, sjkjFragment);
        beginTransaction.commit();
        // If the button was not already checked, this fires onCheckedChanged, which shows
        // jkjFragment before the explicit call below does the same.
        jkjRb.setChecked(true);
        showFragment(jkjFragment);
    }

    /**
     * Hides both lists and shows the requested one in a single transaction, so only one is visible
     * afterward.
     */
    private void showFragment(Fragment fragment) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction beginTransaction = fm.beginTransaction();
        beginTransaction.hide(jkjFragment);
        beginTransaction.hide(sjkjFragment);
        beginTransaction.show(fragment);
        beginTransaction.commit();
    }

    private void getData() {
        MyHttp.nineClassify(http, 1, new MyHttp.MyHttpResult() {
            @Override
            public void httpResult(Integer which, int statue, String msg, Object obj) {
                if (statue != 0) {
                    showToast(msg);
                } else {
                    // Appended to the list the strip's adapter holds, so notifyDataSetChanged
                    // shows the new items.
                    classifyInfos.addAll((ArrayList<NineClassifyInfo>) obj);
                    classifyAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.jkjRb:
                showFragment(jkjFragment);
                break;
            case R.id.sjkjRb:
                showFragment(sjkjFragment);
                break;
        }
    }

    @Override
    public void getCatId(String cat_id) {
        // Handles a cat_id reported by the filter grid by closing the dialog before passing the
        // category on.
        filterDialog.dismiss();
        // The radio selection decides which list receives the category; when jkjRb is not checked,
        // sjkjFragment receives it.
        if (jkjRb.isChecked()) {
            jkjFragment.setNineValue(cat_id);
        } else {
            sjkjFragment.setNineValue(cat_id);
        }
    }
}
