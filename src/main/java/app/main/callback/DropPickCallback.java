/*
 * Completes picking up a water-drop bubble in DocMainFragment. On code 10000 it records an
 * analytics event, removes the drop from the fragment's list and its bubble view from the tree
 * layout, and recomputes lastDropId. It then hands the returned result to applyDrop. Any other
 * outcome leaves the bubble in place, and failures are only logged.
 */
package app.main.callback;

import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.ResponseDrop;
import com.garveno.utreeparent.view.fragment.DocMainFragment;
import com.garveno.utreeparent.view.fragment.DocMainFragment.DropBubble;
import com.umeng.analytics.MobclickAgent;

import logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DropPickCallback implements Callback<HttpData<ResponseDrop>> {

    public final DropBubble holder;

    public DropPickCallback(DropBubble holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Call<HttpData<ResponseDrop>> call, Response<HttpData<ResponseDrop>> response) {
        if (response.body() != null && response.body().getCode() == 10000) {
            ResponseDrop result = response.body().getResult();
            MobclickAgent.onEvent(holder.fragment.getContext(), "pick_drop");
            // The drop is removed before lastDropId is recomputed. For example, with drops [a, b,
            // c] and c picked, lastDropId becomes b's id; if the picked drop was the only one, it
            // becomes the empty string.
            holder.fragment.waterDrops.remove(holder.drop);
            holder.fragment.mTreeFl.removeView(holder.bubbleView);
            if (holder.fragment.waterDrops.size() > 0) {
                holder.fragment.lastDropId = holder.fragment.waterDrops
                        .get(holder.fragment.waterDrops.size() - 1).getDropId();
            } else {
                holder.fragment.lastDropId = "";
            }
            holder.fragment.applyDrop(result);

        }
    }

    @Override
    public void onFailure(Call<HttpData<ResponseDrop>> call, Throwable t) {
        Logger.error("error in " + t.getMessage());
    }
}
