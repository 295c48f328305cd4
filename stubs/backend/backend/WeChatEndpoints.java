/*
 * Part of the backend stand-in (see BackendServer): WeChat's sns/ sign-in API, which the app calls
 * itself (WeChatHelper.loadWeChatUserInfo). The auth code WeChat hands the app is traded for an
 * access token, the token for the WeChat user's info; the seeded "wechat_accounts" are the WeChat
 * users and the codes they hand out. Answers are WeChat's own JSON, refusals {errcode, errmsg}.
 */
package backend;

import com.google.gson.JsonObject;

final class WeChatEndpoints {
    static void register(BackendServer s) {
        s.on("sns/oauth2/access_token", p -> {
            JsonObject account = s.find("wechat_accounts", "code", p.get("code"));
            // Codes stay valid after use and appid and secret go unchecked; WeChat takes each code
            // once and checks both.
            if (account == null || !"authorization_code".equals(p.get("grant_type"))) {
                return refusal(40029, "invalid code");
            }
            account.addProperty("access_token", "token-" + account.get("openid").getAsString());
            JsonObject token = new JsonObject();
            token.add("access_token", account.get("access_token"));
            token.addProperty("expires_in", 7200);
            token.add("openid", account.get("openid"));
            token.addProperty("scope", "snsapi_userinfo");
            token.add("unionid", account.get("unionid"));
            return new BackendServer.Plain(token);
        });
        s.on("sns/userinfo", p -> {
            JsonObject account = s.find("wechat_accounts", "access_token", p.get("access_token"));
            if (account == null || !account.get("openid").getAsString().equals(p.get("openid"))) {
                return refusal(40001, "invalid credential, access_token is invalid");
            }
            JsonObject info = account.deepCopy();
            info.remove("code");
            info.remove("access_token");
            return new BackendServer.Plain(info);
        });
    }

    private static BackendServer.Plain refusal(int errcode, String errmsg) {
        JsonObject error = new JsonObject();
        error.addProperty("errcode", errcode);
        error.addProperty("errmsg", errmsg);
        return new BackendServer.Plain(error);
    }
}
