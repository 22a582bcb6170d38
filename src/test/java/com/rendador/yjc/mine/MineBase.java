package com.rendador.yjc.mine;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.rendador.yjc.main.about.other.MenuItem;
import com.rendador.yjc.main.yjc_min.view.MinCenterView;
import com.rendador.yjc.AppTest;
import com.rendador.yjc.R;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.main.yjc_min.view.MinZichanView;
import com.rendador.yjc.manage.MsgManger;
import org.robolectric.RuntimeEnvironment;

/** The mine area's start: logged in, the home tabs open, the user taps the mine tab and its data arrives. */
abstract class MineBase extends AppTest {
    protected MainActivity openMine(String phone, String password) {
        logIn(phone, password);
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor("user data", () -> MsgManger.getInstance().getUserData().userName != null);
        tap(R.id.view_bottombar_mine);
        MinZichanView assets = main.findViewById(R.id.min_zichan_view);
        waitFor("assets", () -> !assets.getZichanAdapter().getData().get(0).value.equals("****"));
        return main;
    }

    /** Taps the item at this position of a list's adapter, as a tap on its row does. */
    protected static void tapItem(RecyclerView list, int position) {
        row(list, position).performClick();
        waitFor("tap", () -> true);
    }

    /** The row shown for this position (laid out on a phone-sized area first when the list has not been). */
    protected static android.view.View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        if (row == null) {
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            row = list.findViewHolderForAdapterPosition(position);
        }
        return row.itemView;
    }

    /** Taps the mine tab's service menu entry with this name and opens the screen it asks for. */
    protected static Activity openMenu(Activity main, String name) {
        MinCenterView center = main.findViewById(R.id.min_center_view);
        java.util.List<MenuItem> items = center.getMyAdapter().getData();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).menuName.equals(name)) {
                tapItem(center.findViewById(R.id.min_cen_re), i);
                return next(main);
            }
        }
        throw new AssertionError("no menu " + name);
    }

    /** Whether a shown text view under this view reads exactly this text (after the next frame's layout). */
    protected static boolean showsText(android.view.View v, String text) {
        pass(20);
        if (v.getVisibility() != android.view.View.VISIBLE) return false;
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (showsText(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The next screen the given one asked for, past the update dialog the home tab may start meanwhile. */
    protected static Intent nextIntent(Activity from) {
        Intent i = org.robolectric.Shadows.shadowOf(from).peekNextStartedActivity();
        while (i != null && String.valueOf(i.getComponent()).contains("DiaLogActivtiy")) {
            org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
            i = org.robolectric.Shadows.shadowOf(from).peekNextStartedActivity();
        }
        return i;
    }

    protected static Activity next(Activity from) {
        nextIntent(from);
        return AppTest.next(from);
    }

    /** Lets the app's double-tap guard (250 ms of wall-clock time) pass before the next tap on the same button. */
    protected static void tapGuard() {
        long after = System.currentTimeMillis() + 260;
        waitFor("tap guard", () -> System.currentTimeMillis() > after);
    }
}
