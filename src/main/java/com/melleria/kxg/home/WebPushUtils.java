/*
 * Turns special URLs caught from a web page into native actions, each URL ending in a marker such
 * as $$push_goods, $$push_pay or $$push_share. The goods, shop and article handlers decode the
 * URL, cut fields out by searching for fixed parameter names, and open WebVideoActivity with them
 * as extras. The pay handler fetches order payment data through MyHttp, hands it to PayUtils, and
 * steers the web view to a success or failure page. The share handlers download images on
 * BaseValue.mQueue, then either show SharePop or pass saved files to another app by explicit
 * intent. The static isShareable flag gates only the single-image share.
 */
package com.melleria.kxg.home;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.base.BaseValue;
import com.base.http.HttpForVolley;
import com.base.views.MyWebView;
import com.melleria.kxg.bean.ArticleInfo;
import com.melleria.kxg.bean.MorePicShareInfo;
import com.melleria.kxg.bean.PayInfo;
import com.melleria.kxg.main.MyActivity;
import com.melleria.kxg.main.WebVideoActivity;
import com.melleria.kxg.utils.MyHttp;
import com.melleria.kxg.utils.PayUtils;
import com.melleria.kxg.views.LoadingDialog;
import com.melleria.kxg.views.SharePop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class WebPushUtils
{
    //防止重复触发分享
    static boolean isShareable = true;
    //获取商品信息
    public static void pushGoods(String url_in, Context context)
    {

              String url;
            // Any failure, such as a missing key making indexOf return -1 and substring throw,
            // ends in the empty catch, so no screen opens.
            try
            {
                // The whole URL is decoded first, and the title cut from it is decoded a second
                // time, so a name that arrived double-encoded reaches the activity as plain text.
                url = URLDecoder.decode(url_in, "utf-8");
                Intent intent = new Intent(context, WebVideoActivity.class);
                int in = url.indexOf("goods_name=");
                int out = url.indexOf("$$push_goods");
                // The title is the text between the end of the first goods_name= (11 characters,
                // hence +11) and the $$push_goods marker; for
                // ?id=1459&goods_name=Shoes$$push_goods this gives Shoes.
                String title = url.substring(in+11, out);
                intent.putExtra("url", url);
                intent.putExtra("title", URLDecoder.decode(title, "utf-8"));
                //id=1459&goods_name=
                int id_in = url.indexOf("id=");
                int id_out = url.indexOf("&goods_name=");
                // The id runs from just after the first id= (3 characters) up to &goods_name=,
                // giving 1459 in the example above; indexOf takes the earliest match, so the id
                // parameter must precede any other key ending in id=.
                String id = url.substring(id_in+3, id_out);
                intent.putExtra("id",id);
                context.startActivity(intent);
            } catch (Exception e)
            {
            }



    }

    //获取专题信息
    public static void pushShop(String url_in, Context context)
    {
            String url;
            try
            {
                // Same approach as pushGoods, but with the shop's key names and the $$push_shop
                // marker.
                url = URLDecoder.decode(url_in, "utf-8");
                Intent intent = new Intent(context, WebVideoActivity.class);
                int in = url.indexOf("supplier_name=");
                int out = url.indexOf("$$push_shop");
                // supplier_name= is 14 characters, so +14 skips past it; for
                // ?id=2&supplier_name=Mall$$push_shop the title is Mall.
                String title = url.substring(in+14, out);
                //?id=2&supplier_name=
                int id_in = url.indexOf("?id=");
                int id_out = url.indexOf("&supplier_name=");
                // ?id= is 4 characters, giving 2 in that example; the id is decoded again and sent
                // under shop_id rather than id.
                String id = url.substring(id_in+4, id_out);
                intent.putExtra("url", url);
                intent.putExtra("title", URLDecoder.decode(title, "utf-8"));
                intent.putExtra("shop_id", URLDecoder.decode(id, "utf-8"));
                context.startActivity(intent);
            } catch (Exception e)
            {
            }
    }


    //获取文章信息
    public static void pushArticle(String url_in, Context context)
    {
            String url;
            try
            {
            url = URLDecoder.decode(url_in, "utf-8");
            //截取title
            ArticleInfo info = new ArticleInfo();
            // in and out are reused for every field, and each field ends where the next key
            // begins, so the keys must appear in the order id, title, share_sum, love,
            // share_content, share_img, then $$push_article.
            int in = 0;
            int out = 0;
            in = url.indexOf("id=");
            out = url.indexOf("&title");
            // The end bound here is &title without the equals sign, and +3 skips the first id=
            // found.
            String id = url.substring(in + 3, out);
            info.article_id = id;

            in = url.indexOf("&title=");
            out = url.indexOf("&share_sum=");
            // +7 skips &title=; unlike the goods and shop handlers, the title is not decoded a
            // second time.
            String title = url.substring(in + 7, out);
            info.title = title;

            in = url.indexOf("&share_sum=");
            out = url.indexOf("&love=");
            String share_sum = url.substring(in + 11, out);
            // A non-numeric share_sum makes Integer.valueOf throw, and the catch below swallows
            // it, so no article opens.
            int s_sum = Integer.valueOf(share_sum);
            info.share_sum = s_sum;

            in = url.indexOf("&love=");
            out = url.indexOf("&share_content=");
            String love = url.substring(in + 6, out);
            info.love = love;

            in = url.indexOf("&share_content=");
            out = url.indexOf("&share_img=");
            // +15 skips &share_content=, and the next field's +11 skips &share_img=, which is
            // bounded by the marker.
            String share_content = url.substring(in + 15, out);
            info.share_content = share_content;

            in = url.indexOf("&share_img=");
            out = url.indexOf("$$push_article");
            String share_img = url.substring(in + 11, out);
            info.share_img = share_img;

            // is_love is set to 0 whatever love value was read above.
            info.is_love = 0;
            //截取url
            if (url.contains("&title"))
            {
                // article_url keeps only the part before &title, so a URL ending in
                // ?id=7&title=Tips keeps only ?id=7; the full url still goes out as the url extra.
                out = url.indexOf("&title");
                info.article_url = url.substring(0, out);
            } else
            {
                info.article_url = url;
            }

            Intent intent = new Intent(context, WebVideoActivity.class);
            intent.putExtra("title",info.title);
            intent.putExtra("url", url);
            // ArticleInfo travels as an intent extra, so it must be Serializable or Parcelable for
            // this putExtra call to compile.
            intent.putExtra("articleInfo",info);
            context.startActivity(intent);
        } catch (Exception e)
        {
        }


    }

    //调用支付
    public static void pushPay(HttpForVolley http,String url_in, final MyWebView webView)
    {
        // Removing the marker leaves an ordinary URL, so Uri.getQueryParameter can read order_id
        // and type.
        String url = url_in.replace("$$push_pay","");
        final Uri uri = Uri.parse(url);
        // The cast requires the request helper to have been built with a MyActivity, whose
        // showToast reports each outcome.
        final MyActivity context = (MyActivity) http.getContext();
        String order_id = uri.getQueryParameter("order_id");
        // A missing or non-numeric type throws NumberFormatException to the caller, since nothing
        // here catches it.
        int type = Integer.valueOf(uri.getQueryParameter("type"));

        // type 1 goes to pay2Ali and type 2 goes to pay2WX; any other value does nothing. The same
        // type is also forwarded to the payment-info request.
        if (type==1)
        {
            pay2Ali(http,order_id,type,context,webView);
        }
        if (type==2)
        {
            pay2WX(http,order_id,type,context,webView);
        }


    }

    /**
     * Requests payment details for the order; on code 0 it hands the returned PayInfo to
     * PayUtils.pay2WX, and any nonzero code only shows the server message.
     */
    static void pay2WX(HttpForVolley http,String order_id, int type, final MyActivity context, final MyWebView webView)
    {
        MyHttp.getPayinfo(http, null, order_id, type, new MyHttp.MyHttpResult<PayInfo>()
        {
            @Override
            public void httpResult(Integer which, int code, String msg, final PayInfo bean)
            {
                if (code!=0)
                {
                    context.showToast(msg);
                }else{
                    PayUtils.pay2WX(context, bean, new PayUtils.PayResult()
                    {
                        @Override
                        public void payResult(int result)
                        {
                            // Result codes: -4 loads fail_url and toasts a failure, -3 toasts a
                            // cancellation, -2 toasts that payment is processing, and -1 loads
                            // success_url and toasts success. Code 0 and any other value do
                            // nothing.
                            switch (result)
                            {
                                case -4:
                                    webView.loadUrl(bean.fail_url);
                                    context.showToast("支付失败");
                                    break;
                                case -3:
                                    context.showToast("支付取消");
                                    break;
                                case -2:
                                    context.showToast("支付正在处理");
                                    break;
                                case -1:
                                    webView.loadUrl(bean.success_url);
                                    context.showToast("支付成功");
                                    break;
                                case 0:

                                    break;
                            }
                        }
                    });
                }

            }
        });

    }

    /**
     * Same flow as pay2WX, except the PayInfo goes to PayUtils.pay2Ali.
     */
    static void pay2Ali(HttpForVolley http,String order_id, int type, final MyActivity context, final MyWebView webView)
    {
        MyHttp.getPayinfo(http, null, order_id, type, new MyHttp.MyHttpResult<PayInfo>()
        {
            @Override
            public void httpResult(Integer which, int code, String msg, final PayInfo bean)
            {
                if (code!=0)
                {
                    context.showToast(msg);
                }else{
                    PayUtils.pay2Ali(context, bean, new PayUtils.PayResult()
                    {
                        @Override
                        public void payResult(int result)
                        {
                            // The result codes map exactly as in pay2WX, so a change to one switch
                            // must be copied to the other.
                            switch (result)
                            {
                                case -4:
                                    webView.loadUrl(bean.fail_url);
                                    context.showToast("支付失败");
                                    break;
                                case -3:
                                    context.showToast("支付取消");
                                    break;
                                case -2:
                                    context.showToast("支付正在处理");
                                    break;
                                case -1:
                                    webView.loadUrl(bean.success_url);
                                    context.showToast("支付成功");
                                    break;
                                case 0:

                                    break;
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * Downloads the image named by share_img, then shows the share popup with share_title,
     * share_url and share_content. While a download is pending, isShareable is false, so further
     * calls return at once.
     */
    public static void pushShare(final Activity activity, final View view, String url_in)
    {
        if (isShareable)
        {
            String url = url_in.replace("$$push_share", "");
            Uri uri = Uri.parse(url);
            final String share_url = uri.getQueryParameter("share_url");
            final String share_content = uri.getQueryParameter("share_content");
            final String share_img = uri.getQueryParameter("share_img");
            final String share_title = uri.getQueryParameter("share_title");
            // The flag is cleared before queuing and set back in the success, error and exception
            // paths, so both finished and failed downloads re-enable sharing.
            isShareable = false;
            try
            {
                BaseValue.setOutPrintln("==开始下载分享图片==");
                // In Volley, maxWidth and maxHeight of 0 leave the image unscaled, and RGB_565
                // uses 2 bytes per pixel instead of 4.
                ImageRequest request = new ImageRequest(share_img, new Response.Listener<Bitmap>()
                {
                    @Override
                    public void onResponse(Bitmap response)
                    {
                        isShareable = true;
                        // The popup receives both the decoded bitmap and the image URL it came
                        // from.
                        SharePop.getInstance().showPop(activity, view, share_title, share_url, share_content, response, share_img,null);
                    }
                }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        isShareable = true;
                    }
                });
                BaseValue.mQueue.add(request);
            } catch (Exception e)
            {
                isShareable = true;
            }
        }
    }

    //多图分享
    public static void pushMorePicShare(final HttpForVolley http, String url_in)
    {
        // The cast requires the helper's context to be an Activity. The loading dialog shown next
        // stays up until every image request has finished, or until the list request yields
        // nothing.
        final Activity context = (Activity) http.getContext();
        LoadingDialog.getInstance(context).show();
        String url = url_in.replace("$$push_images_share", "");
        Uri uri = Uri.parse(url);
        // goods_id selects which product's image list MyHttp.getMorePicUrl fetches.
        final String goods_id = uri.getQueryParameter("goods_id");
        MyHttp.getMorePicUrl(http, null, goods_id,new MyHttp.MyHttpResult<MorePicShareInfo>()
        {
            @Override
            public void httpResult(Integer which, int code, String msg, final MorePicShareInfo bean)
            {
                // A failed request, a null bean or an empty image list goes to the else branch,
                // which dismisses the dialog and reports that there is nothing to share.
                if (code==0&&bean!=null
                        &&(bean.imgs!=null)
                        &&bean.imgs.size()!=0)
                {
                    //下载图片
                    final ArrayList<Uri> uris = new ArrayList<>();
                    int i=0;
                    // A one-element array acts as a counter the anonymous listeners can update,
                    // since captured locals must be effectively final; it counts successes and
                    // failures alike.
                    final int[] lineNum = new int[]{0};
                    for (i=0;i<bean.imgs.size();i++)
                    {
                        // finalI copies the loop index for the listener and also names the saved
                        // file, so image 0 becomes 0.jpg.
                        final int finalI = i;
                        ImageRequest request = new ImageRequest(bean.imgs.get(i), new Response.Listener<Bitmap>()
                        {
                            @Override
                            public void onResponse(Bitmap response)
                            {
                                FileOutputStream fos = null;
                                // Files are named by index in the root folder, so each run
                                // overwrites the previous run's files; an existing file is deleted
                                // first.
                                File file = new File(getRootFile().getPath()+"/"+ finalI +".jpg");
                                if (file.exists())
                                {
                                    file.delete();
                                }

                                try
                                {
                                    fos = new FileOutputStream(file);
                                    // Quality 100 is the highest JPEG setting Bitmap.compress
                                    // accepts.
                                    response.compress(Bitmap.CompressFormat.JPEG,100,fos);
                                } catch (Exception e)
                                {
                                    e.printStackTrace();
                                }finally
                                {
                                    // The counter advances in finally, so an image that failed to
                                    // save still counts toward completion.
                                    lineNum[0]++;
                                    if (fos != null)
                                    {
                                        try
                                        {
                                            fos.flush();
                                            fos.close();
                                        } catch (IOException e1)
                                        {
                                            e1.printStackTrace();
                                        }

                                        // A file is offered for sharing only if its stream opened
                                        // and the file exists after closing. uris fills in
                                        // completion order, not index order.
                                        if (file!=null&&file.exists())
                                        {
                                            uris.add(Uri.fromFile(file));
                                        }
                                    }
                                    // Whichever callback, success or error, brings the count up to
                                    // the list size runs the completion step. For example, with 3
                                    // images of which one fails, the third callback to arrive
                                    // shares the other 2.
                                    if (lineNum[0] ==bean.imgs.size())
                                    {
                                        LoadingDialog.getInstance(context).dismiss();
                                        //下载完了
                                        if (uris.size()!=0)
                                        {
                                            ClipboardManager cmb = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                                            // Title and link are copied to the clipboard as one
                                            // string, and the toast tells the user to long-press
                                            // the input box to paste them.
                                            cmb.setText(bean.share_title+bean.share_url);
                                            String shareContent = "请长按输入框复制分享内容到微信!";
                                            Toast.makeText(context,shareContent,Toast.LENGTH_LONG).show();
                                            shareToTimeLine(context,uris );
                                        }else{
                                            String shareContent = "没有可供分享的内容!";
                                            Toast.makeText(context,shareContent,Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }


                            }
                        }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener()
                        {
                            @Override
                            public void onErrorResponse(VolleyError error)
                            {
                                // A failed download only advances the counter, and its index gets
                                // no file.
                                lineNum[0]++;
                                // This repeats the completion step of the success listener, so
                                // both copies must change together.
                                if (lineNum[0] ==bean.imgs.size())
                                {
                                    //下载完了
                                    LoadingDialog.getInstance(context).dismiss();
                                    if (uris.size()!=0)
                                    {
                                        ClipboardManager cmb = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                                        cmb.setText(bean.share_title+bean.share_url);
                                        String shareContent = "请长按输入框复制分享内容到微信!";
                                        Toast.makeText(context,shareContent,Toast.LENGTH_LONG).show();
                                        shareToTimeLine(context,uris);
                                    }else{
                                        String shareContent = "没有可供分享的内容!";
                                        Toast.makeText(context,shareContent,Toast.LENGTH_LONG).show();
                                    }

                                }
                            }
                        });
                        BaseValue.mQueue.add(request);
                    }




                }else{
                    LoadingDialog.getInstance(context).dismiss();
                    String shareContent = "没有可供分享的内容!";
                    Toast.makeText(context,shareContent,Toast.LENGTH_LONG).show();
                }

            }
        });



    }

    /**
     * Opens the target package's timeline-sharing screen by explicit component, with all saved
     * images as a SEND_MULTIPLE stream list; if that package is absent, startActivity throws
     * ActivityNotFoundException.
     */
    private static void shareToTimeLine(Activity context, ArrayList<Uri> uri)
    {
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(comp);
        intent.setAction("android.intent.action.SEND_MULTIPLE");
        intent.setType("image/*");
        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uri);
        context.startActivity(intent);
    }

    /**
     * Targets the same package's image-sharing screen with a SEND action and the list under the
     * EXTRA_STREAM key.
     */
    private static void shareToFriend(Activity context, ArrayList<Uri> uri)
    {
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(comp);
        intent.setAction("android.intent.action.SEND");
        intent.setType("image/*");
        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uri);
        context.startActivity(intent);
    }

    //获取根目录文件，分是否存在sd
    private static File getRootFile()
    {
        File file = null;
        // With external storage mounted, images go to kxgimg under its root.
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);

        String path = "";
        if (sdCardExist)
        {
            path = Environment.getExternalStorageDirectory().getPath()+ "/kxgimg";
        } else
        {
            // Otherwise the path is built from the parent of the system root directory followed by
            // data/kxgimg.
            path = Environment.getRootDirectory().getParentFile().getPath()+ "data/kxgimg";
        }

        file = new File(path);
        if (!file.exists())
        {
            // The directory is created on demand, so callers can write into it directly.
            file.mkdirs();
        }

        return file;
    }


}
