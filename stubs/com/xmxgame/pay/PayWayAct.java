// Stand-in for the XMX pay SDK's pay-way screen (a billing service, not rebuilt).
package com.xmxgame.pay;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class PayWayAct extends Activity {
    private final Button[] buttons = new Button[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayInfo info = XMXPayManager.getInstance(this).getCallbackInfo();
        if (info != null) {
            setTitle(info.name + " " + info.price);
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        String[] words = {"Way 1", "Way 2", "Cancel"};
        for (int i = 0; i < 3; i++) {
            buttons[i] = new Button(this);
            buttons[i].setText(words[i]);
            buttons[i].setOnClickListener(new PayWayClickListener(this));
            layout.addView(buttons[i]);
        }
        setContentView(layout);
    }

    public static View a(PayWayAct act) { return act.buttons[0]; }
    public static View b(PayWayAct act) { return act.buttons[1]; }
    public static View c(PayWayAct act) { return act.buttons[2]; }
}
