/*
 * Supplies a do-nothing refresh hook for subclasses and a helper that shows a tip dialog with a
 * success or failure icon. The helper then closes the dialog after 2000 ms through a runnable
 * posted on the given view.
 */
package app.main.callback;

import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import me.yokeyword.fragmentation.SupportFragment;

public class BaseFragment extends SupportFragment {

    public void refresh() {
    }

    public void showTimedDialog(String text, boolean result, View container) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        // Icon type 2 is used when result is true, and 3 otherwise.
        builder.setIconType(result ? 2 : 3);
        builder.setTipWord(text);
        QMUITipDialog loadingDialog = builder.create();
        loadingDialog.show();
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        }, 2000);
    }
}
