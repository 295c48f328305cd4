/*
 * Part of the backend stand-in (see BackendServer): the online cinema. Its shows (table shows:
 * start_time and end_time in Unix seconds, live_type, playback, file_url...) make the schedule: the
 * list holds the shows not over yet by start, with the first of them (running, else the next) as
 * cur_show; each comes with the user's booking (table show_books) as order_state and its address
 * sealed as the app's MovieInfoBean opens it. Shows that are over and have a replay (playback 1)
 * are the past shows. A show's comments are the comments of course_type 3.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CinemaEndpoints {
    /** The key MovieInfoBean.getFileUrl opens the addresses with. */
    private static final String MOVIE_KEY = "YOUR_CIPHER_KEY_";

    static void register(BackendServer s) {
        s.on("show/list", p -> {
            JsonArray rows = new JsonArray();
            for (JsonObject show : byStart(s)) {
                if (show.get("end_time").getAsLong() > now()) {
                    rows.add(show(s, show, p.get("uid")));
                }
            }
            JsonObject page = BackendServer.page(rows, p);
            page.add("cur_show", rows.isEmpty() ? null : rows.get(0));
            return page;
        });
        s.on("show/info", p -> show(s, s.require("shows", "show_id", p.get("show_id"), "影片不存在"), p.get("uid")));
        s.on("show/book", p -> {
            s.require("users", "uid", p.get("uid"), "请先登录");
            s.require("shows", "show_id", p.get("show_id"), "影片不存在");
            JsonObject booking = booking(s, p.get("uid"), p.get("show_id"));
            if ("1".equals(p.get("opt_type")) && booking == null) {
                booking = new JsonObject();
                booking.addProperty("uid", Integer.parseInt(p.get("uid")));
                booking.addProperty("show_id", Integer.parseInt(p.get("show_id")));
                s.table("show_books").add(booking);
            } else if ("2".equals(p.get("opt_type")) && booking != null) {
                s.table("show_books").remove(booking);
            }
            JsonObject result = new JsonObject();
            result.addProperty("affectCount", 1);
            return result;
        });
        s.on("show/review", p -> {
            List<JsonObject> shows = byStart(s);
            JsonArray rows = new JsonArray();
            for (int i = shows.size() - 1; i >= 0; i--) {
                JsonObject show = shows.get(i);
                if (show.get("end_time").getAsLong() <= now() && show.get("playback").getAsInt() == 1) {
                    rows.add(show(s, show, p.get("uid")));
                }
            }
            return BackendServer.page(rows, p);
        });
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static List<JsonObject> byStart(BackendServer s) {
        List<JsonObject> shows = new ArrayList<>();
        s.table("shows").forEach(e -> shows.add(e.getAsJsonObject()));
        shows.sort((a, b) -> Long.compare(a.get("start_time").getAsLong(), b.get("start_time").getAsLong()));
        return shows;
    }

    /** The show as the user sees it: booked or not, its address sealed. */
    private static JsonObject show(BackendServer s, JsonObject stored, String uid) {
        JsonObject show = stored.deepCopy();
        show.addProperty("order_state", booking(s, uid, show.get("show_id").getAsString()) == null ? 0 : 1);
        show.addProperty("file_url", BackendServer.sealedUrl(stored.get("file_url").getAsString(), MOVIE_KEY));
        return show;
    }

    private static JsonObject booking(BackendServer s, String uid, String showId) {
        return s.findOf("show_books", uid, "show_id", showId);
    }
}
