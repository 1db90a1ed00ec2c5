package com.garveno.utreeparent.model.bean;

public class SubscribeServiceModel {

    /**
     * goodsId : f67a58a59cac4b7bad06d3c8f087bbf8
     * goodsName : 服务包月
     * price : 200.0
     * firstPrice : 100.0
     * currency : CNY
     * hasLimited : 0
     * stock : -1
     * goodsStatus : 1
     * attributes : {"type":2,"month":1}
     */
    public String goodsId;// 商品ID
    public String goodsName;// 商品名称
    /**
     * Prices are boxed Float, so a missing key leaves null, not 0; unboxing a null throws
     * NullPointerException.
     */
    public Float price;// 原本价格
    public Float discountPrice;// 优惠后的价格
    public Float firstPrice;// 首次价格
    public String currency;// 货币类型
    public boolean hasLimited;// 是否有限量
    public long stock;// 库存
    public int goodsStatus;// 商品状态
    public String description;

    /**
     * No key in the sample, so it stays false after parsing.
     */
    public boolean selected;
    public String attributes;
}
