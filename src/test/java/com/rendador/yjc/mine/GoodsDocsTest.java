/*
 * One test buys goods through the API and then walks the 商品资料 screen. There it checks the same-day
 * refusal and the empty and no-match searches, saves a document, and finds it in and deletes it
 * from the history. It then walks the 检验报告 screen to the share chooser. openDocs finds a named
 * entry of the mine tab's documents grid, and tapRow taps the first row's button of a list once
 * the rows are laid out; both follow the started screen with next.
 */
package com.rendador.yjc.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import com.google.gson.Gson;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.main.cart.bean.ChoiceGoods;
import com.rendador.yjc.main.yjc_min.view.MinButView;
import com.rendador.yjc.module.platform.HistoryListActivity;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The goods documents and inspection reports of a bill the user bought: the bill list, its goods, a document
 *  saved to the download folder (a search from a day to the same day is refused) and listed in the download history (and deleted there), a report opened for sending. */
public class GoodsDocsTest extends MineBase {
    /** Taps the mine tab's documents entry with this name and opens its screen. */
    private static Activity openDocs(MainActivity main, String name) {
        // The loop has no upper bound: a name that is not in the grid ends with the data list's
        // index exception rather than an assertion message.
        MinButView docs = main.findViewById(R.id.min_but_view);
        for (int i = 0; ; i++) {
            if (docs.getButAdapter().getData().get(i).menuName.equals(name)) {
                tapItem(docs.findViewById(R.id.min_but_re), i);
                return next(main);
            }
        }
    }

    /** Waits for the list's rows, lets a frame lay them out and taps the first row's button with this id. */
    private static void tapRow(BaseLitsViewGroup list, int id) {
        // Each poll lets 20 ms pass so the list can lay out its rows; findViewById returns the
        // first matching button in the tree, which is the first row's.
        waitFor("rows", () -> {
            pass(20);
            return list.findViewById(id) != null;
        });
        // The previous tap may have hit a button with the same id, so the double-tap guard has to
        // run out first.
        tapGuard();
        list.findViewById(id).performClick();
        waitFor("tap", () -> true);
    }

    @Test
    public void documentsAndReportsOfABoughtBill() throws Exception {
        // The download is written to external storage and the history reads it back, so both
        // storage permissions are granted up front. The txt mapping lets the shadow MimeTypeMap
        // give a type for the saved .txt file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        MainActivity main = openMine("13800000001", "abc12345");
        // Adding goods 101 to the cart and placing the order creates the bought bill that the
        // documents list shows; "000000" is the code each call is expected to return.
        assertEquals("000000", call(CommonApi.buildAddCartApi(101, 1, 0)).getCode());
        assertEquals("000000", call(CommonApi.buildPlaceApi(Collections.singletonList(new Gson().fromJson("{goodsId:101,number:1}", ChoiceGoods.class)), 0, 1, "", "", -1, null, 0)).getCode());

        Activity means = openDocs(main, "商品资料");
        TextView start = means.findViewById(R.id.mec_time_star);
        // Copying the end date into the start date makes both equal, which is the case the screen
        // refuses.
        start.setText(((TextView) means.findViewById(R.id.mec_time_end)).getText());
        tap(R.id.mec_ok);
        assertEquals("开始与结束时间一致", toastText());
        // A search with no match empties the shown list; an empty search shows the bills again.
        BaseLitsViewGroup bills = means.findViewById(R.id.mec_list_txd_view);
        waitFor("bills", () -> {
            pass(20);
            return bills.findViewById(R.id.mec_download) != null;
        });
        // Clearing the start date keeps the next searches from being refused as same-day searches.
        start.setText("");
        ((TextView) means.findViewById(R.id.mec_number_edt)).setText("无此单号");
        tap(R.id.mec_ok);
        waitFor("no rows", () -> {
            pass(20);
            return bills.getAdapter().getData().isEmpty() && bills.findViewById(R.id.mec_download) == null;
        });
        ((TextView) means.findViewById(R.id.mec_number_edt)).setText("");
        tap(R.id.mec_ok);
        tapRow(bills, R.id.mec_download);
        Activity bill = next(means);
        tapRow(bill.findViewById(R.id.txd_list_view), R.id.mec_down);
        // The saved file is named after the goods and sits in yh_download under the external
        // storage root that the test environment places in the app's external files folder.
        File saved = new File(bill.getExternalFilesDir(null), "external_storage_root/yh_download/感冒灵颗粒.txt");
        waitFor("saved", () -> saved.length() > 0);
        assertEquals("商品资料\n感冒灵颗粒 国药准字Z00000001\n", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        tap(R.id.txt_right);
        Activity history = next(bill);
        assertEquals(HistoryListActivity.class, history.getClass());
        BaseLitsViewGroup files = history.findViewById(R.id.his_list_view);
        waitFor("history", () -> files.getAdapter().getData().size() == 1);
        assertTrue(showsText(history.getWindow().getDecorView(), "感冒灵颗粒.txt"));
        tapRow(files, R.id.re_his_delete);
        waitFor("deleted", () -> !saved.exists() && files.getAdapter().getData().isEmpty());

        Activity reports = openDocs(main, "检验报告");
        tapRow(reports.findViewById(R.id.testing_list_txd_view), R.id.mec_download);
        Activity batch = next(reports);
        tapRow(batch.findViewById(R.id.txd_list_view), R.id.mec_download);
        // The one-element array lets the lambda hand the intent out. Each poll takes one started
        // intent, so intents that are not the chooser are used up until the chooser arrives.
        Intent[] chooser = new Intent[1];
        waitFor("report sent", () -> {
            chooser[0] = shadowOf(batch).getNextStartedActivity();
            return chooser[0] != null && Intent.ACTION_CHOOSER.equals(chooser[0].getAction());
        });
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("感冒灵颗粒.txt", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Before sharing, the report is written to the txt folder of the cache, and this test
        // reads it back from there.
        File report = new File(batch.getCacheDir(), "txt/感冒灵颗粒.txt");
        assertEquals("检验报告\n感冒灵颗粒\n", new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8));
    }
}
