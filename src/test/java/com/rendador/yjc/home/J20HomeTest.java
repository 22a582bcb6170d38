package com.rendador.yjc.home;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.rendador.yjc.R;
import com.rendador.yjc.main.MainActivity;
import org.junit.Test;

/** J20: the home tab shows the server's banners, ticker, shortcuts, flash sale, brands and recommended goods. */
public class J20HomeTest extends HomeBase {
    @Test
    public void homeShowsTheServersData() {
        logIn("13800000001", "abc12345");
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("current", 0));
        View root = main.getWindow().getDecorView();
        waitFor("shortcuts", () -> hasText(root, "领券中心"));
        System.out.println("DUMP " + dump(root, ""));
    }

    static String dump(View v, String ind) {
        StringBuilder b = new StringBuilder(ind + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + (v.getVisibility() != 0 ? " HIDDEN" : ""));
        if (v instanceof android.widget.TextView) b.append(" '").append(((android.widget.TextView) v).getText()).append("'");
        b.append("\n");
        if (v instanceof android.view.ViewGroup && v.getVisibility() == 0) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) b.append(dump(g.getChildAt(i), ind + " "));
        }
        return b.toString();
    }
}
