/*
 * Keeps a StartPolicyActivity reference for the policy-remind dialog's callback interface and adds
 * no behaviour of its own.
 */
package app.callback;

import com.garveno.utreeparent.view.activity.StartPolicyActivity;
import com.garveno.utreeparent.view.dialog.LoginRegisterRemindDialog;

public final class StartPolicyRemindListener implements LoginRegisterRemindDialog.PolicyCallback{


    public final StartPolicyActivity activity;

    public StartPolicyRemindListener(StartPolicyActivity activity) {
        this.activity = activity;
    }

}
