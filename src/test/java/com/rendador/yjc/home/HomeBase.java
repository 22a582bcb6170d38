package com.rendador.yjc.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.rendador.yjc.AppTest;

/** The home and browsing tests: a view in a screen that shows a text. */
public abstract class HomeBase extends AppTest {
    /** The first shown text view under the root whose text contains the given one, or null. */
    static TextView text(View v, String s) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = text(g.getChildAt(i), s);
                if (t != null) return t;
            }
        }
        return null;
    }

    static boolean hasText(View root, String s) {
        return text(root, s) != null;
    }
}
