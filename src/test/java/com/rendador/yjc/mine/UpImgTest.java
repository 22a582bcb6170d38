package com.rendador.yjc.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.rendador.yjc.R;
import com.rendador.yjc.module.up_img.UpImgsAdapter;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseRootActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A shop photo picked in the gallery is uploaded, then submitted for review; the screen reloads the record
 *  from the server, showing the uploaded photo as under review. Submitting with no photo is refused. */
public class UpImgTest extends MineBase {
    @Test
    public void pickedPhotoIsUploadedAndSubmitted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity up = openMenu(openMine("13800000001", "abc12345"), "晒图得好礼");
        TextView ok = up.findViewById(R.id.upi_ok);
        waitFor("record", () -> ok.getText().toString().equals("确认提交"));
        tap(R.id.upi_ok);
        assertEquals("请选择图片", toastText());

        tapGuard();
        // The gallery's own double-tap guard counts from the device's start (600 ms).
        pass(700);
        tap(R.id.upi_up_img);
        // The gallery hands its pick back through the result listener the screen gave it.
        File photo = new File(up.getCacheDir(), "shop.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        UpImgsAdapter adapter = (UpImgsAdapter) ((RecyclerView) up.findViewById(R.id.upi_re)).getAdapter();
        assertEquals(photo.getAbsolutePath(), adapter.getData().get(0).imgPath);

        waitFor("upload", () -> ((BaseRootActivity) up).getLoadingView().getVisibility() != android.view.View.VISIBLE);
        tapGuard();
        tap(R.id.upi_ok);
        waitFor("under review", () -> ok.getText().toString().equals("图片审核中..."));
        String shown = adapter.getData().get(0).imgPath;
        assertTrue(shown, shown.startsWith(server.url() + "/upload/") && shown.endsWith(".jpg"));
        assertEquals(1, adapter.getData().size());
    }
}
