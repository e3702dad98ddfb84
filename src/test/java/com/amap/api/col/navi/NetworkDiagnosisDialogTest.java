/*
 * Checks the network diagnosis dialog, which probes a domain at the target named by the
 * DomainPinger.TARGET system property and writes its log into the network_Info view. A local
 * ServerSocket on a free port serves as the target, and tearDown clears the property so the next
 * test runs without it.
 */
package com.amap.api.col.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.navi.R;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The diagnosis dialog probes the chosen domain at the target the setting names. */
@RunWith(RobolectricTestRunner.class)
public class NetworkDiagnosisDialogTest {

    @After
    public void tearDown() {
        System.clearProperty(DomainPinger.TARGET);
    }

    private static String run(NetworkDiagnosisDialog dialog, String until) throws InterruptedException {
        // Clicks start, then polls up to 100 times at 50 ms, about 5 seconds, idling the main
        // looper so that posted log updates appear; it returns the text even if until never shows.
        dialog.findViewById(R.id.start).performClick();
        TextView log = dialog.findViewById(R.id.network_Info);
        for (int i = 0; i < 100 && !log.getText().toString().contains(until); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return log.getText().toString();
    }

    @Test
    public void theFirstDomainIsProbedAtTheLocalTarget() throws Exception {
        // Port 0 picks a free port; the socket only has to accept connections, with a backlog of
        // 10.
        try (ServerSocket target = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"))) {
            System.setProperty(DomainPinger.TARGET, "127.0.0.1:" + target.getLocalPort());
            NetworkDiagnosisDialog dialog = new NetworkDiagnosisDialog(Robolectric.setupActivity(Activity.class));
            dialog.show();
            String text = run(dialog, "sent");
            assertTrue(text, text.startsWith("PING tsapi.amap.com (127.0.0.1:" + target.getLocalPort() + ")\nseq=1 time="));
            assertTrue(text, text.endsWith("4 sent, 4 received\n"));

            dialog.findViewById(R.id.exit).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void withoutATargetNothingIsProbed() throws Exception {
        NetworkDiagnosisDialog dialog = new NetworkDiagnosisDialog(Robolectric.setupActivity(Activity.class));
        // Without the property, the log holds only the one-line message naming the setting, and
        // the dialog is never shown here.
        assertEquals("没有诊断目标 (navi.diagnosis.target)\n", run(dialog, "目标"));
    }
}
