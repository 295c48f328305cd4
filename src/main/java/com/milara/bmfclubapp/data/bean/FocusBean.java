/*
 * Describes one image entry for the top focus area, mapped by Gson from snake_case JSON keys: an
 * image URL, a link URL and ints for link type, URL type, order and display position. It is a
 * plain mutable bean with no Parcelable support and no validation, so missing keys leave ints at 0
 * and strings null.
 */
package com.milara.bmfclubapp.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * @Description: 顶部焦点图频道
 */
public class FocusBean {
    @SerializedName("focus_id")
    private int focusId;
    @SerializedName("focus_name")
    private String focusName;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("link_type")
    private int linkType;
    /**
     * orderNum is only stored here; nothing in this class sorts entries, so any ordering is done
     * by the code that reads it.
     */
    @SerializedName("order_num")
    private int orderNum;
    @SerializedName("url_type")
    private int urlType;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("show_pos")
    private int showPos;

    public int getFocusId() {
        return focusId;
    }

    public String getFocusName() {
        return focusName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public int getShowPos() {
        return showPos;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setFocusId(int focusId) {
        this.focusId = focusId;
    }

    public void setFocusName(String focusName) {
        this.focusName = focusName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setShowPos(int showPos) {
        this.showPos = showPos;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }
}
