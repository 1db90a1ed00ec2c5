/*
 * Lists drop records grouped by day. Each row shows a day label and a nested list of that day's
 * records, drawn by ClassroomStudentPageDetailAdapter. The constructor fixes today as local
 * midnight, and formatDayLabel measures each day against it to pick a label for today, one for
 * yesterday, or a month-day form. setDays swaps the list and redraws every row.
 */
package com.garveno.utreeparent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.model.bean.DropInDay;
import com.garveno.utreeparent.view.widget.UnTouchRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ClassroomStudentPageAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<DropInDay> days;
    /**
     * Midnight of the current day in the device time zone, taken once at construction and used by
     * every later label.
     */
    public Date today;


    public ClassroomStudentPageAdapter(Context context, List<DropInDay> days) {
        this.context = context;
        this.days = days;
        // Formatting the current time as a date-only string and parsing it back drops the time of
        // day, leaving midnight.
        long d = System.currentTimeMillis();
        Date date = new Date(d);
        SimpleDateFormat sdf0 = new SimpleDateFormat("yyyy-MM-dd");
        String todayStr = sdf0.format(date);
        try {
            today = sdf0.parse(todayStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * diff is how far the given date lies before today's midnight. Any time today or later gives
     * diff <= 0 and the first label. Up to exactly 24 hours before, such as 09:00 yesterday at 15
     * hours, gives the second label. Anything earlier, such as midnight two days back at 48 hours,
     * falls to the month-day form.
     */
    public final String formatDayLabel(Date date){
        long diff = today.getTime() - date.getTime();
        if (diff <=0){
            return "今天";
        } else if (diff <= 24 * 3600 * 1000){
            return "昨天";
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
            return dateFormat.format(date);
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, since no finer change is reported.
     */
    public void setDays(List<DropInDay> days) {
        this.days = days;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_classroom_student_drop, viewGroup, false);
        return new DropHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        DropHolder holder = (DropHolder) viewHolder;
        holder.timeTv.setText(formatDayLabel(days.get(i).getDay()));
        // Each bind builds a fresh vertical layout manager and detail adapter over that day's
        // list. This way a recycled row never shows the records of the day it held before.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        holder.mRecyclerView.setLayoutManager(manager);
        ClassroomStudentPageDetailAdapter adapter = new ClassroomStudentPageDetailAdapter(context, days.get(i).getList());
        holder.mRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public class DropHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_classroom_drop_time)
        public TextView timeTv;
        @BindView(R.id.item_classroom_drop_recycle)
        public UnTouchRecyclerView mRecyclerView;

        public DropHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
