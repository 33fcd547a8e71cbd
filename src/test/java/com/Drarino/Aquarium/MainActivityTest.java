package com.Drarino.Aquarium;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.xmxgame.pay.PayInfo;
import com.xmxgame.pay.PayWayAct;
import com.xmxgame.pay.XMXPayManager;
import com.xmxgame.pay.XMXPayManager.PayCallback;
import java.lang.reflect.Field;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start and resume, which the first test relies
        // on through isResumed.
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private PayWayAct payWayScreen() {
        return Robolectric.buildActivity(PayWayAct.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static boolean logged(String tag, String message) {
        // Substring match over every entry for the tag; an empty message therefore matches any
        // entry, which the last test uses to assert the tag logged nothing at all.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(message));
    }

    @Test
    public void launcherIntentStartsMainActivity() {
        assertTrue(start().isResumed());
        assertEquals(app.getString(R.string.app_name), app.getApplicationInfo().loadLabel(app.getPackageManager()));
    }

    @Test
    public void metaDataGivesManifestValueElseDefault() {
        assertEquals("http://localhost:7890/pay/shafa", MainActivity.getApplicationMetaData(app, "NotifyUrl", "d"));
        // A key absent from the manifest meta-data falls back to the given default.
        assertEquals("d", MainActivity.getApplicationMetaData(app, "Missing", "d"));
    }

    @Test
    public void eachPayWayPaysPendingOrderAndReportsUnpaid() {
        MainActivity main = start();
        for (int way = 1; way <= 2; way++) {
            // Cleared each round so the first round's log entries cannot satisfy the second
            // round's checks.
            ShadowLog.clear();
            main.PayTest("o1", "g1", "6", "Fish", "x");
            PayWayAct screen = payWayScreen();
            assertEquals("Fish 6.0", screen.getTitle());
            (way == 1 ? PayWayAct.a(screen) : PayWayAct.b(screen)).performClick();
            assertTrue(logged("XMXPay", "by way " + way));
            assertTrue(logged("Unity", "GameRoot.OnPayResult(o1,STATUS_ORDER_REQUEST_ERROR)"));
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void paidAnswerReportsOrderIdElseLastPayTestOrder() throws Exception {
        MainActivity main = start();
        main.PayTest("o1", "g1", "6", "Fish", "x");
        PayInfo first = XMXPayManager.getInstance(app).getCallbackInfo();
        Field kept = XMXPayManager.class.getDeclaredField("callback");
        kept.setAccessible(true);
        PayCallback callback = (PayCallback) kept.get(XMXPayManager.getInstance(app));
        // A second order replaces the pending order and callback and becomes the latest order,
        // while the first callback and PayInfo stay in hand.
        main.PayTest("o2", "g1", "6", "Fish", "x");
        callback.OnStatusCallback(6, first);
        assertTrue(logged("Unity", "(o1,pay_success)"));
        PayInfo noOrderId = new PayInfo();
        noOrderId.setCustomData(new JSONObject());
        // With no order id in the custom data, the paid report falls back to the latest PayTest
        // order, o2, even through the first order's callback.
        callback.OnStatusCallback(6, noOrderId);
        assertTrue(logged("Unity", "(o2,pay_success)"));
        // There is no assertion here; the test only requires that a null PayInfo does not throw.
        callback.OnStatusCallback(6, null);
    }

    @Test
    public void cancelReportsNothingAndNoPendingOrderOnlyCloses() {
        start().PayTest("o1", "g1", "6", "Fish", "x");
        PayWayAct screen = payWayScreen();
        PayWayAct.c(screen).performClick();
        assertNull(XMXPayManager.getInstance(app).getCallbackInfo());
        assertTrue(screen.isFinishing());
        // Built with no intent while nothing is pending, so the screen has no order and no title.
        PayWayAct empty = Robolectric.buildActivity(PayWayAct.class).setup().get();
        PayWayAct.a(empty).performClick();
        assertTrue(empty.isFinishing());
        // The empty message matches any entry, so this asserts that neither the cancel nor the
        // empty screen's click reported anything to the game.
        assertFalse(logged("Unity", ""));
    }
}
