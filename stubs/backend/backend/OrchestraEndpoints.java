/*
 * Part of the backend stand-in (see BackendServer): orchestra news. Orchestras (table
 * music_groups) with the user's follows (group_follows), their news (group_news: news_type 1 text,
 * 2 audio, 3 video, 4 live; hot_num, liked_num) with the user's likes (news_likes). A news item
 * comes with its orchestra's name and image and the user's like and follow; its file address is
 * sealed as the app's OrchestraNewsInfoBean opens it. The list's news_type asks for all (0),
 * articles (1) or lives (2).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class OrchestraEndpoints {
    /** The key OrchestraNewsInfoBean.getFileUrl opens the addresses with. */
    private static final String URL_KEY = "YOUR_URL_KEY";

    static void register(BackendServer s) {
        s.on("musicgroup/list", p -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.table("music_groups")) {
                rows.add(group(s, e.getAsJsonObject(), p.get("uid")));
            }
            return BackendServer.page(rows, p);
        });
        s.on("musicgroup/info", p -> group(s, s.require("music_groups", "group_id", p.get("group_id"), "乐团不存在"), p.get("uid")));
        s.on("musicgroup/follow", p -> {
            s.require("users", "uid", p.get("uid"), "请先登录");
            s.require("music_groups", "group_id", p.get("group_id"), "乐团不存在");
            JsonObject row = follow(s, p.get("uid"), p.get("group_id"));
            if ("1".equals(p.get("opt_type")) && row == null) {
                row = new JsonObject();
                row.addProperty("uid", Integer.parseInt(p.get("uid")));
                row.addProperty("group_id", Integer.parseInt(p.get("group_id")));
                s.table("group_follows").add(row);
            } else if ("2".equals(p.get("opt_type")) && row != null) {
                s.table("group_follows").remove(row);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("affectCount", 1);
            return answer;
        });
        s.on("groupnews/list", p -> {
            String type = p.getOrDefault("news_type", "0");
            List<JsonObject> rows = news(s, p.get("uid"), row -> ("0".equals(p.get("group_id"))
                    || row.get("group_id").getAsString().equals(p.get("group_id")))
                    && ("0".equals(type) || live(row) == "2".equals(type)));
            return BackendServer.page(array(rows), p);
        });
        s.on("groupnews/hotList", p -> BackendServer.page(array(byNumber(news(s, p.get("uid"), row -> true), "hot_num")), p));
        s.on("groupnews/search", p -> BackendServer.page(array(news(s, p.get("uid"),
                row -> row.get("news_name").getAsString().contains(p.getOrDefault("keywords", "")))), p));
        s.on("groupnews/info", p -> {
            JsonObject row = s.require("group_news", "news_id", p.get("news_id"), "资讯不存在");
            return news(s, row, p.get("uid"));
        });
        s.on("groupnews/liked", p -> {
            s.require("users", "uid", p.get("uid"), "请先登录");
            JsonObject row = s.require("group_news", "news_id", p.get("news_id"), "资讯不存在");
            JsonObject like = like(s, p.get("uid"), p.get("news_id"));
            int num = row.get("liked_num").getAsInt();
            if (like == null) {
                like = new JsonObject();
                like.addProperty("uid", Integer.parseInt(p.get("uid")));
                like.addProperty("news_id", row.get("news_id").getAsInt());
                s.table("news_likes").add(like);
                num++;
            } else {
                s.table("news_likes").remove(like);
                num--;
            }
            row.addProperty("liked_num", num);
            JsonObject answer = new JsonObject();
            answer.add("news_id", row.get("news_id"));
            answer.add("liked_num", row.get("liked_num"));
            answer.addProperty("liked_status", like(s, p.get("uid"), p.get("news_id")) == null ? 0 : 1);
            return answer;
        });
        s.on("groupnews/top", p -> {
            JsonObject answer = new JsonObject();
            answer.add("liked_data", array(byNumber(news(s, p.get("uid"), row -> !live(row)), "liked_num")));
            answer.add("hot_data", array(byNumber(news(s, p.get("uid"), row -> !live(row)), "hot_num")));
            answer.add("live_data", array(byNumber(news(s, p.get("uid"), OrchestraEndpoints::live), "hot_num")));
            return answer;
        });
    }

    private static boolean live(JsonObject row) {
        return row.get("news_type").getAsInt() == 4;
    }

    private static List<JsonObject> news(BackendServer s, String uid, java.util.function.Predicate<JsonObject> which) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table("group_news")) {
            if (which.test(e.getAsJsonObject())) {
                rows.add(news(s, e.getAsJsonObject(), uid));
            }
        }
        return rows;
    }

    /** A news item as the app reads it: with its orchestra, the user's like and follow, its address sealed. */
    private static JsonObject news(BackendServer s, JsonObject stored, String uid) {
        JsonObject row = stored.deepCopy();
        JsonObject group = s.find("music_groups", "group_id", row.get("group_id").getAsString());
        row.add("group_name", group.get("group_name"));
        row.add("group_img", group.get("group_img"));
        row.addProperty("liked_status", like(s, uid, row.get("news_id").getAsString()) == null ? 0 : 1);
        row.addProperty("is_follow", follow(s, uid, row.get("group_id").getAsString()) == null ? 0 : 1);
        if (row.has("file_url")) {
            row.addProperty("file_url", BackendServer.sealedUrl(row.get("file_url").getAsString(), URL_KEY));
        }
        return row;
    }

    private static JsonObject group(BackendServer s, JsonObject stored, String uid) {
        JsonObject row = stored.deepCopy();
        row.addProperty("news_count", s.where("group_news", "group_id", row.get("group_id").getAsString()).size());
        row.addProperty("is_follow", follow(s, uid, row.get("group_id").getAsString()) == null ? 0 : 1);
        return row;
    }

    private static List<JsonObject> byNumber(List<JsonObject> rows, String key) {
        rows.sort((a, b) -> Long.compare(b.get(key).getAsLong(), a.get(key).getAsLong()));
        return rows;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    private static JsonObject follow(BackendServer s, String uid, String groupId) {
        return s.findOf("group_follows", uid, "group_id", groupId);
    }

    private static JsonObject like(BackendServer s, String uid, String newsId) {
        return s.findOf("news_likes", uid, "news_id", newsId);
    }
}
