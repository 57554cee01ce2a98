// Stands in for the ad SDK's global app download controller: keeps the status the notifications set.
package com.bytedance.sdk.openadsdk;

import java.util.HashMap;
import java.util.Map;

public class TTGlobalAppDownloadController {
    private final Map<Long, Integer> statuses = new HashMap<>();

    public void changeDownloadStatus(int status, long id) {
        statuses.put(id, status);
    }

    public void removeDownloadTask(long id) {
        statuses.remove(id);
    }
}
