/*
 * Binds SelfActivity's view fields to the views with matching ids, and routes clicks from five of
 * them to the activity's single onClick handler. inject looks up each id in source through the
 * finder, casts the view to the field's declared type and, for the click targets, attaches a
 * listener that forwards the clicked view. reset nulls the same nine fields. inject must run
 * before any code touches these fields.
 */
package com.melleria.kxg.home.selfgoods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.base.views.MyEditText;
import com.melleria.kxg.R;

public class SelfActivity$$ViewInjector {
    /**
     * Every lookup is required: ButterKnife's findRequiredView throws when the id is absent from
     * source, and the quoted description names the field and method in that error. A view whose
     * type differs from the field fails at the cast instead.
     */
    public static void inject(ButterKnife.Finder finder, final SelfActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.backImg, "field 'backImg' and method 'onClick'");
        target.backImg = (ImageView) view;
        // The listener captures target rather than a view, so backImg, xunfeiImg, cancelImg,
        // searchTv and filterLayout all land in the same onClick, which tells them apart by id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.searchEt = (MyEditText) finder.findRequiredView(source, R.id.searchEt, "field 'searchEt'");
        view = finder.findRequiredView(source, R.id.xunfeiImg, "field 'xunfeiImg' and method 'onClick'");
        target.xunfeiImg = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.cancelImg, "field 'cancelImg' and method 'onClick'");
        target.cancelImg = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.searchTv, "field 'searchTv' and method 'onClick'");
        target.searchTv = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.hotRb = (RadioButton) finder.findRequiredView(source, R.id.hotRb, "field 'hotRb'");
        // newRb goes through view like the click targets but gets no listener here; its check
        // changes reach the activity through the listener SelfActivity sets on radioGroup.
        view = finder.findRequiredView(source, R.id.newRb, "field 'newRb'");
        target.newRb = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.filterLayout, "field 'filterLayout' and method 'onClick'");
        target.filterLayout = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.radioGroup = (RadioGroup) finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    }

    /**
     * Clears exactly the fields inject set, so the activity stops referencing those views;
     * listeners already attached to the views stay in place.
     */
    public static void reset(SelfActivity target) {
        target.backImg = null;
        target.searchEt = null;
        target.xunfeiImg = null;
        target.cancelImg = null;
        target.searchTv = null;
        target.hotRb = null;
        target.newRb = null;
        target.filterLayout = null;
        target.radioGroup = null;
    }
}
