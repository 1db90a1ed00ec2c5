/*
 * Shows the user-agreement and privacy-policy reminder before login or registration, with two
 * in-text links and an agree/disagree pair. showWithListener stores the confirm listener before
 * show(). initViews, run from onCreate, wires the buttons, sizes the window as a share of the
 * screen and adds the link spans through applyLinkSpans. Agreeing calls the listener and closes
 * the dialog; disagreeing is a two-step path tracked by policyDisagreed, which warns once and
 * exits the process on the second tap. Touches outside the window cannot close it.
 */
package com.garveno.utreeparent.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.view.activity.WebViewActivity;

/**
 * 登录注册提醒用户协议和隐私政策的的dialog
 * */

public class LoginRegisterRemindDialog extends AlertDialog {
    @BindView(R.id.dialog_yes_btn) public TextView yesBtn;
    @BindView(R.id.dialog_no_btn) public TextView noBtn;
    @BindView(R.id.tv_policy_remind) public TextView tipsTv;

    public Context context;
    public ConfirmListener confirmListener;
    /**
     * Stays false until the first disagree tap, and decides whether the no button warns or exits.
     */
    public boolean policyDisagreed;

    public LoginRegisterRemindDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    public static void showWithListener(Context context, ConfirmListener confirmListener, PolicyCallback callback) {
        LoginRegisterRemindDialog dialog = new LoginRegisterRemindDialog(context);
        dialog.confirmListener = confirmListener;
        dialog.show();
    }

    public final void initViews() {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_login_register_remind, null);
        ButterKnife.bind(this, root);

        setContentView(root);
        yesBtn.setOnClickListener(v -> {
            if (confirmListener != null) {
                // The listener runs before cancel(), while the dialog is still showing.
                confirmListener.onClick();
            }
            cancel();
        });

        noBtn.setOnClickListener(v -> {
            // On the first tap the tip text and button label change and the dialog stays open; on
            // the second tap the dialog closes and System.exit(0) ends the process.
            if (!policyDisagreed) {
                tipsTv.setText(getContext().getString(R.string.disagree_private_policy));
                policyDisagreed = true;
                noBtn.setText("不同意并退出");
            }
            else {
                cancel();
                System.exit(0);
            }
        });

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Both sizes are fractions of the full screen: on a 1080 by 1920 px display the window
            // is 799 by 1267 px after truncation.
            lp.width = (int) (dm.widthPixels * 0.74);
            lp.height = (int) (dm.heightPixels * 0.66);

            window.setAttributes(lp);
        }

        TextView readPolicyTipTv = findViewById(R.id.tv_private_policy_content);
        SpannableStringBuilder content = new SpannableStringBuilder()
                .append(getContext().getString(R.string.policy_read_detail_tip));

        // The offsets are character indices into the policy_read_detail_tip string with exclusive
        // ends, so the spans cover characters 9 to 16 and 18 to 23. If that text is changed or
        // translated these numbers must change with it, and a text shorter than 24 characters
        // makes setSpan throw.
        content = applyLinkSpans(content, 9, 17, 18, 24);

        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        readPolicyTipTv.setMovementMethod(LinkMovementMethod.getInstance());
        readPolicyTipTv.setText(content);
    }

    /** 设置span样式 */
    public final SpannableStringBuilder applyLinkSpans(SpannableStringBuilder ssb, int start1, int end1, int start2, int end2) {
        // Opens WebViewActivity with the software policy page passed in the "href" extra.
        ClickableSpan useSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("href", "https://policy.example/mobile/about/software_policy.html");
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the default link underline and sets the green link color that both spans
                // use.
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#43D27F"));
            }
        };

        // Works like useSpan but sends the private policy page instead.
        ClickableSpan policySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("href", "https://policy.example/mobile/about/private_policy.html");
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#43D27F"));
            }
        };

        ssb.setSpan(useSpan, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(policySpan, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    public interface ConfirmListener {
        void onClick();
    }

    public interface PolicyCallback {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Set after initViews, so a touch outside the window cannot close the reminder.
        setCanceledOnTouchOutside(false);
    }
}
