/*
 * Shows and changes whether an Alibaba SDK login session is bound. onCreate sets the layout,
 * injects views and draws the state from the current session. The bind and unbind buttons start an
 * SDK login or logout, and each success callback redraws the state through setLoginView. Activity
 * results are passed on to the SDK so the flows it opens can finish.
 */
package com.melleria.kxg.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.CallbackContext;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.login.callback.LogoutCallback;
import com.alibaba.sdk.android.session.model.Session;
import com.base.BaseValue;
import com.melleria.kxg.R;
import com.melleria.kxg.main.MyActivity;

public class BindTaobaoActivity extends MyActivity {

    @InjectView(R.id.imageView)
    ImageView imageView;
    @InjectView(R.id.bindBtn)
    Button bindBtn;
    @InjectView(R.id.unbindLayout)
    LinearLayout unbindLayout;
    @InjectView(R.id.nameTv)
    TextView nameTv;
    @InjectView(R.id.unbindBtn)
    Button unbindBtn;
    @InjectView(R.id.bindLayout)
    LinearLayout bindLayout;

    /**
     * The order matters: the layout must be set before inject can find the views, and inject must
     * run before initView touches them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindtaobao);
        ButterKnife.inject(this);

        initView();
    }

    private void initView() {
        setMyTitle("淘宝绑定");
        setLoginView();
    }

    /**
     * Dispatches by view id; ids other than the two buttons fall through the switch and do
     * nothing.
     */
    @OnClick({R.id.bindBtn, R.id.unbindBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bindBtn:
                loginTaobao();
                break;
            case R.id.unbindBtn:
                logoutTaobao();
                break;
        }
    }

    /**
     * Reads the current session from the SDK each time, so it reflects the latest login state; a
     * logged-in session hides unbindLayout, shows bindLayout, sets the yes image and puts the
     * user's nick in nameTv.
     */
    private void setLoginView() {
        LoginService loginService = AlibabaSDK.getService(LoginService.class);
        Session session = loginService.getSession();
        if (session.isLogin()) {
            unbindLayout.setVisibility(View.GONE);
            bindLayout.setVisibility(View.VISIBLE);

            imageView.setImageResource(R.mipmap.bindtao_yes);
            nameTv.setText(session.getUser().nick);
        } else {
            unbindLayout.setVisibility(View.VISIBLE);
            bindLayout.setVisibility(View.GONE);

            imageView.setImageResource(R.mipmap.bindtao_not);
        }

    }

    /**
     * Opens the SDK login screen; a success redraws the view, while a failure is only logged and
     * leaves the view as it was.
     */
    private void loginTaobao() {
        AlibabaSDK.getService(LoginService.class).showLogin(this, new LoginCallback() {

            @Override
            public void onSuccess(Session session) {
                BaseValue.setOutPrintln("百川登录成功");
                setLoginView();
            }

            @Override
            public void onFailure(int code, String msg) {
                BaseValue.setOutPrintln("百川登录失败");
            }
        });
    }

    /**
     * Logs out through the SDK; a success redraws the view to the logged-out state, while a
     * failure is only logged along with the error message.
     */
    public void logoutTaobao() {
        LoginService loginService = AlibabaSDK.getService(LoginService.class);
        loginService.logout(this, new LogoutCallback() {
            @Override
            public void onSuccess() {
                //退出成功
                BaseValue.setOutPrintln("百川登出成功");
                setLoginView();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                //退出失败
                BaseValue.setOutPrintln("百川登出失败====" + errorMessage);
            }
        });
    }

    /**
     * Forwards every activity result to the SDK's CallbackContext so the results of screens the
     * SDK opened reach its callbacks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }
}
