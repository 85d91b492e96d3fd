package com.brivotec.suanming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brivotec.suanming.activity.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Starts the stand-in servers of stubs/ once and points the OkGo stand-in at them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static StubServer server;

    @Before
    public void pointOkGoAtStubServer() throws IOException {
        if (server == null) {
            server = new StubServer();
        }
        System.setProperty("okgo.server", server.address());
    }

    protected static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Checks that from asked for an activity of that type, and starts it. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Points the OkGo stand-in at a port where nothing listens, so that every request fails. */
    protected static void failRequests() throws IOException {
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("okgo.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
    }

    /** Waits for the loading dialog that is shown now to close, with the toast. */
    protected static void awaitLoadingClosedWithToast() throws InterruptedException {
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing() && "请求数据频率过快".equals(ShadowToast.getTextOfLatestToast()));
    }
}
