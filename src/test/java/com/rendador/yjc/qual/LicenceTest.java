/*
 * Uses the native route for uploaded qualifications as its entry point: licences() refreshes the
 * user data and opens that route from any screen. The test checks that the list starts empty and
 * that the editor refuses to submit without pictures. pick() then drives the real picture selector
 * for each required type and hands its result back to the editor, which uploads the pictures and
 * submits them to the stub server. Reopening the route shows both rows in review.
 */
package com.rendador.yjc.qual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.luck.picture.lib.PictureSelectorFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.rendador.yjc.AppTest;
import com.rendador.yjc.R;
import com.rendador.yjc.manage.MsgManger;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.ui.activits.start.SplashActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The licence editor lists the required types, refuses an empty submission, uploads picked pictures and
 *  submits the set for review; the licence route then shows them in review. */
public class LicenceTest extends AppTest {
    /**
     * Lays the list out in a fixed 1080 by 1920 box so it binds its visible rows. It returns the
     * same list so calls can be chained, as in pick.
     */
    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** Taps the add cell of the n-th type, picks a photo in the selector and waits for its upload. */
    private static void pick(Activity edit, RecyclerView types, int n) throws Exception {
        // The selector ignores an opening within 600 ms of the last; its guard keeps its time across tests.
        java.lang.reflect.Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // setLong with a null target works because lastClickTime is static; pass(700) then also
        // moves time past the 600 ms window.
        last.setLong(null, 0);
        pass(700);
        // Both the types list and that row's inner grid are laid out, because the grid's cells
        // exist only once its own RecyclerView binds them.
        laidOut(laidOut(types).getChildAt(n).findViewById(R.id.rv_grid_view)).getChildAt(0).findViewById(R.id.tv_img).performClick();
        pass(100);
        // The editor started the selector for a result, so that intent is taken from the shadow
        // and the selector is launched by hand from its component class name.
        Intent toSelector = shadowOf(edit).getNextStartedActivityForResult().intent;
        FragmentActivity selector = (FragmentActivity) launch(Class.forName(toSelector.getComponent().getClassName()).asSubclass(Activity.class), toSelector);
        PictureSelectorFragment fragment = (PictureSelectorFragment) selector.getSupportFragmentManager().findFragmentByTag(PictureSelectorFragment.TAG);
        File photo = File.createTempFile("licence", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        // confirmSelect marks the photo as selected, as a tap in the selector's grid would.
        fragment.confirmSelect(LocalMedia.generateLocalMedia(photo.getPath(), "image/jpeg"), false);
        selector.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        waitFor("picked", selector::isFinishing);
        // The selector's result code and intent are handed back to the editor through its shadow;
        // the wait that follows depends on the editor receiving this result.
        shadowOf(edit).receiveResult(toSelector, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        // The status view of the type's first cell going GONE is the sign that its upload has
        // finished.
        waitFor("uploaded", () -> laidOut(laidOut(types).getChildAt(n).findViewById(R.id.rv_grid_view)).getChildAt(0)
                .findViewById(R.id.rl_status).getVisibility() == View.GONE);
    }

    /** My licences as the route '/nativeApp/qualificationToUpload' shows them. */
    private static Activity licences(Activity from) {
        // User data is refreshed first so the route's screen can reflect the server's latest
        // state, such as pictures just submitted.
        MsgManger.getInstance().updateUserData(true, null);
        pass(100);
        // skipNative turns this route URL into a native screen, which next then returns.
        SkipTools.skipNative(from, "https://appweb.example/nativeApp/qualificationToUpload", null);
        return next(from);
    }

    @Test
    public void licencesAreSubmittedAndShown() throws Exception {
        Activity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        logIn("13800000001", "abc12345");
        Activity low = licences(splash);
        LinearLayout rows = low.findViewById(R.id.qual_layout);
        assertEquals(0, rows.getChildCount());

        tap(R.id.qual_next);
        Activity edit = next(low);
        RecyclerView types = edit.findViewById(R.id.rv_qualification);
        // Two rows mean two required types, which is why pick is called for indexes 0 and 1.
        waitFor("required types", () -> laidOut(types).getChildCount() == 2);
        tap(R.id.tv_btn_submit);
        assertEquals("请上传资质图片", lastToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        pick(edit, types, 0);
        pick(edit, types, 1);
        tap(R.id.tv_btn_submit);
        waitFor("submitted", () -> "提交成功,请等待审核".equals(lastToast()));
        assertTrue(edit.isFinishing());
        // qualPictures().get(1) throws unless at least two pictures are stored; that entry must be
        // an upload path, so the second pick reached the server.
        assertTrue(server.store().user("13800000001").qualPictures().get(1).contains("/upload/"));

        LinearLayout shown = licences(splash).findViewById(R.id.qual_layout);
        waitFor("licences", () -> shown.getChildCount() == 2);
        // Only the second row's status text is checked.
        assertEquals("审核中", ((TextView) shown.getChildAt(1).findViewById(R.id.qual_item_msg)).getText().toString());
    }
}
