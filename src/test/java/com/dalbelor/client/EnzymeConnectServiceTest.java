/*
 * Drives EnzymeConnectService under Robolectric through start, the Stop action, destroy and bad
 * configs. It checks the static status and lastConfig, the route the builder shadow recorded, the
 * TUN descriptor and the notifications. The core starts on its own thread, so start polls until
 * the service has either stopped itself or posted its Connected notification, and every check
 * after it sees a finished attempt. Status is static and shared, so stopCore stops the core and
 * resets status after each test.
 */
package com.dalbelor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.ParcelFileDescriptor;

import com.privera.core.mobile.Mobile;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class EnzymeConnectServiceTest {
    private static final String CONFIG = "{\"address\":\"10.7.0.2/24\"}";

    @After
    public void stopCore() throws Exception {
        // Without this, a running core or a "connected" status would leak into the next test.
        Mobile.stop();
        EnzymeConnectService.status = "stopped";
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms for up to 10 seconds; past the deadline the assertion fails the test
        // instead of letting it hang.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }

    static Notification posted(EnzymeConnectService service) {
        // Id 1 is the id CoreStarter posts the Connected notification under, and null means no
        // such notification is showing.
        return shadowOf(service.getSystemService(NotificationManager.class)).getNotification(1);
    }

    static String text(Notification notification, String key) {
        return String.valueOf(notification.extras.getCharSequence(key));
    }

    /** Starts the service as Android does and waits until its core thread is done. */
    static ServiceController<EnzymeConnectService> start(Intent intent) throws InterruptedException {
        // startCommand(0, 1) passes flags 0 and start id 1, the first start request.
        ServiceController<EnzymeConnectService> controller = Robolectric.buildService(EnzymeConnectService.class, intent).create().startCommand(0, 1);
        EnzymeConnectService service = controller.get();
        // Either outcome ends the wait: stopping itself is how a failed start shows, and the
        // Connected text is how a successful one shows.
        await(() -> shadowOf(service).isStoppedBySelf() || "Connected".equals(text(posted(service), Notification.EXTRA_TEXT)));
        return controller;
    }

    private static ServiceController<EnzymeConnectService> start(String config) throws InterruptedException {
        return start(new Intent(RuntimeEnvironment.getApplication(), EnzymeConnectService.class).putExtra("config", config));
    }

    @Test
    public void startConnectsWithNetworkRouteAndNotification() throws Exception {
        EnzymeConnectService service = start(CONFIG).get();
        assertEquals("connected", EnzymeConnectService.status);
        assertEquals(CONFIG, EnzymeConnectService.lastConfig);
        assertEquals("10.7.0.0/24", ShadowVpnServiceBuilder.route);
        assertEquals(1073741824, service.getForegroundServiceType());
        // The foreground notification still reads Connecting..., while notification 1 has since
        // been replaced with the Connected one checked below.
        assertEquals("Connecting...", text(shadowOf(service).getLastForegroundNotification(), Notification.EXTRA_TEXT));
        Notification connected = posted(service);
        assertEquals("Acme Link", text(connected, Notification.EXTRA_TITLE));
        assertEquals("Stop", connected.actions[0].title);
        assertEquals("com.dalbelor.client.STOP", shadowOf(connected.actions[0].actionIntent).getSavedIntent().getAction());
    }

    @Test
    public void stopActionAndDestroyStopTheCore() throws Exception {
        ServiceController<EnzymeConnectService> controller = start(CONFIG);
        EnzymeConnectService service = controller.get();
        // Replays the Stop PendingIntent from the notification as a second start command, id 2, as
        // tapping Stop would.
        controller.withIntent(shadowOf(posted(service).actions[0].actionIntent).getSavedIntent()).startCommand(0, 2);
        assertEquals("stopped", EnzymeConnectService.status);
        // Stopping clears lastConfig and closes the TUN descriptor that the builder shadow handed
        // out.
        assertEquals("", EnzymeConnectService.lastConfig);
        assertFalse(ShadowVpnServiceBuilder.tun.getFileDescriptor().valid());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(posted(service));

        // Destroying a running service must stop the core as well, not only the Stop action.
        start(CONFIG).destroy();
        assertEquals("stopped", EnzymeConnectService.status);
        assertFalse(ShadowVpnServiceBuilder.tun.getFileDescriptor().valid());
    }

    @Test
    public void routeIsTheInterfaceNetwork() throws Exception {
        EnzymeConnectService service = Robolectric.buildService(EnzymeConnectService.class).create().get();
        String[][] cases = {
            {"10.7.0.130/25", "10.7.0.128/25"},
            {"192.168.77.9/16", "192.168.0.0/16"},
            {"200.1.2.3/8", "200.0.0.0/8"},
            {"10.7.0.2/32", "10.7.0.2/32"},
        };
        for (String[] c : cases) {
            // openTun returns a raw fd, and adopting and closing it goes through the descriptor
            // shadow, so each case leaves no pipe end open.
            ParcelFileDescriptor.adoptFd(service.openTun(c[0].split("/")[0], c[0])).close();
            assertEquals(c[0], c[1], ShadowVpnServiceBuilder.route);
        }
    }

    @Test
    public void invalidCidrAndEmptyConfigStopTheService() throws Exception {
        // An address without a prefix length and an empty config both make the start fail, so the
        // service stops itself.
        assertTrue(shadowOf(start("{\"address\":\"10.7.0.2\"}").get()).isStoppedBySelf());
        assertTrue(shadowOf(start("").get()).isStoppedBySelf());
        assertEquals("stopped", EnzymeConnectService.status);
    }
}
