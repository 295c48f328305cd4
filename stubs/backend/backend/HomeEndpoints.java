/*
 * Part of the backend stand-in (see BackendServer): the home page's modules. A module row
 * ("modules": module_id, module_name, icon_img, subject_type, order_num, layout) stands at a
 * show position in one of its two lists: "nav_list" (the icons) or "index_list" (the sections,
 * whose courses come from course/list by module). The banner is focus/list at show_pos 1
 * (UserEndpoints); the recommend list is course/list with recommend 1 (CourseEndpoints).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeEndpoints {
    static void register(BackendServer s) {
        s.on("module/recommend", p -> {
            JsonObject lists = new JsonObject();
            lists.add("nav_list", new JsonArray());
            lists.add("index_list", new JsonArray());
            for (JsonElement row : s.where("modules", "show_pos", p.get("show_pos"))) {
                lists.getAsJsonArray(row.getAsJsonObject().get("list").getAsString()).add(row);
            }
            return lists;
        });
    }
}
