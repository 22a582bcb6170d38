package com.rendador.yjc.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import com.gardevan.live.view.replay.NewVideoView;
import com.rendador.yjc.R;
import org.junit.Test;

/** The '/shortVideo' shortcut shows the server's short videos, one page each: the page plays its video in
 *  its player frame and then shows the goods of the video; a tap on a goods row opens the buy pop, which puts
 *  the goods in the cart. */
public class ShortVideoTest extends LiveTest {
    @Test
    public void videos() {
        logIn("13800000001", "abc12345");
        openShortcut("/shortVideo");
        Activity videos = started();
        waitFor("the videos", () -> hasText(videos.getWindow().getDecorView(), "感冒了怎么选药"));
        assertTrue(hasText(videos.getWindow().getDecorView(), "药师教你分清风寒与风热感冒"));
        waitFor("the player in the page", () -> {
            ViewGroup frame = find(R.id.re_live_fragment);
            return frame.getChildCount() == 1 && frame.getChildAt(0) instanceof NewVideoView;
        });
        waitFor("the goods of the video", () -> {
            pass(100);
            return shown(R.id.re_shop_view) && hasText(find(R.id.re_shop_view), "感冒灵颗粒");
        });
        tap(R.id.view_lvs_lyout);
        waitFor("the buy pop", () -> shown(R.id.buy_dialog_layout));
        tap(R.id.tv_btn);
        waitFor("in the cart", () -> !server.store().user("13800000001").cart().isEmpty());
        assertEquals(101, server.store().user("13800000001").cart().get(0).goodsId());
    }
}
