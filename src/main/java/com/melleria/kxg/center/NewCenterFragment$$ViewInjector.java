/*
 * Binds the views inside the fragment's inflated layout to the fields of NewCenterFragment and
 * routes their clicks to the fragment's single onClick method. inject resolves each id in source
 * through the ButterKnife Finder, casts the result to the field's type and stores it on the
 * target. For each id listed in the fragment's @OnClick, inject also installs a listener that
 * forwards to target.onClick. reset undoes the field half by nulling every field.
 * NewCenterFragment calls ButterKnife.inject after inflating in onCreateView and ButterKnife.reset
 * in onDestroyView, so the fields are non-null only between those two calls.
 */
package com.melleria.kxg.center;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.base.views.MyHeadImageView;
import com.melleria.kxg.R;

public class NewCenterFragment$$ViewInjector {
  /**
   * finder decides how an id is looked up against source, which here is the fragment's root view.
   * target is final because every anonymous listener below captures it, so each listener keeps the
   * fragment reachable for as long as the view holding it lives.
   */
  public static void inject(ButterKnife.Finder finder, final com.melleria.kxg.center.NewCenterFragment target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent from source, and the
    // quoted text names the field and method in that error. If the layout lacks setImg, injection
    // stops here before any later field is set.
    view = finder.findRequiredView(source, R.id.setImg, "field 'setImg' and method 'onClick'");
    // The cast must match the widget type declared in the layout. A mismatch throws
    // ClassCastException, leaving earlier fields assigned and later ones null.
    target.setImg = (ImageView) view;
    // A new listener is set on every inject call, replacing any listener left on the same view by
    // an earlier inject.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // p0 is the clicked view. The fragment switches on its id, so all bound views share one
          // handler and adding a clickable view needs a matching case there.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.headImg, "field 'headImg' and method 'onClick'");
    target.headImg = (MyHeadImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.loginTv, "field 'loginTv' and method 'onClick'");
    target.loginTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // nameTv, tgrTv and openTv are display-only: their descriptions name no method and no listener
    // is attached to them.
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.tgrTv, "field 'tgrTv'");
    target.tgrTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.openTv, "field 'openTv'");
    target.openTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.nameLayout, "field 'nameLayout' and method 'onClick'");
    target.nameLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The sign-in control is bound as an ImageButton, so the field type and the layout widget must
    // both stay ImageButton for this cast.
    view = finder.findRequiredView(source, R.id.singinImgBtn, "field 'singinImgBtn' and method 'onClick'");
    target.singinImgBtn = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Each amount text view is bound without a listener, while the LinearLayout right after it
    // carries the click. The same pairing repeats below for balance and integral.
    view = finder.findRequiredView(source, R.id.moneyTv, "field 'moneyTv'");
    target.moneyTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.moneyLayout, "field 'moneyLayout' and method 'onClick'");
    target.moneyLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.balanceTv, "field 'balanceTv'");
    target.balanceTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.balanceLayout, "field 'balanceLayout' and method 'onClick'");
    target.balanceLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.integralTv, "field 'integralTv'");
    target.integralTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.integralLayout, "field 'integralLayout' and method 'onClick'");
    target.integralLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // From here to the end, every binding is a LinearLayout row with a forwarding listener; only
    // the id and the field differ.
    view = finder.findRequiredView(source, R.id.detailLayout, "field 'detailLayout' and method 'onClick'");
    target.detailLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.orderLayout, "field 'orderLayout' and method 'onClick'");
    target.orderLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cartLayout, "field 'cartLayout' and method 'onClick'");
    target.cartLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wlLayout, "field 'wlLayout' and method 'onClick'");
    target.wlLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bindLayout, "field 'bindLayout' and method 'onClick'");
    target.bindLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.makeLayout, "field 'makeLayout' and method 'onClick'");
    target.makeLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.withdrawLayout, "field 'withdrawLayout' and method 'onClick'");
    target.withdrawLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.openLayout, "field 'openLayout' and method 'onClick'");
    target.openLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.listLayout, "field 'listLayout' and method 'onClick'");
    target.listLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.likeLayout, "field 'likeLayout' and method 'onClick'");
    target.likeLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.topupLayout, "field 'topupLayout' and method 'onClick'");
    target.topupLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.newcomerLayout, "field 'newcomerLayout' and method 'onClick'");
    target.newcomerLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // questionLayout is the one id that the fragment's onClick lets through without a login, but
    // its binding is identical to the others.
    view = finder.findRequiredView(source, R.id.questionLayout, "field 'questionLayout' and method 'onClick'");
    target.questionLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field that inject assigned, so the fragment no longer references its views after
   * onDestroyView. It does not touch the click listeners attached in inject.
   */
  public static void reset(com.melleria.kxg.center.NewCenterFragment target) {
    target.setImg = null;
    target.headImg = null;
    target.loginTv = null;
    target.nameTv = null;
    target.tgrTv = null;
    target.openTv = null;
    target.nameLayout = null;
    target.singinImgBtn = null;
    target.moneyTv = null;
    target.moneyLayout = null;
    target.balanceTv = null;
    target.balanceLayout = null;
    target.integralTv = null;
    target.integralLayout = null;
    target.detailLayout = null;
    target.orderLayout = null;
    target.cartLayout = null;
    target.wlLayout = null;
    target.bindLayout = null;
    target.makeLayout = null;
    target.withdrawLayout = null;
    target.openLayout = null;
    target.listLayout = null;
    target.likeLayout = null;
    target.topupLayout = null;
    target.newcomerLayout = null;
    target.questionLayout = null;
  }
}
