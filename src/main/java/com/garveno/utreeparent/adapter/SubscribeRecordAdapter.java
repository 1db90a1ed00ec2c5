/*
 * Lists subscription purchase records, one card per SubscribeRecordModel, filling seven text
 * fields from each record. onBindViewHolder formats the create and pay times through
 * AppUtils.toMinuteString, shows the effective period with a day suffix, and divides the stored
 * amount by 100 for display. Records come straight from the list passed in, so its size is the
 * item count.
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
import com.garveno.utreeparent.model.bean.SubscribeRecordModel;

import app.share.AppUtils;

import java.text.ParseException;
import java.util.List;

public class SubscribeRecordAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<SubscribeRecordModel> records;

    public SubscribeRecordAdapter(Context context, List<SubscribeRecordModel> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same item layout, so viewType is ignored.
        RecordViewHolder holder = new RecordViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_subscribe_record, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecordViewHolder viewHolder = (RecordViewHolder) holder;
        SubscribeRecordModel record = records.get(position);
        viewHolder.mTvRecordTitle.setText(record.getRemark());
        String effectTimeStr = null;

            // Both times are converted before either is shown, so a ParseException from either one
            // skips both setText calls; the catch then writes the literal text "null" into the
            // effect time view only.
            try {
                effectTimeStr = AppUtils.toMinuteString(record.getCreateTime());
                String payTimeStr = AppUtils.toMinuteString(record.getPayTime());

                viewHolder.mTvEffectTime.setText(effectTimeStr);
                viewHolder.mTvPayTime.setText(payTimeStr);

            } catch (ParseException e) {
                e.printStackTrace();
                viewHolder.mTvEffectTime.setText("null");
            }


        // effectiveTime from the record's extra data is shown with a 天 suffix, so 30 becomes
        // "30天".
        viewHolder.mTvSubscribeTime.setText(record.getExtra().effectiveTime + "天");
        viewHolder.mTvPayPlatform.setText(record.getPayPlatform());
        viewHolder.mTvOrderId.setText(record.getOrderId());
        // Dividing by the float 100f keeps the fraction: a stored 1990 shows as "¥19.9", and 2000
        // shows as "¥20.0".
        viewHolder.mTvPayAmount.setText("¥" + record.getPayAmount() / 100f);
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_record_title)
        public TextView mTvRecordTitle;
        @BindView(R.id.tv_effect_time)
        public TextView mTvEffectTime;
        @BindView(R.id.tv_subscribe_time)
        public TextView mTvSubscribeTime;
        @BindView(R.id.tv_pay_platform)
        public TextView mTvPayPlatform;
        @BindView(R.id.tv_pay_time)
        public TextView mTvPayTime;
        @BindView(R.id.tv_order_id)
        public TextView mTvOrderId;
        @BindView(R.id.tv_pay_amount)
        public TextView mTvPayAmount;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
