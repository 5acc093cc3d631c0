package com.base.http;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.base.BaseValue;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts form parameters with Volley and hands the answer, as a JSONObject, to HttpTodo. A network
 * error or an answer that is no JSON arrives as {"code":-1,"msg":...}. Each request is tagged with
 * its helper, so the screen that owns the helper can cancel its own.
 */
public class HttpForVolley {
    private Context context;

    public HttpForVolley(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public interface HttpTodo {
        void httpTodo(Integer which, JSONObject response);
    }

    public void goPost(final Integer which, final HashMap<String, String> params, String url, final HttpTodo httpTodo) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    httpTodo.httpTodo(which, new JSONObject(response));
                } catch (JSONException e) {
                    httpTodo.httpTodo(which, error("数据解析失败"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                httpTodo.httpTodo(which, error("网络连接失败"));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        request.setShouldCache(false);
        request.setTag(this);
        BaseValue.mQueue.add(request);
    }

    /**
     * Cancels the requests made through this helper: their answers are never delivered.
     */
    public void cancelAll() {
        BaseValue.mQueue.cancelAll(this);
    }

    private static JSONObject error(String msg) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", -1);
            object.put("msg", msg);
        } catch (JSONException e) {
        }
        return object;
    }
}
