/*
 * Wraps each API call as a form POST to HOST plus "api/" and the call's name, always sending the
 * stored login token along with the call's own fields. The typed path reads code and msg from each
 * answer and, only on code 0 with data present and a type given, turns data into the bean: as raw
 * text for String, or through Gson for a class or a list type built by listOf. A parse failure
 * turns the answer into code -1, so callers need only test code. hotKeyword alone hands the raw
 * JSON to its own handler.
 */
package com.melleria.kxg.utils;

import com.base.BaseValue;
import com.base.http.HttpForVolley;
import com.google.gson.reflect.TypeToken;
import com.melleria.kxg.bean.GoodsInfo;
import com.melleria.kxg.bean.HomeTodayHeadInfo;
import com.melleria.kxg.bean.MorePicShareInfo;
import com.melleria.kxg.bean.MyUrlInfo;
import com.melleria.kxg.bean.NineClassifyInfo;
import com.melleria.kxg.bean.PayInfo;
import com.melleria.kxg.bean.PhoneRechargeStatusInfo;
import com.melleria.kxg.bean.RechargeListInfo;
import com.melleria.kxg.bean.SelfFilterInfo;
import com.melleria.kxg.bean.UserInfo;
import com.melleria.kxg.center.order.OrderDetailBean;
import com.melleria.kxg.center.order.OrderListBean;
import com.melleria.kxg.center.order.WuLiuBean;
import com.melleria.kxg.main.MyApplication;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every call to the app's API server. Answers are {"code":0,"msg":"...","data":...}; code 0 is
 * success and data then arrives as the call's bean.
 */
public class MyHttp {
    /**
     * The API server's address.
     */
    public static String HOST = "http://127.0.0.1:18386/";

    /**
     * which is the value the caller passed to the request, handed back so that one handler can
     * tell its calls apart; bean is null unless code is 0 and data was parsed.
     */
    public interface MyHttpResult<T> {
        void httpResult(Integer which, int code, String msg, T bean);
    }

    /**
     * Arguments alternate key and value, so their count must be even; an odd count throws
     * ArrayIndexOutOfBoundsException on the last key. The token goes in first, as "" when unset,
     * and a later pair with the same key replaces an earlier one. For example, params("order_id",
     * "7") gives token and order_id=7.
     */
    private static HashMap<String, String> params(String... keyValues) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.token == null ? "" : MyApplication.token);
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return params;
    }

    private static void post(HttpForVolley http, Integer which, String api, HashMap<String, String> params, HttpForVolley.HttpTodo httpTodo) {
        // The URL is HOST, then "api/", then the call's name, so "login" gives HOST + "api/login".
        http.goPost(which, params, HOST + "api/" + api, httpTodo);
    }

    private static <T> void post(HttpForVolley http, Integer which, String api, HashMap<String, String> params,
                                 final Type type, final MyHttpResult<T> result) {
        post(http, which, api, params, new HttpForVolley.HttpTodo() {
            @Override
            public void httpTodo(Integer which, JSONObject response) {
                // A missing code defaults to 1 and a missing msg to a fixed error text, so a
                // malformed answer counts as a failure.
                int code = response.optInt("code", 1);
                String msg = response.optString("msg", "发生错误");
                T bean = null;
                Object data = response.opt("data");
                // Skipped when the call expects no data (type null), or when data is absent or
                // JSON null; bean then stays null even on success.
                if (code == 0 && type != null && data != null && data != JSONObject.NULL) {
                    try {
                        // String.class takes data's text as it is, as login does for the token;
                        // any other type goes through Gson, where an array becomes an ArrayList of
                        // the element class.
                        bean = type == String.class ? (T) data.toString() : (T) BaseValue.gson.fromJson(data.toString(), type);
                    } catch (Exception e) {
                        // Data that cannot be parsed becomes a failure with code -1, even though
                        // the server reported 0.
                        code = -1;
                        msg = "数据解析失败";
                    }
                }
                // The handler runs once for each answer that reaches here, whether it succeeded or
                // not.
                result.httpResult(which, code, msg, bean);
            }
        });
    }

    /**
     * Builds the generic type ArrayList<c> that Gson needs, since a Class object cannot carry an
     * element type; listOf(GoodsInfo.class) stands for ArrayList<GoodsInfo>.
     */
    private static <T> Type listOf(Class<T> c) {
        return TypeToken.getParameterized(ArrayList.class, c).getType();
    }

    /**
     * The token of the account with this phone and password.
     */
    public static void login(HttpForVolley http, Integer which, String phone, String password, MyHttpResult<String> result) {
        post(http, which, "login", params("phone", phone, "password", password), String.class, result);
    }

    public static void getUserInfo(HttpForVolley http, Integer which, MyHttpResult result) {
        post(http, which, "userInfo", params(), UserInfo.class, result);
    }

    public static void getMyUrl(HttpForVolley http, Integer which, MyHttpResult<MyUrlInfo> result) {
        post(http, which, "urls", params(), MyUrlInfo.class, result);
    }

    public static void homeHead(HttpForVolley http, Integer which, MyHttpResult<ArrayList<HomeTodayHeadInfo>> result) {
        post(http, which, "homeHead", params(), listOf(HomeTodayHeadInfo.class), result);
    }

    /**
     * data is a JSON array of keywords.
     */
    public static void hotKeyword(HttpForVolley http, Integer which, HttpForVolley.HttpTodo httpTodo) {
        // Uses the untyped post, so the handler gets the whole response and has to read code and
        // data itself.
        post(http, which, "hotKeyword", params(), httpTodo);
    }

    /**
     * A page of goods for a Where value; the filters that Where does not use are "".
     */
    public static void goodsList(HttpForVolley http, Integer which, int where, String cat_id, int type, String keyword,
                                 String sort, String sid, int page, MyHttpResult<ArrayList<GoodsInfo>> result) {
        // Numbers go as decimal strings, since every form field here is a string.
        post(http, which, "goods", params("where", String.valueOf(where), "cat_id", cat_id, "type", String.valueOf(type),
                "keyword", keyword, "sort", sort, "sid", sid, "page", String.valueOf(page)), listOf(GoodsInfo.class), result);
    }

    public static void nineClassify(HttpForVolley http, Integer which, MyHttpResult result) {
        post(http, which, "nineClassify", params(), listOf(NineClassifyInfo.class), result);
    }

    public static void selfClassify(HttpForVolley http, Integer which, MyHttpResult<ArrayList<SelfFilterInfo>> result) {
        post(http, which, "selfClassify", params(), listOf(SelfFilterInfo.class), result);
    }

    public static void getRechargeList(HttpForVolley http, Integer which, String phone, MyHttpResult result) {
        post(http, which, "rechargeList", params("phone", phone), listOf(RechargeListInfo.class), result);
    }

    /**
     * Creates a top-up order; type 1 pays with Alipay, 2 with WeChat.
     */
    public static void getRechargeOrder(HttpForVolley http, Integer which, String phone, String cardnum, String cardid,
                                        int type, MyHttpResult result) {
        post(http, which, "rechargeOrder", params("phone", phone, "cardnum", cardnum, "cardid", cardid,
                "type", String.valueOf(type)), PayInfo.class, result);
    }

    public static void getRechargeStatus(HttpForVolley http, Integer which, String order_id, MyHttpResult result) {
        post(http, which, "rechargeStatus", params("order_id", order_id), PhoneRechargeStatusInfo.class, result);
    }

    public static void getRechargeLog(HttpForVolley http, Integer which, int page, int pageSize, MyHttpResult result) {
        post(http, which, "rechargeLog", params("page", String.valueOf(page), "pageSize", String.valueOf(pageSize)),
                listOf(PhoneRechargeStatusInfo.class), result);
    }

    public static void orderList(HttpForVolley http, Integer which, int pageSize, int page, String order_status,
                                 String shipping_status, MyHttpResult<ArrayList<OrderListBean>> result) {
        // pageSize comes before page here, the opposite order from getRechargeLog's parameters.
        post(http, which, "orderList", params("pageSize", String.valueOf(pageSize), "page", String.valueOf(page),
                "order_status", order_status, "shipping_status", shipping_status), listOf(OrderListBean.class), result);
    }

    public static void orderDetail(HttpForVolley http, Integer which, String order_id, MyHttpResult<OrderDetailBean> result) {
        post(http, which, "orderDetail", params("order_id", order_id), OrderDetailBean.class, result);
    }

    public static void cancelOrder(HttpForVolley http, Integer which, String order_id, MyHttpResult result) {
        // A null type means only code and msg matter; bean is always null for this call and for
        // sureGet.
        post(http, which, "cancelOrder", params("order_id", order_id), null, result);
    }

    /**
     * Confirms that the goods of a shipped order arrived.
     */
    public static void sureGet(HttpForVolley http, Integer which, String order_id, MyHttpResult result) {
        post(http, which, "sureGet", params("order_id", order_id), null, result);
    }

    public static void lookWuLiu(HttpForVolley http, Integer which, String order_id, MyHttpResult<ArrayList<WuLiuBean>> result) {
        post(http, which, "wuliu", params("order_id", order_id), listOf(WuLiuBean.class), result);
    }

    /**
     * The payment of an order; type 1 Alipay, 2 WeChat.
     */
    public static void getPayinfo(HttpForVolley http, Integer which, String order_id, int type, MyHttpResult<PayInfo> result) {
        post(http, which, "payInfo", params("order_id", order_id, "type", String.valueOf(type)), PayInfo.class, result);
    }

    public static void getMorePicUrl(HttpForVolley http, Integer which, String goods_id, MyHttpResult<MorePicShareInfo> result) {
        post(http, which, "shareImages", params("goods_id", goods_id), MorePicShareInfo.class, result);
    }
}
