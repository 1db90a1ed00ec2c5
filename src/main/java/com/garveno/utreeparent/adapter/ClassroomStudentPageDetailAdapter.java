/*
 * Shows one day's DropRecords, each as a clock time and a description split over two text views.
 * Both date formats are made once per adapter and reused by every bind. isoFormat reads the stored
 * time as GMT, and timeFormat prints it as hours and minutes in the device time zone.
 * ClassroomStudentPageAdapter creates one of these adapters for each day row.
 */
package com.garveno.utreeparent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.model.bean.DropRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ClassroomStudentPageDetailAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<DropRecord> records;
    /**
     * The pattern has no zone field, so the zone set in the constructor decides which instant a
     * stored time means.
     */
    public SimpleDateFormat isoFormat;
    /**
     * No zone is set, so output uses the device default: a stored clock part of 01:30:00 prints as
     * 09:30 on a device at UTC+8.
     */
    public SimpleDateFormat timeFormat;


    public ClassroomStudentPageDetailAdapter(Context context, List<DropRecord> records) {
        this.context = context;
        this.records = records;
        isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
        // A zero offset, so every parsed creation time is taken as UTC.
        TimeZone timeZone = TimeZone.getTimeZone("GMT-0:00");
        isoFormat.setTimeZone(timeZone);
        timeFormat = new SimpleDateFormat("HH:mm");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_classroom_student_drop_detail, viewGroup, false);
        return new DropHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        DropHolder holder = (DropHolder) viewHolder;
        // May be empty or null; TextUtils.isEmpty below guards both cases before any split.
        String description = records.get(i).getDescription();
        // If the creation time fails to parse, the time text is cleared.
        try {
            String time = timeFormat.format(isoFormat.parse(records.get(i).getCreateTime()));
            holder.timeTv.setText(time);
        } catch (ParseException e) {
            holder.timeTv.setText("");
            e.printStackTrace();
        }
        // The description is split after its first comma, checking the ASCII comma before the
        // full-width one. The comma stays in the first part, so "A,B" gives "A," and "B". Without
        // either comma, the whole description goes in the first text view and the second is cleared.
        holder.tv1.setText(description);
        // Both views are reset first, so a recycled row does not keep another record's second part
        // when this description has no comma.
        holder.tv2.setText("");
        if (!TextUtils.isEmpty(description)){
            if (description.contains(",")){
                // end is one past the comma, so the comma closes str1. A trailing comma leaves
                // str2 empty.
                int end = description.indexOf(",") + 1;
                String str1 = description.substring(0,end);
                String str2 = description.substring(end);
                holder.tv1.setText(str1);
                holder.tv2.setText(str2);
            }else if (description.contains("，")){
                // The same split on the full-width comma, reached only when the text has no ASCII
                // comma anywhere.
                int end = description.indexOf("，") + 1;
                String str1 = description.substring(0,end);
                String str2 = description.substring(end);
                holder.tv1.setText(str1);
                holder.tv2.setText(str2);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Read on every call, so each day's record list must be non-null.
        return records.size();
    }

    public class DropHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_classroom_drop_tv1)
        public TextView tv1;
        @BindView(R.id.item_classroom_drop_tv2)
        public TextView tv2;
        @BindView(R.id.item_classroom_drop_time)
        public TextView timeTv;

        public DropHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
