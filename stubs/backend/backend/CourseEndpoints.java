/*
 * Part of the backend stand-in (see BackendServer): courses and what hangs on them. A course
 * (table courses: is_pay, price, is_pack, course_type, owner_ids, file_list, pack_course_ids...) comes with the
 * user's state: bought (a row in course_buys or a paid order), collected (favorites); its media
 * addresses are sealed as the app's MediaBean opens them, and an item the user may not play (not
 * bought, not a preview) comes with an empty address. Also comments (threads by parent_comm_id,
 * likes per user), buying a course over WeChat Pay, play reports and the play history, the
 * artists' (distributors') content lists, the user's favourites and content orders (paid course
 * orders).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CourseEndpoints {
    /** The key MediaBean.getFileUrl opens the addresses with. */
    private static final String MEDIA_KEY = "YOUR_AES_KEY_16B";

    static void register(BackendServer s) {
        s.on("course/info", p -> course(s, s.require("courses", "course_id", p.get("course_id"), "节目不存在"), p.get("uid")));
        s.on("course/list", p -> {
            JsonArray rows = new JsonArray();
            for (JsonElement row : "1".equals(p.get("recommend")) ? s.where("courses", "recommend", "1") : s.where("courses", "module_id", p.get("module_id"))) {
                rows.add(course(s, row.getAsJsonObject(), p.get("uid")));
            }
            return BackendServer.page(rows, p);
        });
        s.on("course/collect", p -> {
            JsonObject row = favorite(s, p.get("uid"), p.get("course_id"));
            if ("1".equals(p.get("opt_type")) && row == null) {
                row = new JsonObject();
                row.addProperty("id", s.table("favorites").size() + 1);
                row.addProperty("uid", Integer.parseInt(p.get("uid")));
                row.addProperty("course_id", Integer.parseInt(p.get("course_id")));
                row.addProperty("favorite_type", Integer.parseInt(p.get("favorite_type")));
                s.table("favorites").add(row);
            } else if ("2".equals(p.get("opt_type")) && row != null) {
                s.table("favorites").remove(row);
            }
            return BackendServer.affected(Integer.parseInt(p.get("course_id")));
        });
        s.on("user/favoritelist", p -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.where("favorites", "uid", p.get("uid"))) {
                rows.add(withCourse(s, e.getAsJsonObject().deepCopy()));
            }
            return BackendServer.page(rows, p);
        });
        s.on("comment/list", p -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.table("comments")) {
                JsonObject row = e.getAsJsonObject();
                if (same(row, p, "course_type") && same(row, p, "course_id") && same(row, p, "file_type")
                        && same(row, p, "parent_comm_id")) {
                    rows.add(comment(s, row, p.get("uid")));
                }
            }
            List<JsonElement> sorted = new ArrayList<>(rows.asList());
            String by = p.getOrDefault("order_by", "create_time desc").split(" ")[0];
            sorted.sort((a, b) -> Long.compare(b.getAsJsonObject().get(by).getAsLong(), a.getAsJsonObject().get(by).getAsLong()));
            JsonArray out = new JsonArray();
            sorted.forEach(out::add);
            return BackendServer.page(out, p);
        });
        s.on("comment/publish", p -> {
            JsonObject user = s.require("users", "uid", p.get("uid"), "请先登录");
            int id = s.table("comments").size() + 1;
            JsonObject row = new JsonObject();
            row.addProperty("comment_id", id);
            for (String key : new String[]{"course_type", "course_id", "file_type", "file_id", "parent_comm_id", "reply_uid", "reply_comm_id"}) {
                row.addProperty(key, Integer.parseInt(p.getOrDefault(key, "0")));
            }
            row.addProperty("comm_uid", user.get("uid").getAsInt());
            row.add("comm_username", user.get("nick_name"));
            row.add("comm_user_portrait", user.get("headimgurl"));
            row.addProperty("comm_content", p.get("content"));
            row.addProperty("liked_num", "0");
            row.addProperty("create_time", System.currentTimeMillis() / 1000);
            JsonObject replied = s.find("comments", "comment_id", p.getOrDefault("reply_comm_id", "0"));
            if (replied != null) {
                JsonObject reply = new JsonObject();
                reply.add("reply_username", replied.get("comm_username"));
                reply.add("comm_content", replied.get("comm_content"));
                row.add("reply_comment", reply);
            }
            s.table("comments").add(row);
            return BackendServer.affected(id);
        });
        s.on("comment/liked", p -> {
            JsonObject row = s.require("comments", "comment_id", p.get("comment_id"), "评论不存在");
            JsonObject like = like(s, p.get("uid"), p.get("comment_id"));
            int num = row.get("liked_num").getAsInt();
            if (like == null) {
                like = new JsonObject();
                like.addProperty("uid", Integer.parseInt(p.get("uid")));
                like.addProperty("comment_id", row.get("comment_id").getAsInt());
                s.table("comment_likes").add(like);
                num++;
            } else {
                s.table("comment_likes").remove(like);
                num--;
            }
            row.addProperty("liked_num", String.valueOf(num));
            JsonObject answer = new JsonObject();
            answer.add("comment_id", row.get("comment_id"));
            answer.add("liked_num", row.get("liked_num"));
            answer.addProperty("liked_status", like(s, p.get("uid"), p.get("comment_id")) == null ? 0 : 1);
            return answer;
        });
        s.on("course/play", p -> {
            JsonObject course = s.require("courses", "course_id", p.get("course_id"), "节目不存在");
            long now = System.currentTimeMillis() / 1000;
            JsonObject row = new JsonObject();
            row.addProperty("id", s.table("play_history").size() + 1);
            row.addProperty("uid", Integer.parseInt(p.get("uid")));
            row.add("course_id", course.get("course_id"));
            row.addProperty("content_id", Integer.parseInt(p.get("content_id")));
            row.addProperty("play_time", now);
            row.addProperty("play_date", now - now % 86400);
            s.table("play_history").add(row);
            return BackendServer.affected(row.get("id").getAsInt());
        });
        s.on("common/playlog", p -> {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"uid", "course_id", "file_id", "valid"}) {
                row.addProperty(key, Integer.parseInt(p.get(key)));
            }
            s.table("play_logs").add(row);
            return BackendServer.affected(s.table("play_logs").size());
        });
        s.on("user/play", p -> {
            List<JsonElement> rows = new ArrayList<>(s.where("play_history", "uid", p.get("uid")).asList());
            rows.sort((a, b) -> Long.compare(b.getAsJsonObject().get("play_time").getAsLong(), a.getAsJsonObject().get("play_time").getAsLong()));
            JsonArray out = new JsonArray();
            for (JsonElement e : rows) {
                out.add(history(s, e.getAsJsonObject().deepCopy()));
            }
            return BackendServer.page(out, p);
        });
        s.on("distributor/courselist", p -> {
            if ("1".equals(p.get("is_home"))) {
                JsonObject content = new JsonObject();
                content.add("album", BackendServer.page(artistCourses(s, p, 0), p));
                content.add("audio", BackendServer.page(artistCourses(s, p, 1), p));
                content.add("video", BackendServer.page(artistCourses(s, p, 2), p));
                return content;
            }
            return BackendServer.page(artistCourses(s, p, Integer.parseInt(p.get("course_type"))), p);
        });
    }

    /** The course as the user sees it: bought and collected state, owners, related courses, media. */
    private static JsonObject course(BackendServer s, JsonObject stored, String uid) {
        JsonObject course = stored.deepCopy();
        String id = course.get("course_id").getAsString();
        boolean bought = course.get("is_pay").getAsInt() == 0 || bought(s, uid, id);
        course.addProperty("buy_flag", bought ? 1 : 0);
        course.addProperty("is_collect", favorite(s, uid, id) == null ? 0 : 1);
        JsonArray owners = new JsonArray();
        for (JsonElement owner : course.getAsJsonArray("owner_ids")) {
            owners.add(s.find("artists", "id", owner.getAsString()));
        }
        course.add("owner_list", owners);
        for (String list : new String[]{"relate_course", "pack_course"}) {
            if (course.has(list + "_ids")) {
                JsonArray related = new JsonArray();
                for (JsonElement rid : course.getAsJsonArray(list + "_ids")) {
                    JsonObject r = s.find("courses", "course_id", rid.getAsString()).deepCopy();
                    r.remove("file_list");
                    related.add(r);
                }
                course.add(list + "_list", related);
            }
        }
        if (course.has("file_list")) {
            for (JsonElement e : course.getAsJsonArray("file_list")) {
                JsonObject file = e.getAsJsonObject();
                boolean playable = bought || file.get("preview").getAsInt() == 1;
                file.addProperty("file_url", playable ? BackendServer.sealedUrl(file.get("file_url").getAsString(), MEDIA_KEY) : "");
            }
        }
        return course;
    }

    private static boolean bought(BackendServer s, String uid, String courseId) {
        if (s.findOf("course_buys", uid, "course_id", courseId) != null) {
            return true;
        }
        for (JsonElement e : s.where("orders", "course_id", courseId)) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("uid").getAsString().equals(uid) && order.get("order_state").getAsInt() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * A course order (wxpay/buy with order_type 1, handed on by EventEndpoints): the price less the scholarship (100 = 1 yuan, up to the course's
     * deduct_count) and the music coins (1 = 1 yuan) the user chose to use; the coins are spent
     * when the order is paid at once (nothing left to pay).
     */
    static BackendServer.Plain buy(BackendServer s, Map<String, String> p) throws BackendServer.ApiError {
        JsonObject user = s.require("users", "uid", p.get("uid"), "请先登录");
        JsonObject course = s.require("courses", "course_id", p.get("course_id"), "节目不存在");
        int total = course.get("price").getAsInt();
        int giveCoin = 0;
        int musicCoin = 0;
        if ("1".equals(p.get("is_deduct")) && course.get("is_deduct").getAsInt() == 1) {
            giveCoin = Math.min(BackendServer.number(user, "give_coin") / 100, course.get("deduct_count").getAsInt()) * 100;
            total -= giveCoin / 100;
        }
        if ("1".equals(p.get("is_music"))) {
            musicCoin = Math.min(BackendServer.number(user, "music_coin"), total);
            total -= musicCoin;
        }
        JsonObject order = new JsonObject();
        order.addProperty("uid", user.get("uid").getAsInt());
        order.add("course_id", course.get("course_id"));
        order.addProperty("order_type", Integer.parseInt(p.get("order_type")));
        order.addProperty("give_coin", giveCoin);
        order.addProperty("music_coin", musicCoin);
        order.addProperty("cash", total);
        BackendServer.Plain answer = s.wxOrder(order, total);
        if (total == 0) {
            user.addProperty("give_coin", BackendServer.number(user, "give_coin") - giveCoin);
            user.addProperty("music_coin", BackendServer.number(user, "music_coin") - musicCoin);
        }
        return answer;
    }

    /** A favourite's or an order's row with its course's names, cover and kind. */
    static JsonObject withCourse(BackendServer s, JsonObject row) {
        JsonObject course = s.find("courses", "course_id", row.get("course_id").getAsString());
        row.add("course_name", course.get("course_title"));
        for (String key : new String[]{"course_type", "cover_img_url", "is_pack", "subject_type", "module_id", "module_name"}) {
            row.add(key, course.get(key));
        }
        return row;
    }

    private static JsonObject favorite(BackendServer s, String uid, String courseId) {
        return s.findOf("favorites", uid, "course_id", courseId);
    }

    private static JsonObject like(BackendServer s, String uid, String commentId) {
        return s.findOf("comment_likes", uid, "comment_id", commentId);
    }

    private static boolean same(JsonObject row, Map<String, String> p, String key) {
        return row.get(key).getAsString().equals(p.getOrDefault(key, "0"));
    }

    /** A comment with its reply count and whether this user liked it. */
    private static JsonObject comment(BackendServer s, JsonObject stored, String uid) {
        JsonObject comment = stored.deepCopy();
        comment.addProperty("son_comment_count", s.where("comments", "parent_comm_id", comment.get("comment_id").getAsString()).size());
        comment.addProperty("liked_status", like(s, uid, comment.get("comment_id").getAsString()) == null ? 0 : 1);
        return comment;
    }

    /** A history row with its course's names and cover and the item played. */
    private static JsonObject history(BackendServer s, JsonObject row) {
        JsonObject course = s.find("courses", "course_id", row.get("course_id").getAsString());
        for (String key : new String[]{"course_type", "cover_img_url", "is_pack", "module_id", "subject_type"}) {
            row.add(key, course.get(key));
        }
        row.add("course_name", course.get("course_title"));
        row.add("course_name_sub", course.get("course_title_sub"));
        for (JsonElement e : course.has("file_list") ? course.getAsJsonArray("file_list") : new JsonArray()) {
            if (e.getAsJsonObject().get("file_id").getAsInt() == row.get("content_id").getAsInt()) {
                JsonObject info = new JsonObject();
                info.add("file_name", e.getAsJsonObject().get("file_name"));
                info.add("file_type", e.getAsJsonObject().get("file_type"));
                row.add("content_info", info);
            }
        }
        return row;
    }

    /** An artist's courses of one kind: 0 albums (packs), 1 audio, 2 video. */
    private static JsonArray artistCourses(BackendServer s, Map<String, String> p, int kind) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("courses")) {
            JsonObject course = e.getAsJsonObject();
            boolean pack = course.get("is_pack").getAsInt() == 1;
            if (course.getAsJsonArray("owner_ids").contains(new JsonPrimitive(Integer.parseInt(p.get("distr_id"))))
                    && (kind == 0 ? pack : !pack && course.get("course_type").getAsInt() == kind)) {
                JsonObject row = course.deepCopy();
                row.remove("file_list");
                out.add(row);
            }
        }
        return out;
    }
}
