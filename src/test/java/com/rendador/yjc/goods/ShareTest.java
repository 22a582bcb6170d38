package com.rendador.yjc.goods;

import static org.junit.Assert.assertEquals;

import com.rendador.yjc.AppTest;
import com.rendador.yjc.R;
import org.junit.Test;

/** The detail's share button loads the goods picture as the thumbnail and shares to WeChat; the WeChat
 *  app is absent here, so the app says it is not installed. */
public class ShareTest extends AppTest {
    @Test
    public void shareWithoutWeChatSaysItIsNotInstalled() {
        logIn("13800000001", "abc12345");
        DetailTest.detail(102);
        tap(R.id.gdel_title_share);
        waitFor("the share", () -> "您还没有安装微信".equals(toastText()));
    }
}
