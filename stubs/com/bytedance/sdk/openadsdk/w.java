// Stands in for the ad SDK's global app download controller: keeps the status the notifications set.
package com.bytedance.sdk.openadsdk;

import java.util.HashMap;
import java.util.Map;

public class w {
    private final Map<Long, Integer> statuses = new HashMap<>();

    public void a(int status, long id) {
        statuses.put(id, status);
    }

    public void a(long id) {
        statuses.remove(id);
    }
}
