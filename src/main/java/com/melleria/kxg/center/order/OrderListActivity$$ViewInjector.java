/*
 * Binds the activity's two view fields to views looked up by id in source, and clears both fields
 * again in reset.
 */
package com.melleria.kxg.center.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.base.refresh.RefreshLayout;
import com.melleria.kxg.R;

public class OrderListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderListActivity target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent; the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (RefreshLayout) view;
  }

  public static void reset(OrderListActivity target) {
    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
