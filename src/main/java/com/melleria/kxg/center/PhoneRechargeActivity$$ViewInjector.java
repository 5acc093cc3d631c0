/*
 * Binds the recharge screen's views from the inflated layout into PhoneRechargeActivity's fields
 * and forwards taps on the delete icon, the log row and the contacts icon to the activity's single
 * onClick, which tells them apart by view id. inject runs when the activity calls
 * ButterKnife.inject after setContentView, and reset nulls the same seven fields. Each lookup
 * carries a description string naming the field and method it serves.
 */
package com.melleria.kxg.center;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.base.views.MyEditText;
import com.melleria.kxg.R;

public class PhoneRechargeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PhoneRechargeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phoneEt, "field 'phoneEt'");
    target.phoneEt = (MyEditText) view;
    // The delete icon, the log row and the contacts icon each get their own listener, but every
    // listener calls the same target method. Any new clickable view therefore also needs a case in
    // PhoneRechargeActivity.onClick.
    view = finder.findRequiredView(source, R.id.deleteImg, "field 'deleteImg' and method 'onClick'");
    target.deleteImg = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tipsLayout, "field 'tipsLayout'");
    target.tipsLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.logLayout, "field 'logLayout' and method 'onClick'");
    target.logLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.contactImg, "field 'contactImg' and method 'onClick'");
    target.contactImg = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = (TextView) view;
  }

  /**
   * Clears exactly the fields that inject assigned, so the activity no longer holds those views.
   */
  public static void reset(PhoneRechargeActivity target) {
    target.phoneEt = null;
    target.deleteImg = null;
    target.tipsLayout = null;
    target.recyclerView = null;
    target.logLayout = null;
    target.contactImg = null;
    target.nameTv = null;
  }
}
