/*
 * Shows a list of strings as a single-choice list. The row at selectedPosition gets
 * shape_solid_main_5 with white text, and every other row gets shape_solid_f0_5 with #808080 text.
 * Tapping a row makes it the selection and redraws the whole list, and getSelectedPosition lets
 * the caller read the choice.
 */
package com.garveno.utreeparent.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garveno.utreeparent.R;

import java.util.List;

public class CircleComplainAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<String> items;
    public int selectedPosition = 0; // 默认选中第一项

    public CircleComplainAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Returns 0 even for an empty list, so a caller must check getItemCount before using it as an
     * index.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_complain, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SimpleViewHolder vh = (SimpleViewHolder) holder;
        vh.tv.setText(items.get(position));
        if (selectedPosition == position) {
            //选中状态
            vh.tv.setBackground(context.getResources().getDrawable(R.drawable.shape_solid_main_5));
            vh.tv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            //未选中状态
            vh.tv.setBackground(context.getResources().getDrawable(R.drawable.shape_solid_f0_5));
            vh.tv.setTextColor(Color.parseColor("#808080"));
        }
        // Every row is rebound so that the previously selected row also repaints in the grey
        // style. Example: with three items and row 0 selected, tapping row 2 sets selectedPosition
        // to 2, and row 0 turns grey.
        vh.tv.setOnClickListener(view -> {
            selectedPosition = position;
            notifyDataSetChanged();
        });
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_circle_complain_tv)
        public TextView tv;

        public SimpleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
