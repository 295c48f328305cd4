/*
 * A Gson-mapped record for one image entry with its name, link URL, link type and weight. It has
 * only fields with getters and setters, and it implements neither Parcelable nor Serializable.
 */
package com.milara.bmfclubapp.data.bean;

import com.google.gson.annotations.SerializedName;

public class ScreenImgBean {


    @SerializedName("ad_id")
    private int adId;
    @SerializedName("ad_name")
    private String adName;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("link_url")
    private String linkUrl;
    /**
     * With no SerializedName, Gson matches this field to a JSON key spelled exactly "weight". A
     * missing key leaves it at 0, like the other int fields.
     */
    private int weight;
    @SerializedName("link_type")
    private int linkType;

    public int getAdId() {
        return adId;
    }

    public String getAdName() {
        return adName;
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

    public int getWeight() {
        return weight;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public void setAdName(String adName) {
        this.adName = adName;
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

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
