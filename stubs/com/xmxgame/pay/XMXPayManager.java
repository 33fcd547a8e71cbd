// Stand-in for the XMX pay SDK (a billing service, not rebuilt): it answers unpaid.
package com.xmxgame.pay;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class XMXPayManager {
    public interface PayCallback {
        void OnStatusCallback(int status, PayInfo info);
    }

    private static XMXPayManager instance;
    private static int orders;
    private Context context;
    private PayInfo pending;
    private PayCallback callback;

    public static XMXPayManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new XMXPayManager();
            instance.context = app;
        }
        return instance;
    }

    public void pay(PayInfo info, PayCallback callback) {
        info.callbackOrderID = String.valueOf(++orders);
        pending = info;
        this.callback = callback;
        context.startActivity(new Intent(context, PayWayAct.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public PayInfo getCallbackInfo() {
        return pending;
    }

    public void pay(PayInfo info) {
        Log.i("XMXPay", "order " + info.callbackOrderID + " by way " + info.payWay + ": unpaid");
        callback.OnStatusCallback(2, info);
    }

    public void cancelPay() {
        if (pending != null) {
            callback.OnStatusCallback(7, pending);
        }
    }

    public static void clear() {
        if (instance != null) {
            instance.pending = null;
            instance.callback = null;
        }
    }
}
