/*
 * Part of the backend stand-in (see BackendServer): coins and redemption. A recharge is a WeChat
 * Pay order (wxOrder); a redemption code is checked, then spent on one goods item of its exchange
 * (a used or unknown code is refused), which goes into the user's history and, for scholarship
 * goods, into the user's give_coin and coin records; the coin in/out records and the sub-account
 * (distribution) records are listed by user.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class CoinEndpoints {
    static void register(BackendServer s) {
        s.on("wxpay/recharge", p -> {
            JsonObject order = new JsonObject();
            order.addProperty("uid", Integer.parseInt(p.get("uid")));
            order.addProperty("music_coin", Integer.parseInt(p.get("music_coin")));
            order.addProperty("buyinfo", p.get("buyinfo"));
            return s.wxOrder(order, Integer.parseInt(p.get("total_fee")));
        });
        s.on("exchange/check", p -> code(s, p));
        s.on("exchange/goodslist", p -> BackendServer.page(
                match(s.where("exchange_goods", "exchange_id", p.get("exchange_id")), "goods_type", p.get("goods_type")), p));
        s.on("wxpay/exchange", p -> {
            JsonObject code = code(s, p);
            if (code.get("exchange_state").getAsInt() == 1) {
                throw new BackendServer.ApiError(1, "兑换码已使用");
            }
            JsonObject goods = s.require("exchange_goods", "id", p.get("id"), "兑换内容不存在");
            if (!goods.get("exchange_id").equals(code.get("exchange_id"))) {
                throw new BackendServer.ApiError(1, "兑换码不能兑换该内容");
            }
            long now = System.currentTimeMillis() / 1000;
            code.addProperty("exchange_state", 1);
            code.addProperty("uid", Integer.parseInt(p.get("uid")));
            code.addProperty("goods_id", goods.get("goods_id").getAsInt());
            code.addProperty("exchange_time", now);
            JsonObject record = goods.deepCopy();
            record.addProperty("uid", Integer.parseInt(p.get("uid")));
            record.add("code_id", code.get("code_id"));
            record.addProperty("exchange_time", now);
            s.table("exchange_history").add(record);
            if (goods.get("goods_type").getAsInt() == 4) {
                JsonObject user = s.require("users", "uid", p.get("uid"), "用户不存在");
                int coins = goods.get("change_coin").getAsInt();
                user.addProperty("give_coin", user.get("give_coin").getAsInt() + coins);
                JsonObject inout = new JsonObject();
                inout.addProperty("id", s.table("inouts").size() + 1);
                inout.addProperty("uid", Integer.parseInt(p.get("uid")));
                inout.addProperty("inout_title", "兑换码兑换");
                inout.addProperty("coin_type", 1);
                inout.addProperty("inout_type", 1);
                inout.addProperty("pay_type_name", "兑换");
                inout.addProperty("pay_coin", coins);
                inout.addProperty("inout_time", now);
                s.table("inouts").add(inout);
            }
            JsonArray done = new JsonArray();
            done.add(record);
            return BackendServer.page(done, p);
        });
        s.on("exchange/list", p -> BackendServer.page(s.where("exchange_history", "uid", p.get("uid")), p));
        s.on("user/inout", p -> BackendServer.page(match(match(s.where("inouts", "uid", p.get("uid")),
                "inout_type", p.get("inout_type")), "coin_type", p.get("coin_type")), p));
        s.on("user/accountitem", p -> BackendServer.page(s.where("sub_accounts", "uid", p.get("uid")), p));
    }

    /** The redemption code asked about; an unknown one is refused. */
    private static JsonObject code(BackendServer s, Map<String, String> p) throws BackendServer.ApiError {
        return s.require("exchange_codes", "exchange_code", p.get("exchange_code"), "兑换码不存在");
    }

    /** The rows whose field equals the value. */
    private static JsonArray match(JsonArray rows, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement row : rows) {
            if (row.getAsJsonObject().get(field).getAsString().equals(value)) {
                out.add(row);
            }
        }
        return out;
    }
}
