/*
 * Part of the backend stand-in (see BackendServer): events. The seeded "activities" are shown with
 * their place ("places"), price tiers ("activity_prices") and guests ("guests"); buying tickets of a
 * tier (order type 2) takes them from the tier's remaining count and opens a WeChat Pay order, whose
 * tickets are listed once it is paid; the welfare offered with an event ("welfare") is bought with
 * points (at once) or by WeChat Pay. The H5 seat map of a seat-choice event ("seats") is served too.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

final class EventEndpoints {
    static void register(BackendServer s) {
        s.on("activity/list", p -> {
            JsonArray events = new JsonArray();
            for (JsonElement row : s.table("activities")) {
                events.add(event(s, row.getAsJsonObject()));
            }
            return BackendServer.page(events, p);
        });
        s.on("activity/info", p -> event(s, s.require("activities", "act_id", p.get("act_id"), "活动不存在")));
        s.on("wxpay/buy", p -> {
            if (p.containsKey("order_seats")) {
                return SeatEndpoints.buy(s, p);
            }
            if ("1".equals(p.get("order_type"))) {
                return CourseEndpoints.buy(s, p);
            }
            JsonObject event = s.require("activities", "act_id", p.get("course_id"), "活动不存在");
            JsonObject tier = s.require("activity_prices", "id", p.get("act_price_id"), "票档不存在");
            int count = Integer.parseInt(p.get("order_count"));
            if (!tier.get("act_id").equals(event.get("act_id")) || count < 1 || count > event.get("buy_limited").getAsInt()) {
                throw new BackendServer.ApiError(1, "票档或数量有误");
            }
            if (tier.get("sale_count").getAsInt() < count) {
                throw new BackendServer.ApiError(1, "余票不足");
            }
            tier.addProperty("sale_count", tier.get("sale_count").getAsInt() - count);
            int total = tier.get("ticket_price").getAsInt() * count;
            if ("1".equals(p.get("is_music"))) {
                JsonObject user = s.require("users", "uid", p.get("uid"), "用户不存在");
                int coins = BackendServer.number(user, "music_coin");
                int used = Math.min(coins, total);
                user.addProperty("music_coin", coins - used);
                total -= used;
            }
            JsonObject order = new JsonObject();
            order.addProperty("uid", p.get("uid"));
            order.addProperty("order_type", 2);
            order.add("course_id", event.get("act_id"));
            order.add("act_price_id", tier.get("id"));
            order.addProperty("order_count", count);
            return s.wxOrder(order, total);
        });
        s.on("activity/ticketlist", p -> {
            JsonObject order = s.require("orders", "order_id", p.get("order_id"), "订单不存在");
            if (!order.get("uid").getAsString().equals(p.get("uid")) || order.get("order_state").getAsInt() != 1) {
                throw new BackendServer.ApiError(1, "订单未支付");
            }
            JsonObject event = event(s, s.require("activities", "act_id", order.get("course_id").getAsString(), "活动不存在"));
            JsonObject place = event.getAsJsonObject("place_info");
            JsonObject tier = s.find("activity_prices", "id", order.get("act_price_id").getAsString());
            JsonObject list = new JsonObject();
            for (String key : new String[]{"act_id", "act_name", "cover_image", "start_time"}) {
                list.add(key, event.get(key));
            }
            for (String key : new String[]{"place_name", "place_address", "lat", "lon"}) {
                list.add(key, place.get(key));
            }
            list.add("ticket_count", order.get("order_count"));
            list.add("goods_price", order.get("total_fee"));
            list.add("order_time", order.get("order_time"));
            JsonArray tickets = new JsonArray();
            for (int i = 1; i <= order.get("order_count").getAsInt(); i++) {
                JsonObject ticket = new JsonObject();
                ticket.addProperty("id", order.get("order_id").getAsInt() * 100 + i);
                ticket.add("uid", order.get("uid"));
                ticket.add("act_id", event.get("act_id"));
                ticket.add("order_id", order.get("order_id"));
                ticket.add("act_price_id", order.get("act_price_id"));
                ticket.addProperty("ticket_content", "¥" + tier.get("ticket_price").getAsInt() + " 第" + i + "张");
                ticket.addProperty("ticket_state", 0);
                ticket.add("create_time", order.get("order_time"));
                tickets.add(ticket);
            }
            list.add("ticket_list", tickets);
            list.add("welfare_list", s.where("welfare", "act_id", event.get("act_id").getAsString()));
            JsonArray bought = new JsonArray();
            for (JsonElement row : s.where("orders", "uid", p.get("uid"))) {
                JsonObject welfareOrder = row.getAsJsonObject();
                if (welfareOrder.has("welfare_id") && welfareOrder.get("act_id").equals(event.get("act_id"))
                        && welfareOrder.get("order_state").getAsInt() == 1) {
                    JsonObject exch = new JsonObject();
                    exch.add("exch_id", welfareOrder.get("order_id"));
                    exch.add("exch_no", welfareOrder.get("order_no"));
                    exch.add("exch_time", welfareOrder.get("order_time"));
                    for (String key : new String[]{"welfare_id", "welfare_name", "exch_type", "send_type"}) {
                        exch.add(key, welfareOrder.get(key));
                    }
                    bought.add(exch);
                }
            }
            list.add("exch_welfare_list", bought);
            return list;
        });
        s.on("wxpay/exchwel", p -> {
            JsonObject welfare = s.require("welfare", "welfare_id", p.get("welfare_id"), "福利不存在");
            JsonObject order = new JsonObject();
            for (String key : new String[]{"uid", "pay_type", "exch_type", "send_type", "mobile", "address"}) {
                order.addProperty(key, p.get(key));
            }
            order.add("act_id", welfare.get("act_id"));
            order.add("welfare_id", welfare.get("welfare_id"));
            order.add("welfare_name", welfare.get("welfare_name"));
            if ("3".equals(p.get("pay_type"))) {
                JsonObject user = s.require("users", "uid", p.get("uid"), "用户不存在");
                int points = user.has("music_points") ? user.get("music_points").getAsInt() : 0;
                if (points < welfare.get("exch_points").getAsInt()) {
                    // ret 1 would read as "order awaiting WeChat Pay"
                    throw new BackendServer.ApiError(2, "积分不足");
                }
                user.addProperty("music_points", points - welfare.get("exch_points").getAsInt());
                return s.wxOrder(order, 0);
            }
            return s.wxOrder(order, welfare.get("exch_money").getAsInt());
        });
        s.on("buySeat", p -> {
            try {
                String page = new String(Files.readAllBytes(Paths.get("stubs/backend/buySeat.html")), StandardCharsets.UTF_8);
                return new BackendServer.Html(page.replace("SEATS", s.where("seats", "act_id", p.get("contentActivity")).toString()));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** An event as the app reads it: with its place, price tiers (lowest price, count) and guests. */
    private static JsonObject event(BackendServer s, JsonObject row) {
        JsonObject event = row.deepCopy();
        String id = row.get("act_id").getAsString();
        event.add("place_info", s.find("places", "place_id", row.get("place_id").getAsString()));
        JsonArray prices = s.where("activity_prices", "act_id", id);
        int min = -1;
        for (JsonElement tier : prices) {
            int price = tier.getAsJsonObject().get("ticket_price").getAsInt();
            min = min < 0 ? price : Math.min(min, price);
        }
        event.add("price_list", prices);
        event.addProperty("min_price", Math.max(min, 0));
        event.addProperty("price_num", prices.size());
        JsonArray guests = new JsonArray();
        for (JsonElement guestId : row.getAsJsonArray("guest_ids")) {
            guests.add(s.find("guests", "guest_id", guestId.getAsString()));
        }
        event.add("guest_list", guests);
        return event;
    }
}
