/*
 * Binds BindTaobaoActivity's annotated view fields to views found in a source, wires the two
 * buttons' clicks to the activity's onClick, and clears those fields again in reset; inject must
 * run before any field is used.
 */
package com.melleria.kxg.center;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melleria.kxg.R;

public class BindTaobaoActivity$$ViewInjector {
    /**
     * Each view is looked up by id through findRequiredView, which fails with the given
     * description when the id is absent, and is then cast to the field's type.
     */
    public static void inject(ButterKnife.Finder finder, final BindTaobaoActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
        target.imageView = (ImageView) view;
        view = finder.findRequiredView(source, R.id.bindBtn, "field 'bindBtn' and method 'onClick'");
        target.bindBtn = (Button) view;
        // The listener captures target, so clicks reach target.onClick with the clicked view,
        // whose id decides the action there.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            final android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.unbindLayout, "field 'unbindLayout'");
        target.unbindLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
        target.nameTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.unbindBtn, "field 'unbindBtn' and method 'onClick'");
        target.unbindBtn = (Button) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            final android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.bindLayout, "field 'bindLayout'");
        target.bindLayout = (LinearLayout) view;
    }

    /**
     * Sets every injected field to null, releasing the view references; the click listeners
     * already set on those views are not removed here.
     */
    public static void reset(BindTaobaoActivity target) {
        target.imageView = null;
        target.bindBtn = null;
        target.unbindLayout = null;
        target.nameTv = null;
        target.unbindBtn = null;
        target.bindLayout = null;
    }
}
