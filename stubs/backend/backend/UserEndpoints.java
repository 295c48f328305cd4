/*
 * Part of the backend stand-in (see BackendServer): the user's account.
 */
package backend;

final class UserEndpoints {
    static void register(BackendServer s) {
        s.on("user/info", p -> s.require("users", "uid", p.get("uid"), "用户不存在"));
        s.on("focus/list", p -> BackendServer.page(s.where("focus", "show_pos", p.get("show_pos")), p));
    }
}
