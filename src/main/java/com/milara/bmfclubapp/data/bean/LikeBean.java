/*
 * Holds the like state for a news item or comment, as its comment says. Four fields come from JSON
 * keys, and a fifth field, position, has no key of its own.
 */
package com.milara.bmfclubapp.data.bean;

import com.google.gson.annotations.SerializedName;

//点赞bean
public class LikeBean {

    @SerializedName("comment_id")
    private int commentId;

    @SerializedName("news_id")
    private int newsId;

    /**
     * The like count is kept as a String, not a number, so callers get the server's text unchanged
     * and must parse it themselves to do arithmetic.
     */
    @SerializedName("liked_num")
    private String likedNum;

    /**
     * The liked status is a raw int code that this class never interprets.
     */
    @SerializedName("liked_status")
    private int likedStatus;

    private int position;

    public LikeBean() {

    }

    public int getCommentId() {
        return commentId;
    }

    public String getLikedNum() {
        return likedNum;
    }

    public int getLikedStatus() {
        return likedStatus;
    }

    public int getNewsId() {
        return newsId;
    }

    public int getPosition() {
        return position;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setLikedNum(String likedNum) {
        this.likedNum = likedNum;
    }

    public void setLikedStatus(int likedStatus) {
        this.likedStatus = likedStatus;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
