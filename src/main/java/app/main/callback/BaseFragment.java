package app.main.callback;

import android.view.View;

import e.k.a.s.f.q;

import h.a.a.j_2;

public class BaseFragment extends j_2 {

    public void refresh() {
    }

    public void showTimedDialog(String text, boolean result, View container) {
        q.a_2 builder = new q.a_2(getActivity());
        builder.f(result ? 2 : 3);
        builder.g(text);
        q loadingDialog = builder.a();
        loadingDialog.show();
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        }, 2000);
    }
}
