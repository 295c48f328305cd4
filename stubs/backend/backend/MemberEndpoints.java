/*
 * Part of the backend stand-in (see BackendServer): the membership area. A user joins by the
 * register form (music_vip 1); a member's rank ("mvip_ranks") follows the growth value. The member
 * rights ("mvip_rights") and the member welfare (the "welfare" rows of no event, act_id 0) are
 * listed, each welfare item with its state for the user; a welfare item is exchanged for points
 * through wxpay/exchwel (EventEndpoints, which checks the points), and the user's paid welfare
 * orders are the exchange history.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MemberEndpoints {
    static void register(BackendServer s) {
        s.on("mvip/info", p -> {
            JsonObject user = s.require("users", "uid", p.get("uid"), "用户不存在");
            if (BackendServer.number(user, "music_vip") != 1) {
                throw new BackendServer.ApiError(1, "还不是音乐之友");
            }
            JsonArray ranks = s.table("mvip_ranks");
            int index = 0;
            while (index + 1 < ranks.size() && BackendServer.number(ranks.get(index + 1).getAsJsonObject(), "min_points") <= BackendServer.number(user, "growth_value")) {
                index++;
            }
            JsonObject mine = ranks.get(index).getAsJsonObject().deepCopy();
            for (String key : new String[]{"growth_value", "music_points", "fir_buy_act"}) {
                mine.addProperty(key, BackendServer.number(user, key));
            }
            JsonObject info = new JsonObject();
            info.add("userinfo", mine);
            info.add("previpinfo", ranks.get(Math.max(index - 1, 0)));
            info.add("nextvipinfo", ranks.get(Math.min(index + 1, ranks.size() - 1)));
            return info;
        });
        s.on("mviprights/list", p -> BackendServer.page(s.table("mvip_rights"), p));
        s.on("mviprights/info", p -> s.require("mvip_rights", "rights_id", p.get("rights_id"), "权益不存在"));
        s.on("mvip/register", p -> {
            JsonObject user = s.require("users", "uid", p.get("uid"), "用户不存在");
            if (BackendServer.number(user, "music_vip") == 1) {
                throw new BackendServer.ApiError(1, "已是音乐之友");
            }
            if (p.getOrDefault("nick_name", "").isEmpty() || p.getOrDefault("birthday", "").isEmpty()) {
                throw new BackendServer.ApiError(1, "请填写姓名和生日");
            }
            JsonObject member = new JsonObject();
            for (String key : new String[]{"uid", "nick_name", "birthday", "mobile"}) {
                member.addProperty(key, p.get(key));
            }
            s.table("mvip_members").add(member);
            user.addProperty("music_vip", 1);
            JsonObject id = new JsonObject();
            id.addProperty("affectCount", 1);
            id.addProperty("lastInsertId", s.table("mvip_members").size());
            return id;
        });
        s.on("mvipwelfare/list", p -> {
            JsonArray gifts = new JsonArray();
            for (JsonElement row : s.where("welfare", "act_id", "0")) {
                JsonObject gift = row.getAsJsonObject().deepCopy();
                gift.addProperty("is_exch", exchanged(s, p.get("uid"), gift).size() > 0 ? 1 : 0);
                gifts.add(gift);
            }
            return BackendServer.page(gifts, p);
        });
        s.on("mvipwelfare/info", p -> {
            JsonObject welfare = s.require("welfare", "welfare_id", p.get("welfare_id"), "福利不存在").deepCopy();
            int mine = exchanged(s, p.get("uid"), welfare).size();
            int all = exchanged(s, null, welfare).size();
            long now = System.currentTimeMillis() / 1000;
            // welfare_state: 0 not started, 1 open, 2 taken by the user, 3 all taken, 4 expired
            int state = now < welfare.get("start_time").getAsLong() ? 0
                    : now > welfare.get("end_time").getAsLong() ? 4
                    : mine >= BackendServer.number(welfare, "per_count") ? 2
                    : all >= BackendServer.number(welfare, "total_count") ? 3 : 1;
            welfare.addProperty("welfare_state", state);
            welfare.addProperty("user_exch_count", mine);
            welfare.addProperty("total_exch_count", all);
            return welfare;
        });
        s.on("mvip/execlist", p -> {
            JsonArray list = new JsonArray();
            for (JsonElement row : s.where("orders", "uid", p.get("uid"))) {
                JsonObject order = row.getAsJsonObject();
                if (order.has("welfare_id") && order.get("order_state").getAsInt() == 1) {
                    JsonObject exch = new JsonObject();
                    exch.add("exch_id", order.get("order_id"));
                    exch.add("exch_no", order.get("order_no"));
                    exch.add("exch_time", order.get("order_time"));
                    exch.addProperty("deliver_state", 0);
                    for (String key : new String[]{"welfare_id", "welfare_name", "exch_type", "send_type"}) {
                        exch.add(key, order.get(key));
                    }
                    list.add(exch);
                }
            }
            return BackendServer.page(list, p);
        });
    }

    /** The paid orders of the welfare item, the user's (or everyone's when uid is null). */
    private static JsonArray exchanged(BackendServer s, String uid, JsonObject welfare) {
        JsonArray out = new JsonArray();
        for (JsonElement row : s.where("orders", "uid", uid)) {
            JsonObject order = row.getAsJsonObject();
            if (welfare.get("welfare_id").equals(order.get("welfare_id")) && order.get("order_state").getAsInt() == 1) {
                out.add(order);
            }
        }
        return out;
    }
}
