package com.milara.bmfclubapp.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat's answer to sns/oauth2/access_token: the access token and the user's openid, read as they
 * are (WeChat's API has no ret/msg envelope).
 */
public class WeChatTokenBean {

    @SerializedName("access_token")
    private String accessToken;
    /**
     * No SerializedName is needed, since the field name matches WeChat's key.
     */
    private String openid;

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenid() {
        return openid;
    }
}
