/*
 * Checks that both fields are filled, then chains two requests behind a loading dialog: login
 * answers a token, which is put in MyApplication.token before the user-info request is sent. Only
 * when both answer code 0 does setLogin keep the token and user, and the activity finishes. Either
 * failure dismisses the dialog and toasts the server's message.
 */
package com.melleria.kxg.center;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.melleria.kxg.R;
import com.melleria.kxg.bean.UserInfo;
import com.melleria.kxg.main.MyActivity;
import com.melleria.kxg.main.MyApplication;
import com.melleria.kxg.utils.MyHttp;
import com.melleria.kxg.views.LoadingDialog;

/**
 * Phone and password give the account's token, then its user info; both are kept and the screen
 * that asked comes back.
 */
public class LoginActivity extends MyActivity implements View.OnClickListener {
    private EditText phoneEt;
    private EditText passwordEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setMyTitle("登录");
        phoneEt = (EditText) findViewById(R.id.phoneEt);
        passwordEt = (EditText) findViewById(R.id.passwordEt);
        findViewById(R.id.loginBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = phoneEt.getText().toString().trim();
        // Unlike the phone, the password is not trimmed, so its spaces are sent as typed.
        String password = passwordEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        // On a successful login the dialog stays up until the user-info answer arrives.
        LoadingDialog.getInstance(this).show();
        MyHttp.login(http, null, phone, password, new MyHttp.MyHttpResult<String>() {
            @Override
            public void httpResult(Integer which, int code, String msg, final String token) {
                if (code != 0) {
                    LoadingDialog.getInstance(LoginActivity.this).dismiss();
                    showToast(msg);
                    return;
                }
                // Set before the second request is sent and set to empty again if it fails, so a
                // half-finished login leaves no token behind.
                MyApplication.token = token;
                MyHttp.getUserInfo(http, null, new MyHttp.MyHttpResult<UserInfo>() {
                    @Override
                    public void httpResult(Integer which, int code, String msg, UserInfo bean) {
                        LoadingDialog.getInstance(LoginActivity.this).dismiss();
                        if (code != 0) {
                            MyApplication.token = "";
                            showToast(msg);
                        } else {
                            // The token is the one captured from the login answer.
                            MyApplication.setLogin(token, bean);
                            showToast("登录成功");
                            finish();
                        }
                    }
                });
            }
        });
    }
}
