/*
 * Shows five satisfaction choices as icon-and-label rows, with one choice selected at a time. Each
 * bind compares its position with selectedPosition to pick the selected or normal icon. A tap
 * stores the tapped position and redraws every row. The label list and both icon arrays are
 * indexed by the same position, so all three must keep the same length and order.
 */
package com.garveno.utreeparent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garveno.utreeparent.R;

import java.util.Arrays;
import java.util.List;

/**
 * <p>Title:DocSuggestEvaluateAdapter</p>
 * 建议反馈
 */

public class DocSuggestEvaluateAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<String> evaluateLabels = Arrays.asList("很满意", "满意", "一般", "不满意", "非常不满意");

    public int[] normalIcons
            = new int[]{R.drawable.doc_suggest_ic_evaluate1_1,
            R.drawable.doc_suggest_ic_evaluate2_1,
            R.drawable.doc_suggest_ic_evaluate3_1,
            R.drawable.doc_suggest_ic_evaluate4_1,
            R.drawable.doc_suggest_ic_evaluate5_1};

    public int[] selectedIcons
            = new int[]{R.drawable.doc_suggest_ic_evaluate1_2,
            R.drawable.doc_suggest_ic_evaluate2_2,
            R.drawable.doc_suggest_ic_evaluate3_2,
            R.drawable.doc_suggest_ic_evaluate4_2,
            R.drawable.doc_suggest_ic_evaluate5_2};


    /**
     * Index of the chosen row. It starts at 0, so the first label is selected before any tap.
     */
    public int selectedPosition = 0;

    public DocSuggestEvaluateAdapter(Context context) {
        this.context = context;
    }

    /**
     * Counts down as the choice moves down the list: position 0 gives 5 and position 4 gives 1.
     */
    public int getUnselectedCount() {
        return 5 - selectedPosition;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_doc_suggest_evaluate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MViewHolder vh = (MViewHolder) holder;

        vh.tv.setText(evaluateLabels.get(position));

        if (selectedPosition == position) {
            vh.iv.setBackgroundResource(selectedIcons[position]);
        } else {
            vh.iv.setBackgroundResource(normalIcons[position]);
        }

        vh.itemView.setOnClickListener(v -> {
            // A full redraw is needed because the previously selected row must switch back to its
            // normal icon.
            selectedPosition = position;
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // Icons are read at the same index as labels, so this size must not exceed the length of
        // either icon array.
        return evaluateLabels.size();
    }

    public class MViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_doc_evaluate_iv)
        public ImageView iv;
        @BindView(R.id.item_doc_evaluate_tv)
        public TextView tv;

        public MViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
