/*
 * Opens the company qualifications screen as a logged-in user and checks that batch download
 * refuses fewer than two selected files. It then downloads everything into a cache folder named
 * for the file's type, reads that file's text, and opens a row's preview to wait for its picture.
 */
package com.rendador.yjc.qual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.MimeTypeMap;
import com.rendador.yjc.AppTest;
import com.rendador.yjc.R;
import com.rendador.yjc.module.platform.CompanyNewActivity;
import com.rendador.yjc.module.platform.view.ConpNewListView;
import com.rendador.yjc.ui.activits.start.SplashActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The company qualifications list comes from the files server; a batch needs two files; 'download all' saves
 *  the server's file in the app's cache folder for its type; a row's preview shows its pictures. */
public class DocumentsTest extends AppTest {
    @Test
    public void companyDocumentsDownload() throws Exception {
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        logIn("13800000001", "abc12345");
        // The txt mapping is added so the downloaded file's type resolves to text/plain; the
        // folder checked below is named txt.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        // Both storage permissions are granted before the screen opens, so the download is not
        // stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        CompanyNewActivity docs = launch(CompanyNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), CompanyNewActivity.class));
        ConpNewListView list = docs.findViewById(R.id.comp_list_view);
        waitFor("documents", () -> list.getAdapter().getData().size() > 1);
        tap(R.id.comp_down_duo);
        assertEquals("至少选择两个文件", lastToast());

        tap(R.id.comp_down_all);
        File folder = new File(docs.getCacheDir(), "txt");
        // The file must exist, be the only one and hold bytes, so an empty or half-written file
        // does not pass.
        waitFor("download", () -> folder.listFiles() != null && folder.listFiles().length == 1 && folder.listFiles()[0].length() > 0);
        String text = new String(Files.readAllBytes(folder.listFiles()[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(text.startsWith("企业资质\n"));
        tap(R.id.conp_yulan);
        waitFor("document picture", () -> fetched(find(R.id.item_fd_img)));
    }
}
