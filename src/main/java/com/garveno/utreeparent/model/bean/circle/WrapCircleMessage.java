/*
 * Gson target wrapping the interaction list under the reply's list key.
 */
package com.garveno.utreeparent.model.bean.circle;

import java.util.List;

/**
 * 圈子互动列表（schoolCircle/interactiveList）
 */
public class WrapCircleMessage {
    public List<CircleMessage> list;

    public List<CircleMessage> getList() {
        return list;
    }
}
