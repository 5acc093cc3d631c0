/*
 * Binds the payment screen's amount and phone labels and its two payment-method rows into
 * PhoneRechargePayActivity. Taps on either row go to its onClick, which picks the payment channel
 * by view id. reset nulls all four fields.
 */
package com.melleria.kxg.center;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melleria.kxg.R;

public class PhoneRechargePayActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PhoneRechargePayActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.moneyTv, "field 'moneyTv'");
    target.moneyTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.phoneTv, "field 'phoneTv'");
    target.phoneTv = (TextView) view;
    // Both method rows share the same target method. The view id passed through is the only thing
    // that tells them apart.
    view = finder.findRequiredView(source, R.id.wxLayout, "field 'wxLayout' and method 'onClick'");
    target.wxLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.aliLayout, "field 'aliLayout' and method 'onClick'");
    target.aliLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(PhoneRechargePayActivity target) {
    target.moneyTv = null;
    target.phoneTv = null;
    target.wxLayout = null;
    target.aliLayout = null;
  }
}
