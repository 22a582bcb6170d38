package com.rendador.yjc.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rendador.yjc.AppTest;

/** The home and browsing tests: texts shown in a screen, and a tap on the list item that shows one. */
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

    static boolean hasText(Activity a, String s) {
        return text(a.getWindow().getDecorView(), s) != null;
    }

    static void waitText(Activity a, String s) {
        waitLong(s, () -> hasText(a, s));
    }

    /** waitFor with more time: the first screen of a test class starts slowly on a busy machine. */
    static void waitLong(String what, java.util.function.BooleanSupplier done) {
        for (int i = 0; ; i++) {
            try {
                waitFor(what, done);
                return;
            } catch (AssertionError e) {
                if (i == 2) throw e;
            }
        }
    }

    /** Taps the list item (or else the view) that shows the text. */
    static void tapText(Activity a, String s) {
        View v = text(a.getWindow().getDecorView(), s);
        if (v == null) throw new AssertionError("no text " + s);
        View item = v;
        for (ViewParent p = v.getParent(); p instanceof View; item = (View) p, p = p.getParent()) {
            if (p instanceof RecyclerView) {
                v = item;
                break;
            }
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
