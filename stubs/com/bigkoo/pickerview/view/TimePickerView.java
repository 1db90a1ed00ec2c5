/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view, not served by any registry
 * here): the dialog TimePickerBuilder.build() makes.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;

public class TimePickerView {

    private final Dialog dialog;

    public TimePickerView(Dialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }
}
