/*
 * Tests the settings version check and its update dialog against releases written into the store.
 * The @Before step resets the VersionManager singleton, so each test checks anew, and then logs
 * in. In the first test the dialog downloads the package and starts an install intent. In the
 * second the dialog hides cancel and does not close on back.
 */
package com.rendador.yjc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import com.rendador.yjc.R;
import com.rendador.yjc.manage.VersionManager;
import com.rendador.yjc.ui.activits.DiaLogActivtiy;
import com.rendador.yjc.ui.activits.SettingActivity;
import org.junit.Before;
import org.junit.Test;

/** The version check in settings finds the released version; the update dialog downloads it and asks to install. */
public class UpdateTest extends AccountTest {
    @Before
    public void freshCheck() {
        // Without this reset the singleton could keep an earlier test's result.
        VersionManager.getInstance().reset();
        logIn("13800000001", "abc12345");
    }

    private static String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    @Test
    public void newVersionIsDownloadedAndOfferedForInstall() {
        server.store().release(5, 0, "https://files.shop.example/upload/yjc-5.apk", "修复了若干问题");
        SettingActivity s = launch(SettingActivity.class, new Intent());
        // The app's own version name is asserted at once; only the new-version hint depends on the
        // server.
        assertEquals("1.0", text(R.id.tv_version));
        waitFor("check", () -> "发现新版本".equals(text(R.id.tv_version_info)));
        // Cleared so that the wait below sees only the dialog started by the tap.
        shadowOf(s).clearNextStartedActivities();
        tap(R.id.ll_version);
        waitFor("dialog", () -> shadowOf(s).peekNextStartedActivity() != null);
        DiaLogActivtiy d = (DiaLogActivtiy) next(s);
        assertEquals("修复了若干问题", text(R.id.tv_update_hint));
        assertTrue(find(R.id.tv_btn_cancel).isShown());
        tap(R.id.tv_btn_update);
        // Once the download is done the button reads 立即安装, and the next started intent is an
        // ACTION_VIEW with the APK MIME type.
        waitFor("install", () -> "立即安装".equals(text(R.id.tv_btn_update)));
        Intent install = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void belowTheMinimumTheUpdateCannotBeDismissed() {
        server.store().release(6, 4, server.url() + "/upload/yjc-6.apk", "");
        SettingActivity s = launch(SettingActivity.class, new Intent());
        waitFor("check", () -> "发现新版本".equals(text(R.id.tv_version_info)));
        // The dialog is launched directly rather than by a tap; with an empty description it shows
        // its default hint.
        DiaLogActivtiy d = launch(DiaLogActivtiy.class, new Intent());
        assertEquals("有新版本可以更新", text(R.id.tv_update_hint));
        assertTrue(!shown(R.id.tv_btn_cancel));
        // Back is pressed on the dialog itself, and the dialog must stay open.
        d.onBackPressed();
        assertTrue(!d.isFinishing());
    }
}
