/*
 * Binds the recharge log screen's title-bar text, list and refresh container into
 * PhoneRechargeLogActivity and forwards taps on the title text to its onClick. reset nulls the
 * three fields that inject set.
 */
package com.melleria.kxg.center;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.base.refresh.RefreshLayout;
import com.melleria.kxg.R;

public class PhoneRechargeLogActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PhoneRechargeLogActivity target, Object source) {
    View view;
    // The title-bar text is the only view here with a click listener. It routes to the activity's
    // onClick, which only handles this id.
    view = finder.findRequiredView(source, R.id.title_right_text, "field 'titleRightText' and method 'onClick'");
    target.titleRightText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (RefreshLayout) view;
  }

  public static void reset(PhoneRechargeLogActivity target) {
    target.titleRightText = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
