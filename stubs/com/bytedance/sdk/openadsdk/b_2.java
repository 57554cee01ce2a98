// Stands in for the ad SDK's dislike reason (a name, maybe with sub-reasons).
package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    private final String name;
    private final List<b_2> options = new ArrayList<>();

    b_2(String name) {
        this.name = name;
    }

    public String c() {
        return name;
    }

    public List<b_2> d() {
        return options;
    }

    public boolean e() {
        return !options.isEmpty();
    }
}
