/*
 * Describes one task. The id, title, description, gold award, money award, status and image URL
 * are read from the JSON keys named by @SerializedName. itemType and iconId carry no annotation,
 * so Gson's default naming would look for the keys itemType and iconId. Only setItemType returns
 * this; the other setters are void.
 */
package com.midenix.comm.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaskResponse implements Serializable {

    @SerializedName("task_id")
    private int taskId;
    @SerializedName("title")
    private String title;
    /**
     * The JSON key is descr but the field is des. Renaming the field keeps parsing intact, while
     * changing the annotation does not.
     */
    @SerializedName("descr")
    private String des;
    @SerializedName("award_gold")
    private int awardGold;
    /**
     * A String, so the amount arrives as text, such as "0.5", rather than as a number.
     */
    @SerializedName("award_rmb")
    private String awardRMB;
    @SerializedName("status")
    private int status;
    /**
     * No initializer and no annotation, so it stays 0 unless set in code or present under its own
     * name in the JSON.
     */
    private int itemType;
    private int iconId;
    @SerializedName("img_url")
    private String imgUrl;

    public int getAwardGold() {
        return awardGold;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getItemType() {
        return itemType;
    }

    public int getStatus() {
        return status;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Prints every field except imgUrl.
     */
    @Override
    public String toString() {
        return "TaskResponse{" +
                "taskId=" + taskId +
                ", title='" + title + '\'' +
                ", des='" + des + '\'' +
                ", awardGold=" + awardGold +
                ", awardRMB='" + awardRMB + '\'' +
                ", status=" + status +
                ", itemType=" + itemType +
                ", iconId=" + iconId +
                '}';
    }

    public void setAwardGold(int awardGold) {
        this.awardGold = awardGold;
    }

    public String getAwardRMB() {
        return awardRMB;
    }

    public String getDes() {
        return des;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setAwardRMB(String awardRMB) {
        this.awardRMB = awardRMB;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    /**
     * Returns this, so a caller can write new TaskResponse().setItemType(1) inside a larger
     * expression.
     */
    public TaskResponse setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    public int getIconId() {
        return iconId;
    }


}
