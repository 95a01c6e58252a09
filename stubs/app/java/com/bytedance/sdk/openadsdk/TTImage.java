// Stand-in for the ad SDK's image description (com.bytedance.sdk.openadsdk.TTImage).
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private final int width;
    private final int height;
    private final String url;

    TTImage(int width, int height, String url) {
        this.width = width;
        this.height = height;
        this.url = url;
    }

    public String getImageUrl() {
        return url;
    }

    public boolean isValid() {
        return url != null && width > 0 && height > 0;
    }
}
