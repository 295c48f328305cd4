/*
 * Groups three MVipPointsBean records, for the user's current VIP level and the previous and next
 * levels, into one response object. The fields have no @SerializedName, so the JSON keys must
 * match the names userinfo, previpinfo and nextvipinfo exactly. Any of the three stays null if its
 * key is absent.
 */
package com.milara.bmfclubapp.data.bean;

//vip身份信息bean
public class MVipInfoBean {

    //用户vip信息
    private MVipPointsBean userinfo;
    //上一vip身份
    private MVipPointsBean previpinfo;
    //下一vip身份
    private MVipPointsBean nextvipinfo;

    public MVipInfoBean() {

    }

    public MVipPointsBean getNextvipinfo() {
        return nextvipinfo;
    }

    public MVipPointsBean getPrevipinfo() {
        return previpinfo;
    }

    public MVipPointsBean getUserinfo() {
        return userinfo;
    }

    public void setNextvipinfo(MVipPointsBean nextvipinfo) {
        this.nextvipinfo = nextvipinfo;
    }

    public void setPrevipinfo(MVipPointsBean previpinfo) {
        this.previpinfo = previpinfo;
    }

    public void setUserinfo(MVipPointsBean userinfo) {
        this.userinfo = userinfo;
    }
}
