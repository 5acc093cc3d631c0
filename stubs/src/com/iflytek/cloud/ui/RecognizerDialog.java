/*
 * Stand-in for the iFlytek speech SDK, which is not served here: typed words stand for speech and
 * come back in the SDK's JSON result form. Not the real SDK.
 */
package com.iflytek.cloud.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * A dialog with a text field. OK hands the typed words back as two results: the words, then the
 * closing "。" marked last (ls), as the SDK sends a sentence.
 */
public class RecognizerDialog {
    private final Context context;
    private final HashMap<String, String> parameters = new HashMap<>();
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        this.context = context;
        if (initListener != null) {
            initListener.onInit(0);
        }
    }

    public void setParameter(String key, String value) {
        parameters.put(key, value);
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        final EditText editText = new EditText(context);
        new AlertDialog.Builder(context)
                .setTitle("请说话")
                .setView(editText)
                .setPositiveButton("完成", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String words = editText.getText().toString().trim();
                        if (words.isEmpty()) {
                            listener.onError(new SpeechError("您好像没有说话哦"));
                            return;
                        }
                        try {
                            listener.onResult(new RecognizerResult(result(1, false, words.split("\\s+"))), false);
                            listener.onResult(new RecognizerResult(result(2, true, new String[]{"。"})), true);
                        } catch (JSONException e) {
                            listener.onError(new SpeechError(e.getMessage()));
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static String result(int sn, boolean last, String[] words) throws JSONException {
        JSONArray ws = new JSONArray();
        for (String word : words) {
            JSONObject cw = new JSONObject().put("sc", 0).put("w", word);
            ws.put(new JSONObject().put("bg", 0).put("cw", new JSONArray().put(cw)));
        }
        return new JSONObject().put("sn", sn).put("ls", last).put("bg", 0).put("ed", 0).put("ws", ws).toString();
    }
}
