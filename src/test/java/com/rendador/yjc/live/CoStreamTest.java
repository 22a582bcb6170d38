/*
 * Walks the live room's co-stream button: without camera and microphone permission a prompt
 * explains the need and is declined, then with both granted a tap starts pushing and a second tap
 * stops. State is read from LiveClass's singleton push manager and live player, partly through
 * reflection on their private fields. The button's state is read from the drawable resource its
 * icon was created from.
 */
package com.rendador.yjc.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.ImageView;
import android.widget.TextView;
import com.gardevan.live.LivePushManager;
import com.rendador.yjc.R;
import com.rendador.yjc.main.live.live_tool.LiveClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The room's co-stream button asks for the camera and microphone first; with them it pushes to the room's
 *  push url (the player muted, the button showing hang-up), and a second tap stops. */
public class CoStreamTest extends LiveTest {
    /**
     * Looks up a field declared on the object's own class only, not an inherited one; a missing
     * field fails the test.
     */
    private static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static int icon() {
        // Robolectric records the resource a drawable was created from, so the id tells the
        // hang-up icon from the connect icon.
        return shadowOf(((ImageView) find(R.id.tlive_tuiliu_img)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pushAndStop() {
        logIn("13800000001", "abc12345");
        enterRoom("小安");
        tap(R.id.tlive_tuiliu);
        assertEquals("即将开启连麦\n需要获取相机与录音权限进行操作", ((TextView) find(R.id.pop_xx_msg)).getText().toString());
        // Declines the prompt; the permissions are granted only afterwards.
        tap(R.id.pop_xx_no);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The button has a double-tap guard, so the second tap waits out its delay.
        tapAgain(R.id.tlive_tuiliu);
        LivePushManager push = LiveClass.getInstance().getPushManager();
        waitFor("connected", () -> icon() == R.drawable.icon_live_duan);
        assertTrue(push.isPushing());
        // The pusher's private url must equal the room data's push url.
        assertEquals(LiveClass.getInstance().getData().url.push_url, field(field(push, "mLivePusher"), "url"));
        assertTrue(LiveClass.getInstance().getData().url.push_url.startsWith("rtmp://live.shop.example/push/"));
        // The room's player is muted while pushing.
        assertTrue((Boolean) field(LiveClass.getInstance().getLive(), "isMute"));

        tapAgain(R.id.tlive_tuiliu);
        // Checked without waiting, so stopping takes effect within the tap.
        assertFalse(push.isPushing());
        assertEquals(R.drawable.icon_live_lian, icon());
        assertFalse((Boolean) field(LiveClass.getInstance().getLive(), "isMute"));
    }
}
