/*
 * A logged-in viewer enters the room, opens the complaints list from the tool pop and then the
 * complaint form. A submit with no text is refused with a toast; a complaint with the second
 * reason and a text is then sent. It is read back from the server with the app's token and must
 * also show in a newly launched complaints list.
 */
package com.rendador.yjc.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import com.google.gson.JsonObject;
import com.rendador.yjc.R;
import com.rendador.yjc.main.live_three.TLivePayActivity;
import com.rendador.yjc.manage.UserTool;
import com.rendador.yjc.module.live_ts.LiveTsActivity;
import com.rendador.yjc.module.live_ts.TsDelActivity;
import org.junit.Test;

/** From the room's tool pop a viewer opens the complaints list and adds one; an empty text is refused. */
public class ComplaintTest extends LiveTest {
    @Test
    public void complainFromTheRoom() {
        logIn("13800000001", "abc12345");
        TLivePayActivity room = enterRoom("小安");
        tap(R.id.tlive_live_pop);
        tap(R.id.pop_tool_fk);
        LiveTsActivity list = (LiveTsActivity) next(room);
        tap(R.id.txt_right);
        TsDelActivity form = (TsDelActivity) next(list);
        tap(R.id.ts_ok);
        assertEquals("请输入反馈内容", lastToast());

        // The second reason button is the one the server records as type 1, checked below.
        find(R.id.ts_redio_but2).performClick();
        ((EditText) find(R.id.ts_edt)).setText("主播声音太小");
        // The submit button has a double-tap guard, so this tap waits out its delay.
        tapAgain(R.id.ts_ok);
        // Either a result prompt or the form closing counts as sent.
        waitFor("sent", () -> shown(R.id.pop_xx_ok) || form.isFinishing());
        // The newest complaint is the first entry of page 1, read with the app's token, so as the
        // same user.
        JsonObject mine = call("GET", "/api/addons/live/live/complainList?page=1", UserTool.getToken(), null)
                .getAsJsonObject("content").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("主播声音太小", mine.get("remark").getAsString());
        assertEquals(1, mine.get("type").getAsInt());
        // A new list screen is launched so its list is loaded after the complaint exists.
        Activity back = launch(LiveTsActivity.class, new android.content.Intent());
        waitFor("the list shows it", () -> hasText(back.getWindow().getDecorView(), "主播声音太小"));
    }
}
