/*
 * Shows a fixed list of five profile rows for one student, built from the label, interest, motto,
 * intro and award entries of infoMap. Each bind sets the row's title, colors, background and
 * summary text. It then attaches a click listener that logs a MobclickAgent event and opens an
 * edit dialog. When the dialog returns edited text, the listener sends it through
 * MainStudentService.updateLSI with Common.TOKEN, studentId and a per-row code, and hands the
 * reply to a callback that is given this adapter.
 */
package com.garveno.utreeparent.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.retrofit.MainStudentService;
import com.garveno.utreeparent.view.dialog.DocLabelEditDialog;
import com.garveno.utreeparent.view.dialog.DocMottoEditDialog;
import com.umeng.analytics.MobclickAgent;

import app.callback.AwardEditCallback;
import app.callback.CommentEditCallback;
import app.callback.IntroEditCallback;
import app.callback.InterestEditCallback;
import app.callback.TagEditCallback;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * <p>Title:DocLabelAdapter</p>
 */

public class DocLabelAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, log analytics events and show the edit dialogs.
     */
    public Context context;
    /**
     * Profile text keyed by label, interest, motto, intro and award. The label and interest values
     * are parsed as JSON arrays, and the others are shown as plain text. The plain-text values are
     * read both at bind time and again when a row is tapped.
     */
    public HashMap<String, String> infoMap;

    /**
     * studentId and editable start as null and false and are set only by updateInfo. The listeners
     * read these fields when a row is tapped, not when it is bound.
     */
    public String studentId;
    public boolean editable;

    public DocLabelAdapter(Context context, HashMap<String, String> infoMap) {
        this.context = context;
        this.infoMap = infoMap;
    }

    /**
     * 根据传进来的id更新
     * @param id 孩子id
     */
    public void updateInfo(String id, boolean editable) {
        // Stores the new student and edit flag, then rebinds all five rows. infoMap is not
        // replaced here, so the rows are rebuilt from whatever the map holds now.
        this.studentId = id;
        this.editable = editable;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is ignored.
        return new MViewHolder(LayoutInflater.from(context).inflate(R.layout.item_doc_label, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are reused across positions, so each case resets the title, colors, background,
        // summary and listener instead of relying on earlier state.
        MViewHolder vh = (MViewHolder) holder;

        // Position alone picks the row, and positions 0 to 4 match the five cases that
        // getItemCount allows.
        switch (position) {
            case 0:
                try {

                    vh.tv1.setText("标签");
                    vh.tv1.setTextColor(Color.parseColor("#43D27F"));
                    vh.tv2.setTextColor(Color.parseColor("#43D27F"));
                    vh.ll.setBackgroundResource(R.drawable.doc_item_holder1);

                    JSONArray array = null;

                    // A missing key or empty text shows the placeholder 暂无 and leaves array null,
                    // so the dialog then opens with no preset items.
                    if (infoMap.containsKey("label") && !TextUtils.isEmpty(infoMap.get("label"))) {
                        // Throws JSONException if the text is not a JSON array. The catch below
                        // then shows "暂无" and sets the click listener with a null array.
                        array = new JSONArray(infoMap.get("label"));

                        // Each element is turned into text with toString, so a nested JSON value
                        // appears as its JSON text.
                        String[] strings = new String[array.length()];
                        for (int i = 0; i < array.length(); i++) {
                            strings[i] = array.get(i).toString();
                        }

                        // Joins the items with 、 between them but not after the last one. For
                        // example, ["a","b","c"] gives a、b、c, and one item gives just that item.
                        // The text [] gives an empty array and therefore empty text, not the
                        // placeholder.
                        StringBuilder sb = new StringBuilder();
                        int len = strings.length;
                        for (int i = 0; i < len; i++) {
                            if (i != len - 1) {
                                sb.append(strings[i]);
                                sb.append("、");
                            } else {
                                sb.append(strings[i]);
                            }
                        }

                        vh.tv2.setText(sb);
                    } else {
                        vh.tv2.setText("暂无");
                    }

                    // Copied to an effectively final local so the lambda can capture it. The
                    // dialog gets the array parsed at bind time, not a fresh parse made when the
                    // row is tapped.
                    final JSONArray finalArray = array;
                    vh.ll.setOnClickListener(v -> {

                        MobclickAgent.onEvent(context, "label_click");

                        // The edited tags come back as a string and are sent with code 1, and
                        // TagEditCallback handles the reply.
                        DocLabelEditDialog.showDialog(context, editable, "编辑标签", finalArray, jsonString -> HttpClient
                                .getInstance().getRetrofit().create(MainStudentService.class)
                                .updateLSI(Common.TOKEN, studentId, 1, jsonString)
                                .enqueue(new TagEditCallback(DocLabelAdapter.this)));
                    });


                } catch (JSONException e) {
                    // Same listener as above but with no preset array, so a malformed value still
                    // lets the user open the editor.
                    e.printStackTrace();
                    vh.tv2.setText("暂无");
                    vh.ll.setOnClickListener(v -> {
                        MobclickAgent.onEvent(context, "label_click");
                        DocLabelEditDialog.showDialog(context, editable, "编辑标签", null, jsonString -> HttpClient
                                .getInstance().getRetrofit().create(MainStudentService.class)
                                .updateLSI(Common.TOKEN, studentId, 1, jsonString)
                                .enqueue(new TagEditCallback(DocLabelAdapter.this)));
                    });
                }
                break;
            case 1:
                try {

                    vh.tv1.setText("兴趣");
                    vh.tv1.setTextColor(Color.parseColor("#F8A21A"));
                    vh.tv2.setTextColor(Color.parseColor("#F8A21A"));

                    vh.ll.setBackgroundResource(R.drawable.doc_item_holder2);

                    JSONArray array = null;

                    // Same parse, join and fallback as the tag row, but using the interest key.
                    if (infoMap.containsKey("interest") && !TextUtils.isEmpty(infoMap.get("interest"))) {
                        array = new JSONArray(infoMap.get("interest"));

                        String[] strings = new String[array.length()];
                        for (int i = 0; i < array.length(); i++) {
                            strings[i] = array.get(i).toString();
                        }

                        StringBuilder sb = new StringBuilder();
                        int len = strings.length;
                        for (int i = 0; i < len; i++) {
                            if (i != len - 1) {
                                sb.append(strings[i]);
                                sb.append("、");
                            } else {
                                sb.append(strings[i]);
                            }
                        }

                        vh.tv2.setText(sb);
                    } else {
                        vh.tv2.setText("暂无");
                    }

                    final JSONArray finalArray1 = array;
                    vh.ll.setOnClickListener(v -> {

                        MobclickAgent.onEvent(context, "hobby_click");

                        // Interests are sent with code 3 through the same updateLSI call, and
                        // InterestEditCallback handles the reply.
                        DocLabelEditDialog.showDialog(context, editable, "编辑兴趣", finalArray1, jsonString -> HttpClient
                                .getInstance().getRetrofit().create(MainStudentService.class)
                                .updateLSI(Common.TOKEN, studentId, 3, jsonString)
                                .enqueue(new InterestEditCallback(DocLabelAdapter.this)));
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                    vh.tv2.setText("暂无");
                    vh.ll.setOnClickListener(v -> {
                        MobclickAgent.onEvent(context, "hobby_click");
                        DocLabelEditDialog.showDialog(context, editable, "编辑兴趣", null, jsonString -> HttpClient
                                .getInstance().getRetrofit().create(MainStudentService.class)
                                .updateLSI(Common.TOKEN, studentId, 3, jsonString)
                                .enqueue(new InterestEditCallback(DocLabelAdapter.this)));
                    });
                }


                break;
            case 2:
                vh.tv1.setText("寄语");
                vh.tv1.setTextColor(Color.parseColor("#61CEF7"));
                vh.tv2.setTextColor(Color.parseColor("#61CEF7"));
                vh.ll.setBackgroundResource(R.drawable.doc_item_holder3);

                // No containsKey check is needed here. A missing key gives null, which
                // TextUtils.isEmpty treats as empty, so the row shows 暂无.
                if (!TextUtils.isEmpty(infoMap.get("motto"))) {
                    vh.tv2.setText(infoMap.get("motto"));
                } else {
                    vh.tv2.setText("暂无");
                }

                vh.ll.setOnClickListener(v -> {

                    MobclickAgent.onEvent(context, "motto_click");

                    // The motto dialog gets code 4 and the map's current text, which is read when
                    // the row is tapped. The same code 4 is sent with the edited string.
                    DocMottoEditDialog.showDialog(context, editable, 4, infoMap.get("motto"),
                            s -> HttpClient.getInstance().getRetrofit().create(MainStudentService.class)
                                    .updateLSI(Common.TOKEN, studentId, 4, s)
                                    .enqueue(new CommentEditCallback(DocLabelAdapter.this)));
                });

                break;
            case 3:
                // Reuses the color and first background of the tag row.
                vh.tv1.setText("个人介绍");
                vh.tv1.setTextColor(Color.parseColor("#43D27F"));
                vh.tv2.setTextColor(Color.parseColor("#43D27F"));
                vh.ll.setBackgroundResource(R.drawable.doc_item_holder1);

                if (!TextUtils.isEmpty(infoMap.get("intro"))) {
                    vh.tv2.setText(infoMap.get("intro"));
                } else {
                    vh.tv2.setText("暂无");
                }

                vh.ll.setOnClickListener(v -> {

                    MobclickAgent.onEvent(context, "intro_click");

                    // Introduction edits use code 5 for both the dialog and the request.
                    DocMottoEditDialog.showDialog(context, editable, 5, infoMap.get("intro"),
                            s -> HttpClient.getInstance().getRetrofit().create(MainStudentService.class)
                                    .updateLSI(Common.TOKEN, studentId, 5, s)
                                    .enqueue(new IntroEditCallback(DocLabelAdapter.this)));
                });

                break;
            case 4:

                // Reuses the color and second background of the interest row.
                vh.tv1.setText("获奖经历");
                vh.tv1.setTextColor(Color.parseColor("#F8A21A"));
                vh.tv2.setTextColor(Color.parseColor("#F8A21A"));
                vh.ll.setBackgroundResource(R.drawable.doc_item_holder2);

                if (!TextUtils.isEmpty(infoMap.get("award"))) {
                    vh.tv2.setText(infoMap.get("award"));
                } else {
                    vh.tv2.setText("暂无");
                }

                vh.ll.setOnClickListener(v -> {

                    MobclickAgent.onEvent(context, "prize_click");

                    // Award edits use code 6 for both the dialog and the request.
                    DocMottoEditDialog.showDialog(context, editable, 6, infoMap.get("award"),
                            s -> HttpClient.getInstance().getRetrofit().create(MainStudentService.class)
                                    .updateLSI(Common.TOKEN, studentId, 6, s)
                                    .enqueue(new AwardEditCallback(DocLabelAdapter.this)));

                });

                break;
            // Not reached while getItemCount returns 5.
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at five rows whatever infoMap holds, and each of positions 0 to 4 has a case in
        // onBindViewHolder.
        return 5;
    }


    public class MViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_doc_label_ll)
        public LinearLayout ll;
        @BindView(R.id.item_doc_label_tv1)
        public TextView tv1;
        @BindView(R.id.item_doc_label_tv2)
        public TextView tv2;

        public MViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields through ButterKnife. The returned Unbinder is not kept,
            // so the fields are never cleared here.
            ButterKnife.bind(this, itemView);
        }
    }
}
