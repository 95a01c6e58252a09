/*
 * Holds version-check data: content text, a forced version, a latest version and a path, each read
 * from the key named in its @SerializedName. The versions are strings, so comparing them as text
 * gives wrong orders; "1.10" sorts before "1.9", and they must be split into numbers first.
 */
package com.midenix.comm.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersionResponse implements Serializable {
    @SerializedName("content")
    private String content;
    /**
     * The field keeps the snake_case name, but the annotation, not the field name, decides the
     * key, so renaming the field is harmless.
     */
    @SerializedName("force_version")
    private String force_version;
    @SerializedName("latest_version")
    private String latest_version;
    @SerializedName("path")
    private String path;

    public String getContent() {
        return content;
    }

    public String getForceVersion() {
        return force_version;
    }

    public String getLatestVersion() {
        return latest_version;
    }

    public String getPath() {
        return path;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setForceVersion(String forceVersion) {
        this.force_version = forceVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latest_version = latestVersion;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
