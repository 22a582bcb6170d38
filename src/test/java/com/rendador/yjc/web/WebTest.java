package com.rendador.yjc.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.AppTest;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.order.OrderMangerActivity;
import com.rendador.yjc.web.three.DzfpWebActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import javax.imageio.ImageIO;
import com.rendador.yjc.ui.activits.start.SplashActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The in-app web screens load the address given (with the login token on the shop's own pages only); links
 *  the page sends that name a native screen open it; saving an image stores it; WeChat share finds no WeChat. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebTest extends AppTest {
    /** The app, started from its launcher; its screens open the web pages. */
    private static Activity from;

    private static CommonWebActivity opened() {
        return (CommonWebActivity) next(from);
    }

    private static String loaded(CommonWebActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.common_web)).getLastLoadedUrl();
    }

    /** The page asks for a link, as the WebView does when the user taps it. */
    private static boolean click(CommonWebActivity web, String url) {
        WebView view = web.findViewById(R.id.common_web);
        return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
    }

    @Test
    public void pagesLoadAndNativeLinksOpenScreens() {
        from = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        logIn("13800000001", "abc12345");
        CommonWebActivity.start(from, "售后", "https://appweb.example/#/shOrderList");
        CommonWebActivity web = opened();
        assertTrue(loaded(web).startsWith("https://appweb.example/#/shOrderList?token="));
        assertTrue(click(web, "https://appweb.example/nativeApp/order"));
        assertEquals(OrderMangerActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        // A plain link of the page stays in the page.
        click(web, "https://appweb.example/#/help");
        assertTrue(loaded(web).startsWith("https://appweb.example/#/help?token="));

        DzfpWebActivity.start(from, "发票", "https://invoice.example/view?id=7", true);
        assertEquals("https://invoice.example/view?id=7", loaded(opened()));
        // An empty address has nothing to show: the screen closes.
        CommonWebActivity.start(from, "");
        assertTrue(opened().isFinishing());
    }

    @Test
    public void savingAnImageAndSharingToWeChat() throws Exception {
        from = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        logIn("13800000001", "abc12345");
        File picture = File.createTempFile("voucher", ".png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", picture);
        String[] url = new String[1];
        CommonApi.buildUpImgApi(picture, 2).submit(new RequestBack<ResponseData<List<String>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<String>> result) {
                url[0] = result.getContent().get(0);
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
        waitFor("upload", () -> url[0] != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        CommonWebActivity.start(from, "活动", "https://appweb.example/#/poster");
        CommonWebActivity web = opened();
        assertTrue(click(web, "https://appweb.example/saveImg?img=" + url[0]));
        waitFor("saved", () -> "保存成功,请在相册中查看".equals(lastToast()));
        File[] saved = new File(web.getExternalFilesDir(null), "external_storage_root/yh_download").listFiles();
        assertEquals(picture.length(), saved[0].length());

        assertTrue(click(web, "https://appweb.example/nativeApp/h5WxShare?shareData={\"title\":\"春节活动\",\"imgUrl\":\"" + url[0] + "\",\"jumpUrl\":\"https://appweb.example/#/poster\",\"desc\":\"d\"}"));
        waitFor("no WeChat", () -> "您还没有安装微信".equals(lastToast()));
    }
}
