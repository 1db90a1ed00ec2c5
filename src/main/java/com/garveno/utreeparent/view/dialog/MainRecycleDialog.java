/*
 * Shows a list of students in a fixed-width dialog; when one is picked, it posts a switch event on
 * the default EventBus and closes. The static show sets students and title on a new instance
 * before calling show(). This order matters because onCreate runs on the first show and builds the
 * view from those fields through setupView. setupView binds mRecyclerView with ButterKnife before
 * using it.
 */
package com.garveno.utreeparent.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.adapter.DocSwitchAdapter;
import com.garveno.utreeparent.model.bean.Student;
import com.garveno.utreeparent.model.eventbus.DocRelateEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainRecycleDialog extends AlertDialog {
    @BindView(R.id.main_recycle)
    public RecyclerView mRecyclerView;
    public Context context;
    public List<Student> students;
    public String title;
    public DocSwitchAdapter adapter;

    public MainRecycleDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    /**
     * title is handed to DocSwitchAdapter unchanged. students may be null or empty, in which case
     * the list gets no adapter.
     */
    public static void show(Context context, String title, List<Student> students) {
        MainRecycleDialog dialog = new MainRecycleDialog(context);
        dialog.students = students;
        dialog.title = title;
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupView();
    }

    public final void setupView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_main_recycle, null);
        // Binding searches the inflated view directly, so it works before that view is set as the
        // dialog's content.
        ButterKnife.bind(this, view);
        setContentView(view);

        // With null or empty students, no layout manager or adapter is set, so the dialog shows
        // only the layout's static content.
        if (students != null && students.size() != 0) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);

            mRecyclerView.setLayoutManager(manager);
            // The picked item s becomes the payload of a SWITCH_STU event, and cancel() then
            // dismisses the dialog, so each pick closes it.
            adapter = new DocSwitchAdapter(context, students, title, s -> {
                EventBus.getDefault().post(new DocRelateEvent(DocRelateEvent.SWITCH_STU, s));
                cancel();
            });
            mRecyclerView.setAdapter(adapter);
        }

        Window window = this.getWindow();
        if (window != null) {
            // 228 dp is converted to pixels for the current screen, for example 456 px at density
            // 2.0. The height wraps the content.
            window.setLayout((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    228, context.getResources().getDisplayMetrics()), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
