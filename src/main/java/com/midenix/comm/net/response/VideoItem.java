/*
 * Describes one video entry with a like count, video URL, title and cover image. The cover is read
 * from video_cover_url into videoThumb. itemType carries no annotation, and the constants
 * TYPE_FIRST and TYPE_SECOND give it the values 0 and 1, so an itemType that is never set equals
 * TYPE_FIRST.
 */
package com.midenix.comm.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoItem implements Serializable {

    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;

    /**
     * Defaults to 0, which is TYPE_FIRST, so every item counts as the first type until setItemType
     * or parsed JSON gives another value.
     */
    private int itemType;
    @SerializedName("like_num")
    private int likeNum;
    @SerializedName("video_url")
    private String videoUrl;
    private String title;
    /**
     * The key is video_cover_url but the field is videoThumb, so searching for the key will not
     * find the getter name.
     */
    @SerializedName("video_cover_url")
    private String videoThumb;

    public int getItemType() {
        return itemType;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoThumb(String videoThumb) {
        this.videoThumb = videoThumb;
    }
}
