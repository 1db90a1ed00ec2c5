/*
 * Shows a child's reports in a RecyclerView, with icon and title chosen by kind, the start-to-end
 * date range and a red unread dot. openReport sends setReportRead to the server with the global
 * token and ReportCallback. It posts ReportWasReadEvent at once without waiting for the reply. It
 * then builds the report page URL from the kind and SignatureHelper's query and opens it in
 * FullscreenWebViewActivity.
 */
package com.garveno.utreeparent.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.bean.ReportBean;
import com.garveno.utreeparent.model.eventbus.ReportWasReadEvent;
import com.garveno.utreeparent.model.retrofit.SubscribeCenterService;
import com.garveno.utreeparent.view.activity.FullscreenWebViewActivity;

import app.callback.ReportCallback;
import app.share.AppUtils;
import app.share.SignatureHelper;

import java.text.ParseException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists a child's growth reports (kind 1 week, 2 month, 3 term). A tap marks the report read on the
 * server, tells the report lists through ReportWasReadEvent and opens its page full screen.
 */
public class ReportAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Held by reference; the caller's list is what the adapter shows.
     */
    public List<ReportBean> reports;

    public ReportAdapter(Context context, List<ReportBean> reports) {
        this.context = context;
        this.reports = reports;
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReportViewHolder(LayoutInflater.from(context).inflate(R.layout.item_report, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReportViewHolder viewHolder = (ReportViewHolder) holder;
        ReportBean report = reports.get(position);
        // Kind 1 is a week report and 2 a month report; any other kind falls to the term icon and
        // title.
        switch (report.getKind()) {
            case 1:
                viewHolder.iconIv.setImageResource(R.drawable.tag_book_weekend);
                // E.g. week 5 gives "第5周周报".
                viewHolder.titleTv.setText("第" + report.getWeek() + "周周报");
                break;
            case 2:
                viewHolder.iconIv.setImageResource(R.drawable.tag_book_moon);
                viewHolder.titleTv.setText("月报");
                break;
            default:
                viewHolder.iconIv.setImageResource(R.drawable.tag_book_term);
                // E.g. a school year code of 2023A gives "2023A学期报".
                viewHolder.titleTv.setText(report.getSchoolYearCode() + "学期报");
                break;
        }
        try {
            // Both dates are formatted as days. A ParseException on either one empties the whole
            // field.
            viewHolder.timeTv.setText(AppUtils.toDayString(report.getStartTime()) + " 至 " + AppUtils.toDayString(report.getEndTime()));
        } catch (ParseException e) {
            viewHolder.timeTv.setText("");
        }
        // INVISIBLE keeps the dot's space in read rows.
        viewHolder.redIv.setVisibility(report.isUnread() ? View.VISIBLE : View.INVISIBLE);
        // Captures the report bound at this position, so a tap opens that row's report.
        viewHolder.ll.setOnClickListener(v -> openReport(report));
    }

    /**
     * 标记已读并打开报告页面
     */
    public final void openReport(ReportBean report) {
        // Sent in the background; the page opens below without waiting for the answer.
        HttpClient.getInstance().getRetrofit().create(SubscribeCenterService.class)
                .setReportRead(Common.TOKEN, report.getId()).enqueue(new ReportCallback(this));
        // Posted immediately so other report lists can clear their unread mark by id and kind.
        EventBus.getDefault().post(new ReportWasReadEvent(report.getId(), report.getKind()));

        // Indexed by kind, so kinds 1 to 3 pick the week, month and term pages; slot 0 is not
        // used.
        String[] pages = {"", "week.html?", "moon.html?", "term.html?"};
        // E.g. kind 2 gives the base path, then "moon.html?", then the signed query, then
        // "&from=parent".
        String href = "https://app.example/mobile/reports/"
                + pages[report.getKind()] + SignatureHelper.buildReportQuery(report) + "&from=parent";
        // The kind travels along so the full-screen page knows which report type it shows.
        context.startActivity(new Intent(context, FullscreenWebViewActivity.class)
                .putExtra("href", href).putExtra("reportKind", report.getKind()));
    }

    public class ReportViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll;
        public ImageView iconIv;
        public TextView titleTv;
        public TextView timeTv;
        public ImageView redIv;

        public ReportViewHolder(@NonNull View itemView) {
            super(itemView);
            ll = itemView.findViewById(R.id.item_report_ll);
            iconIv = itemView.findViewById(R.id.item_report_iv);
            titleTv = itemView.findViewById(R.id.item_report_title);
            timeTv = itemView.findViewById(R.id.item_report_time);
            redIv = itemView.findViewById(R.id.item_report_red);
        }
    }
}
