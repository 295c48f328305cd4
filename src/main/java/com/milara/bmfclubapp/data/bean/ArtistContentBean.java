/*
 * Holds three separate pages of CourseInfoBean records, one each for video, audio and album, each
 * wrapped in its own BaseApiPageBean. The accessors only read and replace those references, so a
 * group that is never set stays null.
 */
package com.milara.bmfclubapp.data.bean;

public class ArtistContentBean {

    private BaseApiPageBean<CourseInfoBean> video;
    private BaseApiPageBean<CourseInfoBean> audio;
    private BaseApiPageBean<CourseInfoBean> album;


    public BaseApiPageBean<CourseInfoBean> getAlbum() {
        return album;
    }

    public BaseApiPageBean<CourseInfoBean> getAudio() {
        return audio;
    }

    public BaseApiPageBean<CourseInfoBean> getVideo() {
        return video;
    }

    public void setAlbum(BaseApiPageBean<CourseInfoBean> album) {
        this.album = album;
    }

    public void setAudio(BaseApiPageBean<CourseInfoBean> audio) {
        this.audio = audio;
    }

    public void setVideo(BaseApiPageBean<CourseInfoBean> video) {
        this.video = video;
    }
}
