/*
 * Part of the backend stand-in (see BackendServer): the account. SMS codes (the code "sent" to a
 * number is kept in table sms, where a test reads it as the phone would get it), binding, unbinding
 * and changing the mobile against that code, the nickname, feedback, and the update check's
 * version source and package (fir.im's "latest" answer and its download).
 */
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;

final class AccountEndpoints {
    private static final Random random = new Random();

    static void register(BackendServer s) {
        s.on("sms/sendSms", p -> {
            JsonObject row = s.find("sms", "mobile", p.get("mobile"));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("mobile", p.get("mobile"));
                s.table("sms").add(row);
            }
            row.addProperty("code", String.format("%06d", random.nextInt(1_000_000)));
            return BackendServer.affected(0);
        });
        s.on("user/bindmobile", p -> setMobile(s, p, p.get("mobile")));
        s.on("user/unbindMobile", p -> setMobile(s, p, ""));
        s.on("user/changeMobile", p -> {
            if (!p.get("ori_mobile").equals(user(s, p).get("mobile").getAsString())) {
                throw new BackendServer.ApiError(1, "原手机号码不正确");
            }
            return setMobile(s, p, p.get("mobile"));
        });
        s.on("user/changeNick", p -> {
            user(s, p).addProperty("nick_name", p.get("nick_name"));
            return BackendServer.affected(0);
        });
        s.on("user/feedback", p -> {
            JsonObject row = new JsonObject();
            row.addProperty("uid", p.get("uid"));
            row.addProperty("content", p.get("content"));
            row.addProperty("contact", p.get("contact"));
            s.table("feedback").add(row);
            return BackendServer.affected(s.table("feedback").size());
        });
        s.on("apps/latest", p -> s.table("app_version").get(0).toString().getBytes(StandardCharsets.UTF_8));
        s.on("apps/download", p -> "stand-in update package".getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject user(BackendServer s, Map<String, String> p) throws BackendServer.ApiError {
        return s.require("users", "uid", p.get("uid"), "用户不存在");
    }

    /** The user with the new mobile, once the SMS code sent to the number checked (mobile) matches. */
    private static JsonObject setMobile(BackendServer s, Map<String, String> p, String mobile) throws BackendServer.ApiError {
        JsonObject sms = s.find("sms", "mobile", p.get("mobile"));
        if (sms == null || !sms.get("code").getAsString().equals(p.get("sms_code"))) {
            throw new BackendServer.ApiError(1, "验证码错误");
        }
        JsonObject user = user(s, p);
        user.addProperty("mobile", mobile);
        return user;
    }
}
