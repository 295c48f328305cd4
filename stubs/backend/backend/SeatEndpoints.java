/*
 * Part of the backend stand-in (see BackendServer): seats, delivery addresses and event orders. The
 * seats of a seat-choice event ("seats", shown by the seat page EventEndpoints serves) are priced by
 * a pre-order (members, music_vip > 0, pay 90 %) and bought through wxpay/buy, which EventEndpoints
 * hands on here: one viewer per seat, by post (to one of the user's addresses, plus the logistics
 * fee) or picked up; the order holds its seats until it is paid or cancelled. The user's addresses
 * ("user_addresses") are named by their regions ("regions": province 10, city 20, district 30, each
 * under its parent's adcode). Paid orders are listed by type, event orders with their event.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SeatEndpoints {
    static void register(BackendServer s) {
        s.on("seats/preorder", p -> {
            JsonObject event = s.require("activities", "act_id", p.get("act_id"), "活动不存在");
            int price = 0;
            for (JsonObject seat : seats(s, event, p.get("buyseat"))) {
                price += seat.get("price").getAsInt();
            }
            JsonObject info = new JsonObject();
            info.addProperty("ori_price", price);
            info.addProperty("discount_price", price * rate(s, p.get("uid")));
            return info;
        });
        s.on("order/unorder", p -> {
            JsonObject order = s.require("orders", "order_no", p.get("order_no"), "订单不存在");
            if (!order.get("uid").getAsString().equals(p.get("uid"))) {
                throw new BackendServer.ApiError(1, "订单不存在");
            }
            if (order.get("order_state").getAsInt() == 1) {
                throw new BackendServer.ApiError(1, "订单已支付");
            }
            order.addProperty("order_state", -1);
            for (JsonElement seat : s.where("seats", "order_id", order.get("order_id").getAsString())) {
                seat.getAsJsonObject().remove("order_id");
            }
            return null;
        });
        s.on("useraddress/list", p -> {
            JsonArray rows = new JsonArray();
            for (JsonElement row : s.where("user_addresses", "uid", p.get("uid"))) {
                JsonObject address = row.getAsJsonObject().deepCopy();
                String name = "";
                for (String level : new String[]{"province", "city", "area"}) {
                    JsonElement region = s.find("regions", "adcode", address.get(level + "_code").getAsString()).get("region_name");
                    address.add(level + "_name", region);
                    name = (name + " " + region.getAsString()).trim();
                }
                address.addProperty("address_name", name);
                rows.add(address);
            }
            return BackendServer.page(rows, p);
        });
        s.on("useraddress/add", p -> {
            for (String key : new String[]{"consignee", "mobile", "detail"}) {
                if (p.getOrDefault(key, "").trim().isEmpty()) {
                    throw new BackendServer.ApiError(1, "收货信息不全");
                }
            }
            JsonObject area = s.require("regions", "adcode", p.get("area_code"), "地区不存在");
            JsonObject city = s.require("regions", "adcode", p.get("city_code"), "地区不存在");
            if (!area.get("pcode").getAsString().equals(p.get("city_code")) || !city.get("pcode").getAsString().equals(p.get("province_code"))) {
                throw new BackendServer.ApiError(1, "地区不存在");
            }
            int id = 0;
            for (JsonElement row : s.table("user_addresses")) {
                id = Math.max(id, row.getAsJsonObject().get("address_id").getAsInt());
            }
            JsonObject address = new JsonObject();
            address.addProperty("address_id", ++id);
            address.addProperty("uid", Integer.parseInt(p.get("uid")));
            for (String key : new String[]{"consignee", "mobile", "province_code", "city_code", "area_code", "detail"}) {
                address.addProperty(key, p.get(key));
            }
            address.addProperty("is_default", 0);
            s.table("user_addresses").add(address);
            JsonObject insert = new JsonObject();
            insert.addProperty("affectCount", 1);
            insert.addProperty("lastInsertId", id);
            return insert;
        });
        s.on("useraddress/del", p -> {
            JsonObject address = s.require("user_addresses", "address_id", p.get("address_id"), "地址不存在");
            if (!address.get("uid").getAsString().equals(p.get("uid"))) {
                throw new BackendServer.ApiError(1, "地址不存在");
            }
            s.table("user_addresses").remove(address);
            return null;
        });
        s.on("region/alllist", p -> {
            JsonArray rows = new JsonArray();
            String parent = p.getOrDefault("pcode", "");
            for (JsonElement row : s.where("regions", "region_level", p.get("region_level"))) {
                if (parent.isEmpty() || parent.equals(row.getAsJsonObject().get("pcode").getAsString())) {
                    rows.add(row);
                }
            }
            return rows;
        });
        s.on("user/orderlist", p -> {
            JsonArray rows = new JsonArray();
            for (JsonElement row : s.where("orders", "uid", p.get("uid"))) {
                JsonObject order = row.getAsJsonObject();
                if (!order.has("order_type") || !order.get("order_type").getAsString().equals(p.get("order_type"))
                        || order.get("order_state").getAsInt() != 1) {
                    continue;
                }
                JsonObject item = order.deepCopy();
                item.add("goods_price", order.get("total_fee"));
                if (order.get("order_type").getAsInt() == 2) {
                    JsonObject event = s.find("activities", "act_id", order.get("course_id").getAsString());
                    item.add("course_name", event.get("act_name"));
                    item.add("cover_img_url", event.get("cover_image"));
                    item.add("start_time", event.get("start_time"));
                    item.add("place_info", s.find("places", "place_id", event.get("place_id").getAsString()));
                } else {
                    item = CourseEndpoints.withCourse(s, item);
                }
                rows.add(item);
            }
            return BackendServer.page(rows, p);
        });
    }

    /** wxpay/buy of seats (order_seats): the seats, one viewer each, and the delivery. */
    static Object buy(BackendServer s, Map<String, String> p) throws BackendServer.ApiError {
        JsonObject event = s.require("activities", "act_id", p.get("course_id"), "活动不存在");
        List<JsonObject> seats = seats(s, event, p.get("order_seats"));
        if (seats.size() != JsonParser.parseString(p.get("consumer_info")).getAsJsonArray().size()) {
            throw new BackendServer.ApiError(1, "观看人与座位数不符");
        }
        int price = 0;
        for (JsonObject seat : seats) {
            price += seat.get("price").getAsInt();
        }
        int total = Math.round(price * rate(s, p.get("uid")));
        JsonObject order = new JsonObject();
        order.addProperty("uid", p.get("uid"));
        order.addProperty("order_type", 2);
        order.add("course_id", event.get("act_id"));
        order.add("act_price_id", seats.get(0).get("price_id"));
        order.addProperty("order_count", seats.size());
        order.addProperty("send_type", p.get("send_type"));
        if ("1".equals(p.get("send_type"))) {
            JsonObject address = s.require("user_addresses", "address_id", p.get("address_id"), "请选择收件地址");
            if (!address.get("uid").getAsString().equals(p.get("uid"))) {
                throw new BackendServer.ApiError(1, "请选择收件地址");
            }
            order.add("address_id", address.get("address_id"));
            total += Integer.parseInt(p.get("logistics_fee"));
        }
        BackendServer.Plain answer = s.wxOrder(order, total);
        for (JsonObject seat : seats) {
            seat.add("order_id", order.get("order_id"));
        }
        return answer;
    }

    /** The event's seats a seat list (JSON, by seat_id) names, all of them free. */
    private static List<JsonObject> seats(BackendServer s, JsonObject event, String json) throws BackendServer.ApiError {
        List<JsonObject> seats = new ArrayList<>();
        for (JsonElement chosen : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject seat = null;
            for (JsonElement row : s.where("seats", "act_id", event.get("act_id").getAsString())) {
                if (row.getAsJsonObject().get("seat_id").equals(chosen.getAsJsonObject().get("seat_id"))) {
                    seat = row.getAsJsonObject();
                }
            }
            if (seat == null || seat.has("order_id")) {
                throw new BackendServer.ApiError(1, "座位已售出");
            }
            seats.add(seat);
        }
        if (seats.isEmpty()) {
            throw new BackendServer.ApiError(1, "请选择座位");
        }
        return seats;
    }

    /** The share of the price a user pays: members 90 %. */
    private static float rate(BackendServer s, String uid) throws BackendServer.ApiError {
        JsonObject user = s.require("users", "uid", uid, "用户不存在");
        return user.has("music_vip") && user.get("music_vip").getAsInt() > 0 ? 0.9f : 1f;
    }
}
