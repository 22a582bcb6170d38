/*
 * Replacement of Android-PickerView (com.bigkoo.pickerview.view.TimePickerView): a bottom dialog
 * with one NumberPicker wheel per picked field (year, month, day, hour, minute, second) kept inside
 * the given range; confirming hands the Date to the OnTimeSelectListener; written for this project
 * from the app's calls.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * This stub always shows the picker as a platform Dialog at the bottom of the window, with
 * NumberPicker wheels. The library's TimePickerView, by default, adds its own WheelView layout to
 * the activity's decor view and uses a dialog only when asked to.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    private final TimePickerBuilder builder;
    private final Calendar current = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private Dialog dialog;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        if (builder.date != null) {
            current.setTimeInMillis(builder.date.getTimeInMillis());
        }
        current.set(Calendar.MILLISECOND, 0);
        clampAll();
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        clampAll();
        dialog.show();
    }

    private Dialog createDialog() {
        final Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        TextView space = new TextView(context);
        TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setPadding(pad, pad, pad, pad);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        View divider = new View(context);
        divider.setBackgroundColor(builder.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!isShown(i)) {
                continue;
            }
            final int index = i;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            final String label = label(i);
            if (!builder.centerLabel && label.length() > 0) {
                wheel.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return value + label;
                    }
                });
            }
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    setField(index, newVal);
                    clampAll();
                }
            });
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (builder.centerLabel && label.length() > 0) {
                TextView labelView = new TextView(context);
                labelView.setText(label);
                wheelRow.addView(labelView);
            }
        }
        root.addView(wheelRow);

        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                if (builder.listener != null) {
                    builder.listener.onTimeSelect(current.getTime(), v);
                }
            }
        });
        clampAll();
        return d;
    }

    private boolean isShown(int i) {
        return builder.type != null && i < builder.type.length && builder.type[i];
    }

    /**
     * A missing label gives an empty string here. The library instead falls back to its own unit
     * labels (年, 月, 日 and so on) for a null label.
     */
    private String label(int i) {
        return builder.labels != null && i < builder.labels.length && builder.labels[i] != null ? builder.labels[i] : "";
    }

    /** Wheel value of a field (months are shown 1 to 12). */
    private int getField(Calendar c, int i) {
        int v = c.get(FIELDS[i]);
        return FIELDS[i] == Calendar.MONTH ? v + 1 : v;
    }

    private void setField(int i, int wheelValue) {
        int v = FIELDS[i] == Calendar.MONTH ? wheelValue - 1 : wheelValue;
        if (FIELDS[i] == Calendar.YEAR || FIELDS[i] == Calendar.MONTH) {
            // Keep the day inside the new month (31 March -> February gives 28/29).
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[i], v);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(FIELDS[i], v);
        }
    }

    /**
     * Brings every field, from year down to second, inside the range allowed by the fields above
     * it and the start/end dates, and updates the wheels.
     */
    private void clampAll() {
        boolean atStart = builder.startDate != null;
        boolean atEnd = builder.endDate != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int min;
            int max;
            switch (FIELDS[i]) {
                case Calendar.YEAR:
                    min = MIN_YEAR;
                    max = MAX_YEAR;
                    break;
                case Calendar.MONTH:
                    min = 1;
                    max = 12;
                    break;
                case Calendar.DAY_OF_MONTH:
                    min = 1;
                    max = current.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case Calendar.HOUR_OF_DAY:
                    min = 0;
                    max = 23;
                    break;
                default:
                    min = 0;
                    max = 59;
                    break;
            }
            if (atStart) {
                min = Math.max(min, getField(builder.startDate, i));
            }
            if (atEnd) {
                max = Math.min(max, getField(builder.endDate, i));
            }
            if (max < min) {
                max = min;
            }
            int value = Math.min(Math.max(getField(current, i), min), max);
            if (value != getField(current, i)) {
                setField(i, value);
            }
            atStart = atStart && value == getField(builder.startDate, i);
            atEnd = atEnd && value == getField(builder.endDate, i);
            NumberPicker wheel = wheels[i];
            if (wheel != null) {
                wheel.setMinValue(min);
                wheel.setMaxValue(max);
                wheel.setValue(value);
                wheel.setWrapSelectorWheel(builder.cyclic);
            }
        }
    }
}
