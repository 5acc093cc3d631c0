/*
 * Binds the search screen's views to NewSearchActivity fields and wires their click handling.
 * inject looks up each required view in source through the Finder, casts it to the type of the
 * matching target field and stores it there. For six of the views it also attaches a listener that
 * passes the clicked view to target.onClick, which then switches on the view id. reset nulls the
 * same eleven fields, so inject must run before the fields are used, and reset drops those
 * references afterward.
 */
package com.melleria.kxg.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.base.views.MyEditText;
import com.base.views.MyTagView;
import com.melleria.kxg.R;

// Generated code from Butter Knife. Do not modify!
public class NewSearchActivity$$ViewInjector {
  /**
   * Every lookup is required, and the quoted description names the field and method that needed
   * the view, so ButterKnife's failure for a missing id points to them. target is final so that
   * the anonymous listeners below can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final com.melleria.kxg.home.NewSearchActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backImg, "field 'backImg' and method 'onClick'");
    target.backImg = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // searchEt, tagView1 and historyLayout get no listener, so they are cast straight from the
    // lookup without going through the shared view variable.
    target.searchEt = (MyEditText) finder.findRequiredView(source, R.id.searchEt, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.cancelImg, "field 'cancelImg' and method 'onClick'");
    target.cancelImg = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.xunfeiImg, "field 'xunfeiImg' and method 'onClick'");
    target.xunfeiImg = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.searchTv, "field 'searchTv' and method 'onClick'");
    target.searchTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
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
    target.tagView1 = (MyTagView) finder.findRequiredView(source, R.id.tagView1, "field 'tagView1'");
    // tagView2 is only stored here; the activity attaches its tag-click listener itself.
    view = finder.findRequiredView(source, R.id.tagView2, "field 'tagView2'");
    target.tagView2 = (MyTagView) view;
    view = finder.findRequiredView(source, R.id.openTv, "field 'openTv' and method 'onClick'");
    target.openTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.historyLayout = (LinearLayout) finder.findRequiredView(source, R.id.historyLayout, "field 'historyLayout'");
    view = finder.findRequiredView(source, R.id.hotLayout, "field 'hotLayout'");
    target.hotLayout = (LinearLayout) view;
  }

  /**
   * Only the activity's fields are cleared; listeners already set on the views stay attached to
   * those view objects.
   */
  public static void reset(com.melleria.kxg.home.NewSearchActivity target) {
    target.backImg = null;
    target.searchEt = null;
    target.cancelImg = null;
    target.xunfeiImg = null;
    target.searchTv = null;
    target.deleteImg = null;
    target.tagView1 = null;
    target.tagView2 = null;
    target.openTv = null;
    target.historyLayout = null;
    target.hotLayout = null;
  }
}
