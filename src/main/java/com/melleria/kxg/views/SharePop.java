/*
 * Shows a bottom popup built from pop_share that previews a title, a text and a bitmap, and its
 * share button hands them to the system chooser. getInstance returns one shared object, but
 * showPop keeps no state in it. Each call inflates a new view and PopupWindow, and the click
 * listeners reach the arguments only through the final parameters. The caller's dismiss listener
 * runs whether the popup closes through share or through cancel.
 */
package com.melleria.kxg.views;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melleria.kxg.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows what a page shares (title, text, image) and hands it to the system's share sheet.
 */
public class SharePop {
    private static SharePop instance;

    public static SharePop getInstance() {
        if (instance == null) {
            instance = new SharePop();
        }
        return instance;
    }

    public void showPop(final Activity activity, View parent, final String title, final String url, final String content,
                        final Bitmap bitmap, String imgUrl, PopupWindow.OnDismissListener onDismissListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_share, null);
        // The popup is a full-width sheet as tall as its content, and true makes it focusable.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ((TextView) view.findViewById(R.id.titleTv)).setText(title);
        ((TextView) view.findViewById(R.id.contentTv)).setText(content);
        ((ImageView) view.findViewById(R.id.imageView)).setImageBitmap(bitmap);
        view.findViewById(R.id.shareBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first makes the caller's dismiss listener run before the chooser
                // opens.
                popupWindow.dismiss();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_SUBJECT, title);
                // The text puts title, content and url on three lines; for example, title A,
                // content B and url C give "A\nB\nC".
                intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + content + "\n" + url);
                intent.setType("text/plain");
                try {
                    File file = new File(activity.getExternalCacheDir(), "share.jpg");
                    FileOutputStream fos = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.close();
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    intent.setType("image/*");
                } catch (Exception e) {
                }
                activity.startActivity(Intent.createChooser(intent, "分享到"));
            }
        });
        view.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(onDismissListener);
        // The popup is anchored to the bottom of parent's window with no offset.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
