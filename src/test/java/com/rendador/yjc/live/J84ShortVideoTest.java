package com.rendador.yjc.live;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;

/** J84: the '/shortVideo' shortcut shows the server's short videos, one page each. */
public class J84ShortVideoTest extends LiveTest {
    @Test
    public void videos() {
        logIn("13800000001", "abc12345");
        openShortcut("/shortVideo");
        Activity videos = started();
        waitFor("the videos", () -> hasText(videos.getWindow().getDecorView(), "感冒了怎么选药"));
        assertTrue(hasText(videos.getWindow().getDecorView(), "药师教你分清风寒与风热感冒"));
    }
}
