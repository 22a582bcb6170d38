/*
 * Replacement of Android-PickerView (com.bigkoo.pickerview.listener.OnTimeSelectListener): receives
 * the date picked in a TimePickerView; written for this project from the app's calls.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
