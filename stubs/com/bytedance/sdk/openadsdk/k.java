// Stands in for the ad SDK's reward video scenes.
package com.bytedance.sdk.openadsdk;

public enum k {
    CUSTOMIZE_SCENES
}
