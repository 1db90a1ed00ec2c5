/*
 * Displays subscription packages as selectable cards and reports the chosen package with its sale
 * price in yuan. onBindViewHolder picks one sale price per package: the first-time price when type
 * is 9 and one exists, otherwise the discounted price, otherwise the list price. It then fills the
 * header, title, prices and description, and styles the card from the model's selected flag. A tap
 * passes the model and the sale price to the listener set through setOnTaocanSelectListener. The
 * adapter never changes selected itself, so the listener's owner has to update the models and
 * refresh.
 */
package com.garveno.utreeparent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.model.bean.SubscribeServiceModel;

import java.util.List;

public class TaocanAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<SubscribeServiceModel> services;
    public OnTaocanSelectListener listener;
    /**
     * Only the value 9 changes behavior: it lets a package's firstPrice take precedence over the
     * discounted price.
     */
    public int type;

    public TaocanAdapter(Context context, List<SubscribeServiceModel> services, int type) {
        this.context = context;
        this.services = services;
        this.type = type;
    }

    public void setOnTaocanSelectListener(OnTaocanSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TaocanViewHolder holder = new TaocanViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_taocan, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TaocanViewHolder taocanViewHolder = (TaocanViewHolder) holder;
        final SubscribeServiceModel service = services.get(position);

        // Holds the raw model price, which every display divides by 100; it is converted only when
        // shown or passed on.
        float salePriceYuan;  //售价

        if(type==9 && service.firstPrice!=null){      //1、判断是否有首次开通
            salePriceYuan = service.firstPrice;
            taocanViewHolder.mTvTaocanHeader.setVisibility(View.VISIBLE);
            taocanViewHolder.mTvTaocanHeader.setText("首次开通" + service.firstPrice/100f + "元");
            
        } else if (service.discountPrice != null) {  //2、判断有优惠
            salePriceYuan = service.discountPrice;

            taocanViewHolder.mTvTaocanHeader.setVisibility(View.VISIBLE);
            // For example, price 3000 and discountPrice 2500 give (3000 - 2500) / 100f = 5.0,
            // shown as "优惠5.0元", with the sale price shown as "¥25.0" and the original as
            // "原价30.0".
            float discount = (service.price - service.discountPrice) / 100f;
            taocanViewHolder.mTvTaocanHeader.setText("优惠" + discount + "元");
        } else {   //3、没优惠，则是原价
            salePriceYuan = service.price;
            // INVISIBLE rather than GONE keeps the header's space in the card.
            taocanViewHolder.mTvTaocanHeader.setVisibility(View.INVISIBLE);
        }

        float originPriceYuan = service.price / 100f;

        taocanViewHolder.mTvTaocanDiscont.setText("原价" + originPriceYuan);
        taocanViewHolder.mTvTaocanTitle.setText(service.goodsName);
        taocanViewHolder.mTvTaocanPrice.setText("¥" + salePriceYuan / 100f);
        taocanViewHolder.mTvTaocanFooter.setText(service.description);

        // Both branches set a background, so a recycled card never keeps the previous package's
        // style.
        if (service.selected) {
            taocanViewHolder.rootView.setBackgroundResource(R.drawable.shape_taocan_selected);
        } else {
            taocanViewHolder.rootView.setBackgroundResource(R.drawable.shape_taocan_unselected);
        }
        
        // This is computed before the listener is built because the anonymous class can capture
        // only effectively final locals; for example, a firstPrice of 990 reaches onSelect as 9.9.
        final float finalSalePriceYuan = salePriceYuan / 100f;
        taocanViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onSelect(service, finalSalePriceYuan);
            }
        });
    }

    public interface OnTaocanSelectListener {
        void onSelect(SubscribeServiceModel service, float priceYuan);
    }

    public class TaocanViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_taocan_title)
        public TextView mTvTaocanTitle;
        @BindView(R.id.tv_taocan_price)
        public TextView mTvTaocanPrice;
        @BindView(R.id.tv_taocan_discont)
        public TextView mTvTaocanDiscont;
        @BindView(R.id.tv_taocan_footer)
        public TextView mTvTaocanFooter;
        @BindView(R.id.tv_taocan_header)
        public TextView mTvTaocanHeader;
        @BindView(R.id.ll_taocan)
        public View rootView;
        public TaocanViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
