package com.rendador.yjc.cart;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.rendador.yjc.R;

/** Base of the pay tests: lists laid out as on a phone screen, and the rows of a pay-type list. */
abstract class PayBase extends CartBase {
    static <V extends View> V laidOut(V v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    /** The list once it shows (at least) the given number of rows. */
    static RecyclerView rows(int id, int count) {
        waitFor("list", () -> {
            pass(20);
            return shown(id);
        });
        return rows((RecyclerView) find(id), count);
    }

    static RecyclerView rows(RecyclerView list, int count) {
        waitFor("rows", () -> {
            pass(20);
            return laidOut(list).getChildCount() >= count;
        });
        return list;
    }

    /** Taps the n-th pay type of the shown pay-type list (its container has the given id). */
    static void payWith(int list, int n) {
        waitFor("pay types", () -> shown(list) && ((ViewGroup) find(list)).getChildCount() > n);
        ((ViewGroup) find(list)).getChildAt(n).findViewById(R.id.dpay_lyout).performClick();
    }
}
