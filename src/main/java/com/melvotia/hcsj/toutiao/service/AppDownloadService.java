/*
 * A started service that turns command intents into operations on the ad SDK's global download
 * controller and on notifications. onStartCommand passes each intent to handleIntent. That method
 * reads an action code, a task id and a status, then cancels the notification with that id,
 * changes the task's status, removes the task, or does a mix of these.
 */
package com.melvotia.hcsj.toutiao.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.bytedance.sdk.openadsdk.TTGlobalAppDownloadController;
import com.melvotia.hcsj.toutiao.ads.AdSdkManager;

/**
 *
 * 处理下载通知的操作
 */

public class AppDownloadService extends Service {

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing action defaults to 0, which only cancels a notification; a missing id or
        // status defaults to -1.
        int action = intent.getIntExtra("action", 0);
        long id = intent.getLongExtra("id", -1);
        int internalStatus = intent.getIntExtra("internalStatusKey", -1);
        // Throws if AdSdkManager was not initialised in this process, before any action runs.
        TTGlobalAppDownloadController downloadController = AdSdkManager.getAdManager().getGlobalAppDownloadController(getApplicationContext());
        if (downloadController == null) {
            return;
        }
        // Actions 1 and 2 run the same status change, and any code outside 0 to 4 does nothing.
        switch (action) {
            case 0:
                cancelNotification(id);
                break;
            case 1:
                downloadController.changeDownloadStatus(internalStatus, id);
                break;
            case 2:
                downloadController.changeDownloadStatus(internalStatus, id);
                break;
            case 3:
                cancelNotification(id);
                downloadController.changeDownloadStatus(internalStatus, id);
                break;
            // The task is removed before its notification is cancelled, the reverse of the order
            // used by action 3.
            case 4:
                downloadController.removeDownloadTask(id);
                cancelNotification(id);
                break;
            default:
                break;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        // The intent is fully handled before the base class's restart mode is returned.
        return super.onStartCommand(intent, flags, startId);
    }

    private void cancelNotification(long id) {
        NotificationManager ms = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        if (ms == null) {
            return;
        }
        // The long id is narrowed to an int notification id, so only its low 32 bits count; the
        // default of -1 cancels notification id -1.
        ms.cancel((int) id);
    }

}
