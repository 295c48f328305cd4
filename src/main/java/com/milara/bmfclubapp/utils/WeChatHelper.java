/*
 * Connects the app to WeChat: it shares web pages, starts payments, signs parameter maps and
 * fetches the user's WeChat profile after an OAuth login. registerWeChat fills the static api
 * field, and shareWebpage and sendPayRequest both read it, so registration has to run first or
 * those calls hit a null field. compressBitmap shrinks share thumbnails. loadWeChatUserInfo chains
 * a token exchange into a profile request, and the profile's response text ends up Base64-encoded
 * in UserCache.
 */
package com.milara.bmfclubapp.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseApplication;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.data.bean.WeChatTokenBean;
import com.milara.bmfclubapp.data.bean.WxOrderBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.SortedMap;

import app.network.ApiClient;
import cache.UserCache;
import retrofit2.http.GET;
import retrofit2.http.Query;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WeChatHelper {

    /**
     * Returns null for a null bitmap or when compression throws. Otherwise it returns the PNG
     * bytes if they fit in 32 KB, else the first JPEG encoding at or under that limit, or the
     * quality-1 JPEG if none fits.
     */
    public static byte[] compressBitmap(Bitmap image) {
        if (image == null) {
            return null;
        }
        byte[] result = null;
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the 100 here does not change the output; this is only the first
            // try before falling back to lossy JPEG.
            image.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            int quality = 100;
            // stop once quality reaches 0, further passes cannot shrink the data
            while (outputStream.toByteArray().length > 32 * 1024 && quality > 0) {
                // Clearing the stream makes each pass measure only its own encoding, not the
                // previous attempt plus this one.
                outputStream.reset();
                image.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                // Integer halving gives the qualities 100, 50, 25, 12, 6, 3 and 1, so at most
                // seven JPEG passes run before quality becomes 0.
                quality /= 2;
            }
            result = outputStream.toByteArray();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds "k1=v1&k2=v2&...&key=<key>" in the map's sorted key order, skipping null or empty
     * values, hashes it with HtmlUtils.hmacSha256 using the same key, and returns the result
     * upper-cased. For example, {a=1, b="", c=3} with key K becomes "a=1&c=3&key=K".
     */
    public static String createSign(SortedMap<String, String> params, String key) {
        StringBuilder signBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!TextUtils.isEmpty(entry.getValue())) {
                signBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
        }
        LogUtils.logInfo("拼接后的：" + signBuilder);
        // The key is appended after the log call, so the logged string does not include it.
        signBuilder.append("key=").append(key);

        String orderString = signBuilder.toString();

        String sign_256 = HtmlUtils.hmacSha256(orderString, key);
        sign_256 = sign_256.toUpperCase();

        LogUtils.logInfo("SIGN_256：" + sign_256);
        return sign_256;
    }

    /**
     * Exchanges an OAuth code for an access token, then requests the profile with that token and
     * openid. Both calls run asynchronously through enqueue, so the method returns before anything
     * is stored. A failed profile call is ignored, and a failed token call is only logged.
     */
    public static void loadWeChatUserInfo(String code) {
        // This Retrofit instance reuses ApiClient's HTTP client but points at the
        // wechat_sns_base_url string resource, which Retrofit requires to end with a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .client(ApiClient.client)
                .baseUrl(BaseApplication.getInstance().getString(R.string.wechat_sns_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        WeChatApi weChatApi = retrofit.create(WeChatApi.class);
        weChatApi.getAccessToken("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code, "authorization_code")
                .enqueue(new Callback<WeChatTokenBean>() {
                    @Override
                    public void onResponse(Call<WeChatTokenBean> call, Response<WeChatTokenBean> response) {
                        // A successful HTTP status that carries an empty access token ends the
                        // chain without any log.
                        if (response.isSuccessful() && !TextUtils.isEmpty(response.body().getAccessToken())) {
                            weChatApi.getUserInfo(response.body().getAccessToken(), response.body().getOpenid())
                                    .enqueue(new Callback<ResponseBody>() {
                                        @Override
                                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                            if (response.isSuccessful()) {
                                                try {
                                                    String userInfo = response.body().string();
                                                    LogUtils.logInfo("微信用户信息：" + userInfo);
                                                    // The text is stored Base64 with NO_WRAP, so readers
                                                    // of "WeChat_Info" must decode it before parsing.
                                                    // The bytes come from the platform default charset.
                                                    UserCache.put("WeChat_Info", String.class, Base64.encodeToString(userInfo.getBytes(), Base64.NO_WRAP));
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onFailure(Call<WeChatTokenBean> call, Throwable throwable) {
                        LogUtils.logError(throwable.getMessage());
                    }
                });
    }

    interface WeChatApi {

        @GET("oauth2/access_token")
        Call<WeChatTokenBean> getAccessToken(@Query("appid") String app_id, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grant_type);

        @GET("userinfo")
        Call<ResponseBody> getUserInfo(@Query("access_token") String access_token, @Query("openid") String openid);
    }


    /**
     * Shared SDK handle; it stays null until registerWeChat runs.
     */
    public static IWXAPI api;

    /**
     * Creates the handle and registers the app id, then registers it again each time the WeChat
     * refresh broadcast arrives.
     */
    public static void registerWeChat(Context context) {

        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        };
        ContextCompat.registerReceiver(context, broadcastReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), ContextCompat.RECEIVER_EXPORTED);
    }

    public static void shareWebpage(String url, String title, String description, Bitmap thumbImg, int shareTarget) {

        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = description;
        // thumbData is null when the bitmap is null or compression fails.
        msg.thumbData = compressBitmap(thumbImg);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage:" + url; //用于唯一标识一个请求
        req.message = msg;
        // shareTarget is passed straight through as the SDK scene value.
        req.scene = shareTarget;

        // The openid is attached only when the cached user_info has a non-empty Android openid;
        // otherwise the request goes out without one.
        UserInfoBean info = UserCache.get("user_info", UserInfoBean.class);
        if(info != null && !TextUtils.isEmpty(info.getAndroidOpenid())){
            req.userOpenId = info.getAndroidOpenid();
        }

        api.sendReq(req);
    }

    /**
     * Copies the server-provided order parameters into a PayReq and carries callbackId in extData.
     * Each field is taken as given, including the ready-made signature.
     */
    public static void sendPayRequest(WxOrderBean.JsApiParametersBean jsObj, String callbackId) {

        PayReq request = new PayReq();
        request.appId = jsObj.getAppid();
        request.partnerId = jsObj.getPartnerId();
        request.prepayId = jsObj.getPrepayId();
        request.packageValue = jsObj.getPackageX();
        request.nonceStr = jsObj.getNonceStr();
        // The timestamp is cast to long before being turned into a string, which drops any
        // fractional part; for example, 12.7 becomes "12".
        request.timeStamp = "" + (long) jsObj.getTimestamp();
        request.extData = callbackId;
        request.sign = jsObj.getPaySign();

        //第一步：发送支付信息给微信
        WeChatHelper.api.sendReq(request);
    }

}
