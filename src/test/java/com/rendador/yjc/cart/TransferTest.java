/*
 * Follows a bank-transfer payment and its voucher through the app, with media permissions granted.
 * The transfer screen is reached from the detail's pay types and saves its account picture. The
 * order list then opens the voucher screen, where an empty submit is refused, a temporary image
 * file is picked through the picture selector's fragment, and the upload is confirmed in the
 * store. After the order is cancelled, the same list button reads 查看凭证 and opens the viewer.
 */
package com.rendador.yjc.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import com.luck.picture.lib.PictureSelectorFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.order.OrderDetailActivity;
import com.rendador.yjc.module.order.OrderMangerActivity;
import com.rendador.yjc.module.order.fragment.VoucherImgActivity;
import com.rendador.yjc.ui.activits.TransferActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Paying by company bank transfer shows the account, whose picture is saved; the order list takes the
 *  remittance voucher picked in the picture selector, and shows it for a cancelled order. */
public class TransferTest extends PayBase {
    /**
     * Opens a fresh order list on tab 0 on each call, so after the cancel the list shows the
     * changed button.
     */
    private static OrderMangerActivity orders() {
        return launch(OrderMangerActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderMangerActivity.class).putExtra("icount", 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the saved picture goes to the gallery through ImageDecoder
    public void transferAndVoucher() throws Exception {
        // Grants both the older storage permissions and the newer media permissions used by the
        // picture save and the selector.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        logIn("13800000001", "abc12345");
        // 632.00 is above the balance, so the order stays unpaid and can be paid by transfer.
        String number = placeOrder(102, 40); // 632.00, more than the balance
        OrderDetailActivity detail = launch(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", number));
        waitFor("detail", () -> number.equals(text(R.id.tv_order)));
        tap(R.id.tv_btn_pay);
        payWith(R.id.dpay_lyout, 2); // 对公转账
        waitFor("transfer screen", () -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(TransferActivity.class, next(detail).getClass());
        assertEquals("对公转账", text(R.id.tv_title_center));
        // The title's right action saves the account picture, and success is reported by a toast.
        tap(R.id.tv_title_right);
        waitFor("saved", () -> "保存成功".equals(lastToast()));

        OrderMangerActivity list = orders();
        rows(R.id.group_re, 1);
        // Before a voucher exists, the order row's button offers uploading one.
        assertEquals("上传凭证", text(R.id.tv_btn_4));
        tap(R.id.tv_btn_4);
        Activity voucher = next(list);
        assertTrue(voucher instanceof VoucherImgActivity);
        // Submitting with no picture picked is refused with the 请选择图片 toast.
        tap(R.id.vou_imgs_ok);
        assertEquals("请选择图片", lastToast());
        // Resets the picture library's last-click time so the add tap below is not taken as a
        // rapid repeat of the earlier one; pass(700) then lets more time go by.
        java.lang.reflect.Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        pass(700);
        rows(R.id.vou_imgs_re, 1);
        tap(R.id.re_prop_add);
        pass(100);
        // The picture selector is the activity started from the voucher screen.
        FragmentActivity selector = (FragmentActivity) next(voucher);
        PictureSelectorFragment fragment = (PictureSelectorFragment) selector.getSupportFragmentManager().findFragmentByTag(PictureSelectorFragment.TAG);
        // A small temporary file is written and handed to the selector fragment as a picked image
        // of type image/jpeg; the selector's complete button then returns it.
        File photo = File.createTempFile("voucher", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        fragment.confirmSelect(LocalMedia.generateLocalMedia(photo.getPath(), "image/jpeg"), false);
        selector.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        waitFor("picked", () -> {
            pass(20);
            return shown(R.id.re_prop_img_lyout);
        });
        tap(R.id.vou_imgs_ok);
        // The upload is confirmed on the server side when the order holds a non-empty voucher.
        waitFor("sent", () -> order(number).voucher() != null && !order(number).voucher().isEmpty());
        // The voucher screen finishes itself after the upload.
        waitFor("screen closed", voucher::isFinishing);
        assertEquals("上传成功", lastToast());

        // Cancels the order through the API, after which the reopened list offers viewing the
        // voucher instead of uploading one.
        call(CommonApi.buildOrderCancelApi(number, 0));
        orders();
        rows(R.id.group_re, 1);
        assertEquals("查看凭证", text(R.id.tv_btn_4));
        tap(R.id.tv_btn_4);
        // The viewer shows the voucher in a view pager.
        waitFor("voucher shown", () -> shown(R.id.fd_viewpager));
    }
}
