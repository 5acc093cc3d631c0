/*
 * Takes a mobile number and formats it in 3-4-4 groups with dashes while it is typed. Once the
 * number is complete, it fetches the recharge options from the server and shows them in a
 * three-column grid. A number can also come from the contacts picker through onActivityResult, or
 * from the number saved by the pay screen after a successful recharge. textChanged is the hub: it
 * rewrites the field and decides whether the option list is enabled and loaded. getListData also
 * decides whether the picked contact's name is shown.
 */
package com.melleria.kxg.center;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.base.BaseValue;
import com.base.utils.GridDecoration;
import com.base.utils.PhoneContacts;
import com.base.views.MyEditText;
import com.melleria.kxg.R;
import com.melleria.kxg.adapter.RechargeListAdapter;
import com.melleria.kxg.bean.RechargeListInfo;
import com.melleria.kxg.main.MyActivity;
import com.melleria.kxg.utils.MyHttp;
import com.melleria.kxg.utils.SPutils;
import com.melleria.kxg.views.LoadingDialog;

import java.util.ArrayList;

public class PhoneRechargeActivity extends MyActivity implements MyEditText.TextChanged {

    /**
     * Holds the last formatted text written back into the field. textChanged ignores any incoming
     * text equal to it, so writing the formatted text does not get processed a second time.
     */
    String phoneNum = "";
    private GridLayoutManager manager;

    /**
     * The adapter shares this list, and getListData refills it in place rather than replacing it,
     * so the adapter keeps seeing the current options.
     */
    ArrayList<RechargeListInfo> rechargeListInfos = new ArrayList<>();
    private RechargeListAdapter listAdapter;
    private PhoneContacts.MyPhoneContacts myPhoneContacts;

    @InjectView(R.id.phoneEt)
    MyEditText phoneEt;
    @InjectView(R.id.deleteImg)
    ImageView deleteImg;
    @InjectView(R.id.tipsLayout)
    LinearLayout tipsLayout;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.logLayout)
    LinearLayout logLayout;
    @InjectView(R.id.contactImg)
    ImageView contactImg;
    @InjectView(R.id.nameTv)
    TextView nameTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phonerecharge);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        setMyTitle("手机充值");
        phoneEt.addMyTextChangedListener(this);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listAdapter = new RechargeListAdapter(rechargeListInfos, phoneEt);

        manager = new GridLayoutManager(this, 3);
        GridDecoration decoration = new GridDecoration(0, BaseValue.dp2px(14), getResources().getColor(R.color.white), true);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(listAdapter);

        // The pay screen saves the number with a trailing "--". setText sends it through
        // textChanged, which removes the dashes and regroups the digits, so "13812345678--" ends
        // up as "138-1234-5678".
        if (!TextUtils.isEmpty(SPutils.getRechargePhoneNum())) {
            phoneEt.setText(SPutils.getRechargePhoneNum());
        }
    }


    @OnClick({R.id.deleteImg, R.id.logLayout, R.id.contactImg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.deleteImg:
                phoneEt.setText("");
                break;
            case R.id.contactImg:
                PhoneContacts.openContactsPage(this);
                break;
            case R.id.logLayout:
                startActivity(new Intent(this, PhoneRechargeLogActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick changes and reports nothing.
        if (resultCode != RESULT_CANCELED) {
            // The picked contact is kept so that getListData can show its name while the field
            // still holds that contact's number. A null result or a contact without a phone number
            // shows the toast instead.
            myPhoneContacts = PhoneContacts.onPhoneContactsResult(requestCode, resultCode, data, this);
            if (myPhoneContacts != null && !TextUtils.isEmpty(myPhoneContacts.phone)) {
                phoneEt.setText(myPhoneContacts.phone);
            } else {
                showToast("您的手机不支持读取通讯录!");
            }
        }
    }

    @Override
    public void textChanged(View view, String s, int start, int before, int count) {
        // The name label is hidden on every edit. getListData shows it again only when a complete
        // number equals the picked contact's number.
        nameTv.setVisibility(View.GONE);
        if (!phoneNum.equals(s)) {
            if (!TextUtils.isEmpty(s)) {
                // The first character is replaced, not prefixed, so any non-empty input starts
                // with 1. For example, "5" becomes "1" and "23" becomes "13".
                if (!s.startsWith("1")) {
                    s = "1" + s.substring(1, s.length());
                }
            }
            // Dashes from the previous formatting are removed first, so the digits are regrouped
            // from scratch after an insertion or deletion in the middle.
            if (s.contains("-")) {
                s = s.replace("-", "");
            }
            if (s.length() <= 3) {
                phoneNum = s;
            }
            // For 4 to 7 characters only one dash is inserted: "1381234" becomes "138-1234".
            // Longer input gets a second dash after the seventh digit, so "13812345678" becomes
            // "138-1234-5678".
            if (s.length() > 3 && s.length() <= 7) {
                String head = s.substring(0, 3);
                String tail = s.substring(3, s.length());
                phoneNum = head + "-" + tail;
            }
            if (s.length() > 7) {
                String head = s.substring(0, 3);
                String middle = s.substring(3, 7);
                String tail = s.substring(7, s.length());
                phoneNum = head + "-" + middle + "-" + tail;
            }
            phoneEt.setText(phoneNum);
            // Replacing the text would otherwise leave the caret wherever setText puts it, so it
            // is moved to the end of the formatted number.
            phoneEt.setSelection(phoneNum.length());
            // 13 = 11 digits plus two dashes
            if (phoneNum.length() == 13) {
                tipsLayout.setVisibility(View.INVISIBLE);
                getListData(phoneNum);
                listAdapter.setEnable(true);
            } else {
                // This branch covers partial numbers and too-long ones alike. Twelve digits format
                // to length 14, so the tips stay visible and the option list stays disabled.
                tipsLayout.setVisibility(View.VISIBLE);
                listAdapter.setEnable(false);
            }
            // An empty field hides the tips again, overriding the else branch just above.
            if (phoneNum.length() == 0) {
                tipsLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Strips the dashes, so "138-1234-5678" is sent as "13812345678". It shows the contact name
     * only if that plain number equals the picked contact's. It then requests the options behind a
     * loading dialog, which is dismissed first thing in the callback. On success the shared list
     * is cleared and refilled. On failure the server message is toasted and the previous options
     * stay in the list.
     */
    private void getListData(String phone) {
        String s = phone.replace("-", "");
        if (myPhoneContacts != null && s.equals(myPhoneContacts.phone)) {
            if (!TextUtils.isEmpty(myPhoneContacts.name)) {
                nameTv.setText(myPhoneContacts.name);
                nameTv.setVisibility(View.VISIBLE);
            } else {
                nameTv.setVisibility(View.GONE);
            }
        } else {
            nameTv.setVisibility(View.GONE);
        }
        LoadingDialog.getInstance(this).show();
        MyHttp.getRechargeList(http, null, s, new MyHttp.MyHttpResult() {
            @Override
            public void httpResult(Integer which, int code, String msg, Object bean) {
                LoadingDialog.getInstance(PhoneRechargeActivity.this).dismiss();
                if (code != 0) {
                    showToast(msg);
                } else {
                    rechargeListInfos.clear();
                    rechargeListInfos.addAll((ArrayList<RechargeListInfo>) bean);
                    listAdapter.notifyDataSetChanged();
                }
            }
        });


    }
}
