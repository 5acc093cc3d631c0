/*
 * Wires PhoneRechargeSuccessActivity to its layout. inject looks up each view by id in source
 * through the Finder and stores it in the activity's package-visible fields. It also makes the
 * return button call the activity's no-argument onClick. reset sets those same eight fields back
 * to null.
 */
package com.melleria.kxg.center;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melleria.kxg.R;

public class PhoneRechargeSuccessActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final PhoneRechargeSuccessActivity target, Object source)
  {
    target.moneyTv = ((TextView)finder.findRequiredView(source, R.id.moneyTv, "field 'moneyTv'"));
    target.infoTv = ((TextView)finder.findRequiredView(source, R.id.infoTv, "field 'infoTv'"));
    target.timeTv = ((TextView)finder.findRequiredView(source, R.id.timeTv, "field 'timeTv'"));
    target.statusImg = ((ImageView)finder.findRequiredView(source, R.id.statusImg, "field 'statusImg'"));
    target.statusTv = ((TextView)finder.findRequiredView(source, R.id.statusTv, "field 'statusTv'"));
    target.orderTv = ((TextView)finder.findRequiredView(source, R.id.orderTv, "field 'orderTv'"));
    target.phoneTv = ((TextView)finder.findRequiredView(source, R.id.phoneTv, "field 'phoneTv'"));
    // The lookup result is kept as a plain View so one reference both fills returnBtn and receives
    // the listener; the description string names the field and the method for the library's
    // missing-view error.
    View view = finder.findRequiredView(source, R.id.returnBtn, "field 'returnBtn' and method 'onClick'");
    target.returnBtn = ((Button)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onClick();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener set in inject stays on the button
   * view.
   */
  public static void reset(PhoneRechargeSuccessActivity target)
  {
    target.moneyTv = null;
    target.infoTv = null;
    target.timeTv = null;
    target.statusImg = null;
    target.statusTv = null;
    target.orderTv = null;
    target.phoneTv = null;
    target.returnBtn = null;
  }
}
