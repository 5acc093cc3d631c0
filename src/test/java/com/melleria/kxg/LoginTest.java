/*
 * Drives LoginActivity through its phone and password fields and checks what a login keeps. The
 * right password finishes the screen and stores the token and the user both in MyApplication and
 * in SPutils. A refused login shows the server's message and leaves the token empty. An empty
 * field shows a prompt and sends no request.
 */
package com.melleria.kxg;

import android.widget.EditText;

import com.melleria.kxg.center.LoginActivity;
import com.melleria.kxg.main.MyApplication;
import com.melleria.kxg.utils.SPutils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends TestSupport {

    private LoginActivity loginWith(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phoneEt)).setText(phone);
        ((EditText) login.findViewById(R.id.passwordEt)).setText(password);
        click(login, R.id.loginBtn);
        return login;
    }

    @Test
    public void theRightPasswordKeepsTokenAndUserAndGoesBack() {
        LoginActivity login = loginWith(PHONE, "123456");
        waitFor("the login", login::isFinishing);
        // The expected token is "token-" followed by the phone number.
        assertEquals("token-" + PHONE, MyApplication.token);
        assertEquals("小开", MyApplication.userInfo.alias);
        assertEquals("token-" + PHONE, SPutils.getToken());
        assertEquals("小开", SPutils.getUserInfo().alias);
    }

    @Test
    public void wrongAccountsShowTheServersMessage() {
        LoginActivity login = loginWith(PHONE, "654321");
        waitForToast("手机号或密码错误");
        loginWith("1380000", "123456");
        waitForToast("手机号格式不正确");
        assertFalse(login.isFinishing());
        // Neither refusal sets a token, so it stays the empty string.
        assertEquals("", MyApplication.token);
    }

    @Test
    public void anEmptyFieldSendsNothing() {
        loginWith("", "123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        LoginActivity login = loginWith(PHONE, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Exactly two toasts, one prompt per empty field, confirm that no request answered with a
        // message of its own.
        assertTrue(ShadowToast.shownToastCount() == 2);
        assertFalse(login.isFinishing());
    }
}
