/*
 * Gson-read holder of the goods_id, goods_type and is_pack JSON keys; with no setters, its fields
 * are set only by Gson reflection and stay 0 when a key is absent.
 */
package app.network;

import com.google.gson.annotations.SerializedName;

public class GoodsFilter {
    @SerializedName("goods_id")
    private int goodsId;

    @SerializedName("goods_type")
    private int goodsType;

    @SerializedName("is_pack")
    private int isPack;

    /**
     * @return goods_id
     */
    public int getGoodsId() {
        return goodsId;
    }

    /**
     * @return goods_type
     */
    public int getGoodsType() {
        return goodsType;
    }

    public int getIsPack() {
        return isPack;
    }
}
