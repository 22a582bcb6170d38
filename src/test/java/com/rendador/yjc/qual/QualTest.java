/*
 * Drives the qualification editor reached from QualActivity with two accounts. One submits a first
 * set after choosing the clinic shop type; the other opens the editor from the mine tab's
 * expired-licence bar and replaces an expired licence. pick() resets the selector's click guard,
 * lays out the nested lists, opens the selector and confirms a small generated JPEG. It then waits
 * until the grid cell shows its delete button with no loading view. Each submission goes through a
 * confirm pop and is checked in the stub server's stored picture list.
 */
package com.rendador.yjc.qual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.luck.picture.lib.PictureSelectorFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.rendador.yjc.AppTest;
import com.rendador.yjc.R;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.manage.MsgManger;
import com.rendador.yjc.module.qual.QualActivity;
import com.rendador.yjc.ui.activits.start.SplashActivity;
import java.io.File;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The licences come from the server; uploading needs every required picture; pictures picked in the picture
 *  selector are uploaded and the submission puts the account's qualifications in review on the server; an expired
 *  licence, named in the editor, is replaced the same way. */
public class QualTest extends AppTest {
    /**
     * Lays the list out in a fixed 1080 by 1920 box so nested RecyclerViews bind their visible
     * cells before getChildAt is used on them.
     */
    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** Taps the picture slot of the n-th required qualification and picks a photo in the selector. */
    private static void pick(Activity add, int n) throws Exception {
        // The selector ignores an opening within 600 ms of the last; its guard keeps its time across tests.
        java.lang.reflect.Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // setLong with a null target works because lastClickTime is static; pass(700) then moves
        // time 700 ms on, past the 600 ms window.
        last.setLong(null, 0);
        pass(700);
        // The outer list and the n-th row's grid are laid out afresh on each call, so getChildAt
        // reads the current cells.
        RecyclerView items = laidOut(add.findViewById(R.id.qual_item_re));
        RecyclerView grid = laidOut(items.getChildAt(n).findViewById(R.id.rv_grid_view));
        grid.getChildAt(0).findViewById(R.id.qul_img_img).performClick();
        pass(100);
        FragmentActivity selector = (FragmentActivity) next(add);
        PictureSelectorFragment fragment = (PictureSelectorFragment) selector.getSupportFragmentManager().findFragmentByTag(PictureSelectorFragment.TAG);
        File photo = File.createTempFile("licence", ".jpg");
        // ImageIO writes a real 8 by 8 JPEG, all black since a new TYPE_INT_RGB image is
        // zero-filled, so anything that decodes the picture gets valid data.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        fragment.confirmSelect(LocalMedia.generateLocalMedia(photo.getPath(), "image/jpeg"), false);
        selector.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        // Both conditions must hold: a visible delete button while the loading view still shows
        // does not count as uploaded.
        waitFor("uploaded", () -> {
            RecyclerView g = laidOut(laidOut(add.findViewById(R.id.qual_item_re)).getChildAt(n).findViewById(R.id.rv_grid_view));
            return g.getChildAt(0).findViewById(R.id.qul_img_del).getVisibility() == View.VISIBLE
                    && g.getChildAt(0).findViewById(R.id.qul_img_loading).getVisibility() != View.VISIBLE;
        });
    }

    @Test
    public void licencesAreUploadedForReview() throws Exception {
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        logIn("13800000001", "abc12345");
        MsgManger.getInstance().updateUserData(true, null);
        // A non-zero userId shows that the refreshed user data has arrived before the licence
        // screen opens.
        waitFor("user", () -> MsgManger.getInstance().getUserData().userId != 0);
        QualActivity qual = launch(QualActivity.class, new Intent(RuntimeEnvironment.getApplication(), QualActivity.class));
        waitFor("licences", () -> shown(R.id.qual_next));
        tap(R.id.qual_next);
        Activity add = next(qual);
        waitFor("required pictures", () -> laidOut(add.findViewById(R.id.qual_item_re)).getChildCount() == 2);
        // The shop type: 诊所 (a clinic), the second tab.
        ((ViewGroup) ((ViewGroup) add.findViewById(R.id.qual_common_tab)).getChildAt(0)).getChildAt(1).performClick();
        tap(R.id.qual_btn_submit);
        // pop_xx_ok confirms the submission pop; the refusal toast is read after that
        // confirmation.
        tap(R.id.pop_xx_ok);
        assertEquals("请完善营业执照信息", lastToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        pick(add, 0);
        pick(add, 1);
        tap(R.id.qual_btn_submit);
        tap(R.id.pop_xx_ok);
        waitFor("submitted", () -> "提交成功".equals(lastToast()));
        assertTrue(add.isFinishing());
        // get(3) throws unless at least four pictures are stored; that entry must be an upload
        // path, so a pick reached the server.
        assertTrue(server.store().user("13800000001").qualPictures().get(3).contains("/upload/"));
    }

    @Test
    public void anExpiredLicenceIsReplaced() throws Exception {
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // A second account whose licence is expired, so the mine tab shows the bar that leads to
        // the licence screen.
        logIn("13700000004", "carol123");
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(R.id.view_bottombar_mine);
        waitFor("expired-licence bar", () -> shown(R.id.view_qual_ok));
        tap(R.id.view_qual_ok);
        Activity qual = next(main);
        waitFor("licences", () -> shown(R.id.qual_next));
        tap(R.id.qual_next);
        Activity add = next(qual);
        waitFor("expired", () -> "证照过期".equals(((TextView) add.findViewById(R.id.qual_status_text)).getText().toString()));
        // texts collects the texts under the message list, and the expired licence appears there
        // with its number prefix.
        assertTrue(texts(add.findViewById(R.id.qual_msglist_layout)).contains("1.医疗机构执业许可证"));
        tap(R.id.qual_btn_edit);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        // Only row 1 gets a new picture; the other required picture is left as it was.
        pick(add, 1);
        tap(R.id.qual_btn_submit);
        tap(R.id.pop_xx_ok);
        waitFor("submitted", () -> "提交成功".equals(lastToast()));
        // The stored entry at index 3 must no longer end with /licence.png, the path it ended with
        // before the replacement.
        assertFalse(server.store().user("13700000004").qualPictures().get(3).endsWith("/licence.png"));
        // After the submission a fresh screen is started from the editor, and that screen must
        // show the in-review state.
        Activity again = next(add);
        waitFor("in review", () -> "审核中".equals(((TextView) again.findViewById(R.id.qual_status_text)).getText().toString()));
        // The new picture is checked in row 1's grid on that fresh screen, after both lists are
        // laid out.
        waitFor("the new picture shown", () -> fetched(laidOut(laidOut(again.findViewById(R.id.qual_item_re)).getChildAt(1)
                .findViewById(R.id.rv_grid_view)).getChildAt(0).findViewById(R.id.qul_img_img)));
    }
}
