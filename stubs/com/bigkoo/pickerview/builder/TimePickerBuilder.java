/*
 * Stand-in for Android-PickerView's TimePickerBuilder (com.bigkoo.pickerview.builder, not served by any
 * registry here): only the setters the app calls. build() makes a dialog holding an android.widget.DatePicker
 * (year, month and day) with the given title, buttons, colours, start date and range; submit reports the
 * chosen date to the OnTimeSelectListener. Wheel-only options (text size, cycling, labels, the type's
 * hour/minute/second columns) have no DatePicker counterpart and are taken without effect.
 */
package com.bigkoo.pickerview.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Stores each setter's value and turns them into an AlertDialog only in build(); the submitted
 * Date takes year, month and day from the DatePicker and keeps the hour, minute and second of
 * setDate's calendar, or of the moment build() ran, where the library reports the time chosen on
 * its own wheels.
 */
public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    private String titleText = "";
    private int titleSize = 18;
    private int titleColor = Color.BLACK;
    private int titleBgColor = Color.WHITE;
    private int bgColor = Color.WHITE;
    private String submitText = "OK";
    private String cancelText = "Cancel";
    private int submitColor;
    private int cancelColor;
    private boolean outSideCancelable = true;
    private int gravity = Gravity.CENTER;
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) {
        return this;
    }

    public TimePickerBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public TimePickerBuilder setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int size) {
        return this;
    }

    public TimePickerBuilder setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public TimePickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean outSideCancelable) {
        this.outSideCancelable = outSideCancelable;
        return this;
    }

    public TimePickerBuilder isCyclic(boolean cyclic) {
        return this;
    }

    public TimePickerBuilder setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    public TimePickerBuilder setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int titleBgColor) {
        this.titleBgColor = titleBgColor;
        return this;
    }

    public TimePickerBuilder setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String minutes, String seconds) {
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    /** The stand-in is always a dialog. */
    public TimePickerBuilder isDialog(boolean dialog) {
        return this;
    }

    public TimePickerView build() {
        final DatePicker picker = new DatePicker(context);
        picker.setBackgroundColor(bgColor);
        if (startDate != null) {
            picker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            picker.setMaxDate(endDate.getTimeInMillis());
        }
        final Calendar selected = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        picker.updateDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));

        TextView title = new TextView(context);
        title.setText(titleText);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        title.setTextColor(titleColor);
        title.setBackgroundColor(titleBgColor);
        title.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);

        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setView(picker)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(submitText, (d, which) -> {
                    selected.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    listener.onTimeSelect(selected.getTime(), picker);
                })
                .create();
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.setOnShowListener(d -> {
            Button submit = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            // A colour of 0 counts as unset here, so a fully transparent colour is never applied
            // and the button keeps its theme colour; the library sets whatever colour it is given.
            if (submitColor != 0 && submit != null) {
                submit.setTextColor(submitColor);
            }
            if (cancelColor != 0 && cancel != null) {
                cancel.setTextColor(cancelColor);
            }
        });
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(gravity);
        }
        return new TimePickerView(dialog);
    }
}
