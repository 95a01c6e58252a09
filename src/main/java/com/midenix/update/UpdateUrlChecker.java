package com.midenix.update;

import okhttp3.HttpUrl;

/**
 * A url the downloader can fetch: an http or https address whose last path segment names the file.
 */
public class UpdateUrlChecker {

    public static boolean isValid(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        return httpUrl != null && !httpUrl.pathSegments().get(httpUrl.pathSize() - 1).isEmpty();
    }
}
