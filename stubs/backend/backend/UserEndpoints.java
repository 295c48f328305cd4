/*
 * Part of the backend stand-in (see BackendServer): the user's account.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class UserEndpoints {
    static void register(BackendServer s) {
        s.on("user/info", p -> s.require("users", "uid", p.get("uid"), "用户不存在"));
        s.on("focus/list", p -> BackendServer.page(s.where("focus", "show_pos", p.get("show_pos")), p));
        s.on("screenimg/list", p -> BackendServer.page(s.table("screen_imgs"), p));
        s.on("user/login", p -> login(s, p.get("wechat")));
    }

    /**
     * WeChat sign-in: "wechat" is the Base64 of WeChat's user info. The user with its unionid signs
     * in; a WeChat user new here gets an account, with no mobile yet.
     */
    private static JsonObject login(BackendServer s, String wechat) throws BackendServer.ApiError {
        JsonObject info;
        try {
            info = JsonParser.parseString(new String(Base64.getDecoder().decode(wechat), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (RuntimeException e) {
            throw new BackendServer.ApiError(1, "微信授权信息有误");
        }
        JsonObject user = s.find("users", "unionid", info.get("unionid").getAsString());
        if (user == null) {
            int uid = 0;
            for (JsonElement row : s.table("users")) {
                uid = Math.max(uid, row.getAsJsonObject().get("uid").getAsInt());
            }
            user = new JsonObject();
            user.addProperty("uid", uid + 1);
            user.addProperty("mobile", "");
            user.add("wechat_name", info.get("nickname"));
            user.add("nick_name", info.get("nickname"));
            user.add("headimgurl", info.get("headimgurl"));
            user.add("android_openid", info.get("openid"));
            user.add("unionid", info.get("unionid"));
            s.table("users").add(user);
        }
        return user;
    }
}
