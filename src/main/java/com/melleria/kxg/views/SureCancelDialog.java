/*
 * A confirm/cancel dialog cached per activity. getInstance returns the same dialog while the same
 * activity asks and builds a new one when the activity changes. Before showing, callers set the
 * message text, a payload object and a SureListener. The sure button passes the stored payload to
 * the listener and then dismisses; cancel only dismisses. The window width is sized in onCreate,
 * so it is computed for each new instance, not on each show.
 */
package com.melleria.kxg.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.melleria.kxg.R;

/*
 * 确认/取消对话框
 */
public class SureCancelDialog extends Dialog implements View.OnClickListener {
    /**
     * The owning activity. getInstance compares it by reference to decide reuse, and onCreate
     * reads its display width.
     */
    Activity context;
    /**
     * Payload handed unchanged to the listener on sure. It stays set across shows until setObject
     * replaces it.
     */
    Object object;
    String text = "";
    private Button cancelBtn;
    private Button sureBtn;
    private TextView textView;
    SureListener sureListener;
    static SureCancelDialog instance;
    private SureCancelDialog(Activity cxt) {
        super(cxt, R.style.dialog);
        this.context = cxt;
    }

    /*
    * 改变这个对话框的大小是在第一次创建的时候，后续使用就不用改变了
    * 所以单例是可以的
    * */
    public static SureCancelDialog getInstance(Activity context) {
        // A new dialog is built only when none exists or another activity asks; the same activity
        // reuses the old one.
        if (instance == null || instance.context != context) {
            instance = new SureCancelDialog(context);
        }
        return instance;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ordercancel);
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.y = -150;
        // For example, a 1080-pixel-wide screen gives (int)(1080 * 0.82) = 885 pixels.
        wlp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.82);
        // Touching outside does not close the dialog, so the buttons are the on-screen way to
        // close it.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        // This must run after setContentView, because the ids are looked up in the
        // dialog_ordercancel layout.
        textView= (TextView) findViewById(R.id.textView);
        sureBtn = (Button) findViewById(R.id.sureBtn);
        cancelBtn = (Button) findViewById(R.id.cancelBtn);
        sureBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    /**
     * Runs on every show, so each show has the text last set.
     */
    @Override
    protected void onStart() {
        super.onStart();
        textView.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sureBtn:
                // With no listener set, sure behaves like cancel and only dismisses.
                if (sureListener != null) {
                    sureListener.sureListener(object);
                }
                this.dismiss();
                break;
            case R.id.cancelBtn:
                this.dismiss();
                break;
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setOnSureListener(SureListener listener) {
        this.sureListener = listener;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * The dialog stores the listener without a type argument and passes its Object payload, so T
     * is not checked when sureListener is called.
     */
    public interface SureListener<T> {
        public void sureListener(T t);
    }

}
