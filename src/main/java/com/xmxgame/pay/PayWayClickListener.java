/*
 * Handles clicks on PayWayAct by matching the clicked view against the views returned by
 * PayWayAct.a, b and c. The first two set pay way 1 or 2 on the PayInfo held by the XMXPayManager
 * singleton and resubmit it. The third cancels the payment and clears the manager. Every matched
 * click finishes the activity, even when no stored PayInfo exists.
 */
package com.xmxgame.pay;

import android.view.View;

public final class PayWayClickListener
    implements View.OnClickListener
{

    public PayWayClickListener(PayWayAct payWayAct)
    {
        activity = payWayAct;
    }

    @Override
    public void onClick(View v)
    {
        // These are identity comparisons, so any other view falls through and the click does
        // nothing.
        if(v == PayWayAct.a(activity))
        {
            XMXPayManager payManager = XMXPayManager.getInstance(activity.getApplicationContext());
            PayInfo payInfo = payManager.getCallbackInfo();
            if(payInfo != null)
            {
                payInfo.setPay_Way(1);
                payManager.pay(payInfo);
            }
            activity.finish();
        } else
        if(v == PayWayAct.b(activity))
        {
            XMXPayManager payManager = XMXPayManager.getInstance(activity.getApplicationContext());
            PayInfo payInfo = payManager.getCallbackInfo();
            if(payInfo != null)
            {
                payInfo.setPay_Way(2);
                payManager.pay(payInfo);
            }
            activity.finish();
        } else
        if(v == PayWayAct.c(activity))
        {
            XMXPayManager.getInstance(activity.getApplicationContext()).cancelPay();
            XMXPayManager.clear();
            activity.finish();
        }
    }

    /**
     * Kept both for the view comparisons and for reaching the application context of the manager
     * singleton.
     */
    final PayWayAct activity;
}
