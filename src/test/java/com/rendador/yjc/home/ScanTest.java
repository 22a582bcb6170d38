package com.rendador.yjc.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.rendador.yjc.R;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.module.goods_del.Goods2026DelActivity;
import com.rendador.yjc.module.qr.CaptureActivity;
import com.rendador.yjc.web.CommonWebActivity;
import device.camera.ScanCamera;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The home scan button opens the scanner; a bar code before the camera opens its goods, a QR link its page. */
public class ScanTest extends HomeBase {
    /** A picture of the code as zxing's writer draws it (with its quiet zone). */
    public static Bitmap picture(String text, BarcodeFormat format) {
        try {
            BitMatrix m = new MultiFormatWriter().encode(text, format, 300, 150);
            Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
            return b;
        } catch (WriterException e) {
            throw new AssertionError(e);
        }
    }

    /** The scanner as the home scan button opens it, the camera permission granted, nothing before the camera. */
    static Activity scanner() {
        ScanCamera.pointAt(null);
        MainActivity main = HomeTest.home(0).get();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(R.id.btn_qr);
        Activity scan = next(main);
        assertEquals(CaptureActivity.class, scan.getClass());
        return scan;
    }

    /** The screen of the given class that a screen opened (others, e.g. the update dialog, are passed over). */
    static Intent opened(Activity scan, Class<?> cls) {
        Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName(), () -> {
            for (Intent i; found[0] == null && (i = shadowOf(scan).getNextStartedActivity()) != null; ) {
                if (cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void barCodeOpensItsGoods() {
        Activity scan = scanner();
        ScanCamera.pointAt(picture("6901234501025", BarcodeFormat.EAN_13));
        Intent goods = opened(scan, Goods2026DelActivity.class);
        waitText(Robolectric.buildActivity(Goods2026DelActivity.class, goods).setup().get(), "布洛芬缓释胶囊");
    }

    @Test
    public void unknownCodeIsToldAndQrLinkOpensItsPage() {
        Activity scan = scanner();
        ScanCamera.pointAt(picture("690000000000", BarcodeFormat.EAN_13));
        waitFor("toast", () -> "未找到该条码的商品".equals(toastText()));
        String link = "https://appweb.shop.example/#/sharePage?goodsId=101&userId=1";
        ScanCamera.pointAt(picture(link, BarcodeFormat.QR_CODE));
        Intent page = opened(scan, CommonWebActivity.class);
        assertEquals(link, page.getStringExtra("url"));
    }
}
