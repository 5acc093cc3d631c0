/*
 * Wires OrderDetailActivity to its layout. inject looks up 23 views by id in source through the
 * Finder and stores each in the activity field of the same name. Four of them, cancelTv, toPayTv,
 * lookTv and sureTv, also get a listener that passes the clicked view on to the activity's
 * onClick(View). That method tells the four apart by view id. reset sets all 23 fields back to
 * null and leaves the listeners on the views.
 */
package com.melleria.kxg.center.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melleria.kxg.R;

public class OrderDetailActivity$$ViewInjector
{
  /**
   * Every lookup is required, so a layout without any one of these ids fails here. The description
   * string names the field, and for clickable views also the method, so the library's error
   * message points at the binding that failed.
   */
  public static void inject(ButterKnife.Finder finder, final OrderDetailActivity target, Object source)
  {
    target.orderNumTv = ((TextView)finder.findRequiredView(source, R.id.orderNumTv, "field 'orderNumTv'"));
    target.orderTypeTv = ((TextView)finder.findRequiredView(source, R.id.orderTypeTv, "field 'orderTypeTv'"));
    target.payNumTv = ((TextView)finder.findRequiredView(source, R.id.payNumTv, "field 'payNumTv'"));
    target.addressImg = ((ImageView)finder.findRequiredView(source, R.id.addressImg, "field 'addressImg'"));
    target.peopleTv = ((TextView)finder.findRequiredView(source, R.id.peopleTv, "field 'peopleTv'"));
    target.phoneTv = ((TextView)finder.findRequiredView(source, R.id.phoneTv, "field 'phoneTv'"));
    target.addressTv = ((TextView)finder.findRequiredView(source, R.id.addressTv, "field 'addressTv'"));
    target.timeTv = ((TextView)finder.findRequiredView(source, R.id.timeTv, "field 'timeTv'"));
    target.allMoneyTv = ((TextView)finder.findRequiredView(source, R.id.allMoneyTv, "field 'allMoneyTv'"));
    target.wlMoneyTv = ((TextView)finder.findRequiredView(source, R.id.wlMoneyTv, "field 'wlMoneyTv'"));
    target.cardMoneyTv = ((TextView)finder.findRequiredView(source, R.id.cardMoneyTv, "field 'cardMoneyTv'"));
    target.overMoneyTv = ((TextView)finder.findRequiredView(source, R.id.overMoneyTv, "field 'overMoneyTv'"));
    target.biMoneyTv = ((TextView)finder.findRequiredView(source, R.id.biMoneyTv, "field 'biMoneyTv'"));
    target.payMoneyTv = ((TextView)finder.findRequiredView(source, R.id.payMoneyTv, "field 'payMoneyTv'"));
    // The local view is reused for each of the four clickable lookups, so the field and the
    // listener always come from the same reference.
    View view = finder.findRequiredView(source, R.id.cancelTv, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = ((TextView)view);
    // Each listener forwards clickedView instead of calling a per-button method, so a single
    // handler can switch on getId to pick the action.
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    // Same pattern as cancelTv; the shared onClick sees the toPayTv id and opens the payment
    // screen.
    view = finder.findRequiredView(source, R.id.toPayTv, "field 'toPayTv' and method 'onClick'");
    target.toPayTv = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.lookTv, "field 'lookTv' and method 'onClick'");
    target.lookTv = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.sureTv, "field 'sureTv' and method 'onClick'");
    target.sureTv = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    // These five plain views come after the clickable ones. Each lookup is independent, so the
    // order of the statements does not change the result.
    target.payNumNameTv = ((TextView)finder.findRequiredView(source, R.id.payNumNameTv, "field 'payNumNameTv'"));
    target.payMoneyTypeTv = ((TextView)finder.findRequiredView(source, R.id.payMoneyTypeTv, "field 'payMoneyTypeTv'"));
    target.buttonLayout = ((LinearLayout)finder.findRequiredView(source, R.id.buttonLayout, "field 'buttonLayout'"));
    target.payNumLayout = ((LinearLayout)finder.findRequiredView(source, R.id.payNumLayout, "field 'payNumLayout'"));
    target.viewLayout = ((LinearLayout)finder.findRequiredView(source, R.id.viewLayout, "field 'viewLayout'"));
  }

  /**
   * Clears exactly the fields that inject set, so the activity holds no view references after
   * reset.
   */
  public static void reset(OrderDetailActivity target)
  {
    target.orderNumTv = null;
    target.orderTypeTv = null;
    target.payNumTv = null;
    target.addressImg = null;
    target.peopleTv = null;
    target.phoneTv = null;
    target.addressTv = null;
    target.timeTv = null;
    target.allMoneyTv = null;
    target.wlMoneyTv = null;
    target.cardMoneyTv = null;
    target.overMoneyTv = null;
    target.biMoneyTv = null;
    target.payMoneyTv = null;
    target.cancelTv = null;
    target.toPayTv = null;
    target.lookTv = null;
    target.sureTv = null;
    target.payNumNameTv = null;
    target.payMoneyTypeTv = null;
    target.buttonLayout = null;
    target.payNumLayout = null;
    target.viewLayout = null;
  }
}
