/*
 * Drives AppDownloadService through action codes 0 to 4 using intents, and checks two effects
 * after each call. The first is the status that the ad SDK's download controller keeps per
 * download id, read from its private statuses map by reflection. The second is whether the
 * notification with that id is still posted. Notifications 7 and 8 are posted first, so their
 * removal can be seen.
 */
package com.melvotia.hcsj;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.TTGlobalAppDownloadController;
import com.melvotia.hcsj.toutiao.ads.AdSdkManager;
import com.melvotia.hcsj.toutiao.service.AppDownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AppDownloadServiceTest extends AppTest {
    /**
     * Builds and runs a new service for each call, with the action, download id and status as
     * extras. The test relies on each call's effect being visible as soon as the call returns.
     */
    private static void start(int action, long id, int status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDownloadService.class)
                .putExtra("action", action).putExtra("id", id).putExtra("internalStatusKey", status);
        Robolectric.buildService(AppDownloadService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void actionsZeroToFour() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager shadow = shadowOf(manager);
        Field field = TTGlobalAppDownloadController.class.getDeclaredField("statuses"); // the ad SDK's download controller
        field.setAccessible(true);
        // The controller is the one AdSdkManager hands out, so this map is the live one the
        // service writes to.
        Map<?, ?> statuses = (Map<?, ?>) field.get(AdSdkManager.getAdManager().getGlobalAppDownloadController(app));
        manager.notify(7, new Notification());
        manager.notify(8, new Notification());
        start(1, 7, 1);
        // Actions 1 and 2 store the given status and leave notification 7 posted.
        assertEquals(1, statuses.get(7L));
        start(2, 7, 2);
        assertEquals(2, statuses.get(7L));
        assertNotNull(shadow.getNotification(7));
        // Action 3 stores its status and also cancels the notification with that id.
        start(3, 7, 3);
        assertEquals(3, statuses.get(7L));
        assertNull(shadow.getNotification(7));
        // Posted again so that action 4 can be seen to cancel it as well as drop the status entry.
        manager.notify(7, new Notification());
        start(4, 7, -1);
        assertFalse(statuses.containsKey(7L));
        assertNull(shadow.getNotification(7));
        // Action 0 cancels notification 8 and records no status for id 8, even though a status was
        // passed.
        start(0, 8, 5);
        assertNull(shadow.getNotification(8));
        assertFalse(statuses.containsKey(8L));
    }
}
