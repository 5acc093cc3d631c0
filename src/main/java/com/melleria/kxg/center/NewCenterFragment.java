/*
 * Shows the user's account screen: a profile header, three amounts and rows that open settings,
 * web pages, native screens or TaobaoUtils helpers. getInstance hands out a single static
 * instance, and onCreateView replaces it with whichever instance is actually being created.
 * onCreateView inflates the layout once and injects views through ButterKnife. onShow then fills
 * the views from the cached user info and starts a network refresh, whose callback overwrites the
 * header image, shop label and amounts. Every click goes through onClick, which first requires a
 * login for all ids except questionLayout and then switches on the view id.
 */
package com.melleria.kxg.center;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.base.BaseValue;
import com.base.views.MyHeadImageView;
import com.melleria.kxg.R;
import com.melleria.kxg.bean.UserInfo;
import com.melleria.kxg.center.order.OrderListActivity;
import com.melleria.kxg.main.MyApplication;
import com.melleria.kxg.main.MyFragment;
import com.melleria.kxg.main.WebVideoActivity;
import com.melleria.kxg.utils.MyHttp;
import com.melleria.kxg.utils.MyUrls;
import com.melleria.kxg.utils.TaobaoUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class NewCenterFragment extends MyFragment {
    @InjectView(R.id.setImg)
    ImageView setImg;

    @InjectView(R.id.headImg)
    MyHeadImageView headImg;

    @InjectView(R.id.loginTv)
    TextView loginTv;

    @InjectView(R.id.nameTv)
    TextView nameTv;

    @InjectView(R.id.tgrTv)
    TextView tgrTv;

    @InjectView(R.id.openTv)
    TextView openTv;

    @InjectView(R.id.nameLayout)
    LinearLayout nameLayout;

    @InjectView(R.id.singinImgBtn)
    ImageButton singinImgBtn;

    @InjectView(R.id.moneyTv)
    TextView moneyTv;

    @InjectView(R.id.moneyLayout)
    LinearLayout moneyLayout;

    @InjectView(R.id.balanceTv)
    TextView balanceTv;

    @InjectView(R.id.balanceLayout)
    LinearLayout balanceLayout;

    @InjectView(R.id.integralTv)
    TextView integralTv;

    @InjectView(R.id.integralLayout)
    LinearLayout integralLayout;

    @InjectView(R.id.detailLayout)
    LinearLayout detailLayout;

    @InjectView(R.id.orderLayout)
    LinearLayout orderLayout;

    @InjectView(R.id.cartLayout)
    LinearLayout cartLayout;

    @InjectView(R.id.wlLayout)
    LinearLayout wlLayout;

    @InjectView(R.id.bindLayout)
    LinearLayout bindLayout;

    @InjectView(R.id.makeLayout)
    LinearLayout makeLayout;

    @InjectView(R.id.withdrawLayout)
    LinearLayout withdrawLayout;

    @InjectView(R.id.openLayout)
    LinearLayout openLayout;

    @InjectView(R.id.listLayout)
    LinearLayout listLayout;

    @InjectView(R.id.likeLayout)
    LinearLayout likeLayout;

    @InjectView(R.id.topupLayout)
    LinearLayout topupLayout;

    @InjectView(R.id.newcomerLayout)
    LinearLayout newcomerLayout;

    @InjectView(R.id.questionLayout)
    LinearLayout questionLayout;

    /**
     * This is the shared instance returned by getInstance. onCreateView reassigns it to the
     * instance being displayed, so after the system recreates the fragment, getInstance returns
     * the new object.
     */
    private static NewCenterFragment fragment;

    public NewCenterFragment() {

    }

    /**
     * Creates the shared instance on the first call and returns the stored one afterwards,
     * including an instance stored by onCreateView.
     */
    public static NewCenterFragment getInstance() {
        if (fragment == null) {
            fragment = new NewCenterFragment();
            Bundle args = new Bundle();
            // Arguments are set only at creation, before the fragment is attached, which is when
            // Android accepts setArguments.
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragment = this;
        // Nothing in this class clears view, so a later onCreateView reuses the hierarchy that is
        // already inflated, with its current texts, instead of inflating again.
        if (view == null) {
            // With a null root, the layout's top-level layout_ attributes are not turned into
            // layout params, and the container supplies default ones.
            view = inflater.inflate(R.layout.fragment_newcenter, null);
        }
        // Injection runs on every onCreateView, reassigning the fields that reset in onDestroyView
        // cleared, even when the view is reused.
        ButterKnife.inject(this, view);
        return view;
    }

    @OnClick({R.id.setImg, R.id.headImg, R.id.loginTv, R.id.nameLayout, R.id.singinImgBtn, R.id.moneyLayout, R.id.balanceLayout,
            R.id.integralLayout, R.id.detailLayout, R.id.orderLayout, R.id.cartLayout, R.id.wlLayout, R.id.bindLayout,
            R.id.makeLayout, R.id.withdrawLayout, R.id.openLayout, R.id.listLayout, R.id.likeLayout, R.id.topupLayout, R.id.newcomerLayout, R.id.questionLayout})
    public void onClick(View v) {
        // This is the login gate: every case below runs only when isLogined() returned true,
        // except questionLayout.
        if (v.getId() != R.id.questionLayout && !isLogined()) {
            needLogin();
            return;
        }
        switch (v.getId()) {
            case R.id.bindLayout:
                // On API level N and newer, binding is refused with a toast. BindTaobaoActivity
                // opens only on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android 7.0
                    Toast.makeText(getActivity(), "暂时不支持此功能", Toast.LENGTH_LONG).show();
                } else {
                    startActivity(new Intent(getActivity(), BindTaobaoActivity.class));
                }
                break;
            case R.id.setImg:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.headImg:
            // The avatar and the name row both open InformationActivity.
            case R.id.nameLayout:
                startActivity(new Intent(getActivity(), InformationActivity.class));
                break;
            case R.id.singinImgBtn:
                // Each web row builds its URL as a MyUrls field plus "?token=" plus
                // MyApplication.token, and opens it under the quoted title. For example, a signLog
                // of "…/sign" with token "abc" gives "…/sign?token=abc".
                startWebActivity("签到", MyUrls.getInstance().getMyUrl(getActivity()).signLog + "?token=" + MyApplication.token);
                break;
            case R.id.moneyLayout:
                startWebActivity("现金记录", MyUrls.getInstance().getMyUrl(getActivity()).userAppMoneyLog + "?token=" + MyApplication.token);
                break;
            case R.id.balanceLayout:
                startWebActivity("佣金记录", MyUrls.getInstance().getMyUrl(getActivity()).rebateMoneyLog + "?token=" + MyApplication.token);
                break;
            case R.id.integralLayout:
                startWebActivity("积分记录", MyUrls.getInstance().getMyUrl(getActivity()).userPointsLog + "?token=" + MyApplication.token);
                break;
            case R.id.detailLayout:
                startActivity(new Intent(getActivity(), EarningsActivity.class));
                break;
            case R.id.orderLayout:
                // The order, cart and wl rows pass the host activity to TaobaoUtils helpers
                // instead of starting an activity here.
                TaobaoUtils.showOrderPage(getActivity());
                break;
            case R.id.cartLayout:
                TaobaoUtils.showMyCartsPage(getActivity());
                break;
            case R.id.wlLayout:
                TaobaoUtils.showWlPage(getActivity());
                break;
            case R.id.makeLayout:
                startActivity(new Intent(getActivity(), ApprenticeActivity.class));
                break;
            case R.id.withdrawLayout:
                // The withdraw and newcomer rows start WebVideoActivity directly with the extras
                // title, share (false) and url. The url carries the token the same way as the
                // other web rows.
                Intent withIn = new Intent(getActivity(), WebVideoActivity.class);
                withIn.putExtra("title", "提现");
                withIn.putExtra("share", false);
                withIn.putExtra("url", MyUrls.getInstance().getMyUrl(getActivity()).withdraw + "?token=" + MyApplication.token);
                startActivity(withIn);
                break;
            case R.id.openLayout:
                myShop();
                break;
            case R.id.listLayout:
                startActivity(new Intent(getActivity(), OrderListActivity.class));
                break;
            case R.id.likeLayout:
                // MyloveActivity receives its goodsType constant under the "type" extra.
                startActivity(new Intent(getActivity(), MyloveActivity.class).putExtra("type", MyloveActivity.goodsType));
                break;
            case R.id.topupLayout:
                startActivity(new Intent(getActivity(), PhoneRechargeActivity.class));
                break;
            case R.id.newcomerLayout:
                Intent newIn = new Intent(getActivity(), WebVideoActivity.class);
                newIn.putExtra("title", "每日红包");
                newIn.putExtra("share", false);
                newIn.putExtra("url", MyUrls.getInstance().getMyUrl(getActivity()).myRed + "?token=" + MyApplication.token);
                startActivity(newIn);
                break;
            // This is the only case the gate lets through for logged-out users, so its URL carries
            // whatever MyApplication.token holds at that moment.
            case R.id.questionLayout:
                startWebActivity("常见问题", MyUrls.getInstance().getMyUrl(getActivity()).problem + "?token=" + MyApplication.token);
                break;
        }
    }

    @Override
    public void onShow() {
        // Redraws the header every time the fragment is shown, using the injected views, so it
        // must run only after onCreateView has injected them.
        super.onShow();
        if (isLogined()) {
            singinImgBtn.setVisibility(View.VISIBLE);
            loginTv.setVisibility(View.GONE);
            nameLayout.setVisibility(View.VISIBLE);
            // The name falls back to user_name when alias is null or empty. For example, an alias
            // of "" with user_name "u1" shows "u1".
            nameTv.setText(TextUtils.isEmpty(getUserInfo().alias) ? getUserInfo().user_name : getUserInfo().alias);
            // The promoter badge shows for any is_promoter value other than 0.
            tgrTv.setVisibility(getUserInfo().is_promoter == 0 ? View.GONE : View.VISIBLE);

            // A non-empty headimg is loaded by ImageLoader with options built from the default
            // head drawable. Otherwise the default drawable is set directly, so an avatar left on
            // the reused view is replaced.
            if (!TextUtils.isEmpty(getUserInfo().headimg)) {
                ImageLoader.getInstance().displayImage(getUserInfo().headimg, headImg, BaseValue.getOptions(R.mipmap.center_head));
            } else {
                headImg.setImageResource(R.mipmap.center_head);
            }

            // A non-empty store value means a shop exists. The label choice mirrors the branch
            // that myShop takes on click.
            if (!TextUtils.isEmpty(getUserInfo().store)) {
                openTv.setText("我的店铺");
            } else {
                openTv.setText("我要开店");
            }

            moneyTv.setText(getUserInfo().app_money);
            balanceTv.setText(getUserInfo().rebate_money);
            integralTv.setText(getUserInfo().user_points);
            // Cached values are shown first and then refreshed from the server. The callback
            // rewrites the same widgets, except the name and the promoter badge.
            getUserInfoData();
        } else {
            // The logged-out branch resets everything a previous login filled in, because the
            // reused view keeps its old texts.
            loginTv.setVisibility(View.VISIBLE);
            nameLayout.setVisibility(View.GONE);
            singinImgBtn.setVisibility(View.GONE);
            moneyTv.setText("0");
            balanceTv.setText("0");
            integralTv.setText("0");
            openTv.setText("我要开店");
            headImg.setImageResource(R.mipmap.center_head);
        }
    }

    private void getUserInfoData() {
        // Fetches the current user through MyHttp with the http object supplied by MyFragment. The
        // callback writes to the injected views directly.
        MyHttp.getUserInfo(http, null, new MyHttp.MyHttpResult() {
            @Override
            public void httpResult(Integer which, int code, String msg, Object bean) {
                // Code 0 is success: bean is the parsed UserInfo and becomes
                // MyApplication.userInfo before the widgets are refreshed from getUserInfo(). Any
                // other code shows msg as a toast and leaves the screen as onShow drew it.
                if (code == 0) {
                    MyApplication.userInfo = (UserInfo) bean;
                    if (!TextUtils.isEmpty(getUserInfo().headimg)) {
                        ImageLoader.getInstance().displayImage(getUserInfo().headimg, headImg, BaseValue.getOptions(R.mipmap.center_head));
                    } else {
                        headImg.setImageResource(R.mipmap.center_head);
                    }

                    if (!TextUtils.isEmpty(getUserInfo().store)) {
                        openTv.setText("我的店铺");
                    } else {
                        openTv.setText("我要开店");
                    }

                    moneyTv.setText(getUserInfo().app_money);
                    balanceTv.setText(getUserInfo().rebate_money);
                    integralTv.setText(getUserInfo().user_points);
                } else {
                    showToast(msg);
                }
            }
        });
    }

    private void myShop() {
        // Appends the token with a separator chosen by whether store already has a query. For
        // example, "…/shop?id=5" becomes "…/shop?id=5&token=abc", and "…/shop" becomes
        // "…/shop?token=abc".
        if (!TextUtils.isEmpty(getUserInfo().store)) {
            String myUrl = getUserInfo().store;
            if (myUrl.contains("?")) {
                myUrl = myUrl + "&token=" + MyApplication.token;
            } else {
                myUrl = myUrl + "?token=" + MyApplication.token;
            }
            startWebActivity("店铺管理中心", myUrl);
        } else {
            // Without a shop, a toast is shown and the openShop page is opened, with no token
            // appended to its URL.
            showToast("您还没有店铺!");
            startWebActivity("我要开店", MyUrls.getInstance().getMyUrl(getActivity()).openShop);
        }
    }

    @Override
    public void onDestroyView() {
        // reset nulls the view fields after super runs. view itself is kept, and the next
        // onCreateView injects into it again.
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
