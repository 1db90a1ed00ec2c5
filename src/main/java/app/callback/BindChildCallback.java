/*
 * Handles the server reply to a request that binds a child to the account. Only a body with code
 * 10000 has an effect: the student is flagged bound, the adapter redraws, and the matching unbound
 * entry moves into the shared bound list with its push topics subscribed. A toast then confirms,
 * and a REFRESH_STU event is posted so other screens reload. Any other code or an empty body is
 * ignored, and a failure is only logged.
 */
package app.callback;

import android.text.TextUtils;

import com.garveno.utreeparent.adapter.MainChildrenAdapter;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.Student;
import com.garveno.utreeparent.model.eventbus.CommonEvent;

import app.share.ToastHelper;

import com.xiaomi.mipush.sdk.MiPushClient;

import org.greenrobot.eventbus.EventBus;

import logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindChildCallback implements Callback<HttpData> {

    public final MainChildrenAdapter adapter;
    public final Student student;

    public BindChildCallback(MainChildrenAdapter adapter, Student student) {
        this.adapter = adapter;
        this.student = student;
    }

    @Override
    public void onResponse(Call<HttpData> call, Response<HttpData> response) {
        if (response.body() != null) {
            if (response.body().getCode() == 10000) {
                student.setBind(true);
                adapter.notifyDataSetChanged();
                // Entries are matched by student id and only the first match is moved; the break
                // ends the loop right after the list shrinks.
                for (int i = 0; i < Common.CHILDREN_LIST.getUnbindList().size(); i++) {
                    if (TextUtils.equals(student.getStudentId(), Common.CHILDREN_LIST.getUnbindList().get(i).getStudentId())) {
                        Common.CHILDREN_LIST.getList().add(student);

                        // Status 0 or 2 subscribes the company topic ending in "_SP" and, when a
                        // class is set, the class topic ending in "_CP".
                        if (student.getStudentStatus() == 0 || student.getStudentStatus() == 2) {
                            MiPushClient.subscribe(MainChildrenAdapter.contextOf(adapter),
                                    student.getCompanyId() + "_SP", null);
                            if (student.getClassDo() != null) {
                                MiPushClient.subscribe(MainChildrenAdapter.contextOf(adapter),
                                        student.getClassDo().getClassId() + "_CP", null);
                            }
                        }
                        Common.CHILDREN_LIST.getUnbindList().remove(Common.CHILDREN_LIST.getUnbindList().get(i));
                        break;
                    }
                }
                // The toast and event fire even if no unbound entry matched.
                ToastHelper.showToast(MainChildrenAdapter.contextOf(adapter), "绑定孩子成功");
                EventBus.getDefault().post(new CommonEvent(CommonEvent.REFRESH_STU));
            }
        }
    }

    @Override
    public void onFailure(Call<HttpData> call, Throwable t) {
        Logger.error("error in " + t.getMessage());
    }
}
