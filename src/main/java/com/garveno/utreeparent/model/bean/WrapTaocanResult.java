/*
 * Gson target wrapping the list of subscription packages under the reply's goodsList key.
 */
package com.garveno.utreeparent.model.bean;

import java.util.List;

/**
 * 订阅套餐列表（order/pullSubscription）
 */
public class WrapTaocanResult {
    public List<SubscribeServiceModel> goodsList;

    public List<SubscribeServiceModel> getGoodsList() {
        return goodsList;
    }
}
