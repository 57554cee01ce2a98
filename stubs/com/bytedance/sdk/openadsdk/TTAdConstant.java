// Stands in for the ad SDK's constants: the reward video scenes.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public enum RitScenes {
        /**
         * The SDK's RitScenes has more scenes.
         */
        CUSTOMIZE_SCENES
    }
}
