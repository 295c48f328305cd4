/*
 * Part of the backend stand-in (see BackendServer): the club's news and the user's notices. News
 * are listed newest first (recommend 1: the recommended ones only). Notices are the activity
 * notices (notice_type 1) and the subscription notices (notice_type 2, by category: 2 courses,
 * 3 cinema, 4 orchestra news). A notice counts as read by a user once a list page or its detail
 * showed it to that user ("notice_reads"); the unread counts are the rest, per type.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class NewsEndpoints {
    static void register(BackendServer s) {
        s.on("news/list", p -> {
            JsonArray news = "1".equals(p.get("recommend")) ? s.where("news", "recommend", "1") : s.where("news", null, null);
            return BackendServer.page(newestFirst(news), p);
        });
        s.on("news/info", p -> s.require("news", "news_id", p.get("news_id"), "新闻不存在"));
        s.on("notice/list", p -> {
            JsonArray notices = new JsonArray();
            for (JsonElement row : s.where("notices", "notice_type", p.get("notice_type"))) {
                // the activity notices (type 1) are asked for with category 0: all of them
                if ("1".equals(p.get("notice_type")) || row.getAsJsonObject().get("notice_cate").getAsString().equals(p.get("notice_cate"))) {
                    notices.add(row);
                }
            }
            JsonObject page = BackendServer.page(newestFirst(notices), p);
            for (JsonElement row : page.getAsJsonArray("data")) {
                read(s, p.get("uid"), row.getAsJsonObject());
            }
            return page;
        });
        s.on("notice/info", p -> {
            JsonObject notice = s.require("notices", "notice_id", p.get("notice_id"), "消息不存在");
            read(s, p.get("uid"), notice);
            return notice;
        });
        s.on("notice/unReadCount", p -> {
            int[] unread = new int[3];
            for (JsonElement row : s.table("notices")) {
                JsonObject notice = row.getAsJsonObject();
                if (!isRead(s, p.get("uid"), notice)) {
                    unread[notice.get("notice_type").getAsInt()]++;
                }
            }
            JsonObject counts = new JsonObject();
            counts.addProperty("comm_count", unread[1]);
            counts.addProperty("sub_count", unread[2]);
            return counts;
        });
    }

    private static JsonArray newestFirst(JsonArray rows) {
        List<JsonElement> list = new ArrayList<>();
        rows.forEach(list::add);
        list.sort(Comparator.comparingLong((JsonElement row) -> row.getAsJsonObject().get("create_time").getAsLong()).reversed());
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static boolean isRead(BackendServer s, String uid, JsonObject notice) {
        for (JsonElement row : s.where("notice_reads", "uid", uid)) {
            if (row.getAsJsonObject().get("notice_id").equals(notice.get("notice_id"))) {
                return true;
            }
        }
        return false;
    }

    private static void read(BackendServer s, String uid, JsonObject notice) {
        if (!isRead(s, uid, notice)) {
            JsonObject read = new JsonObject();
            read.addProperty("uid", uid);
            read.add("notice_id", notice.get("notice_id"));
            s.table("notice_reads").add(read);
        }
    }
}
