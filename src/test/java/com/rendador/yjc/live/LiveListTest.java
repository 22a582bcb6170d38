package com.rendador.yjc.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rendador.yjc.R;
import com.rendador.yjc.main.live_three.TBackLivePayActivity;
import com.rendador.yjc.main.live_three.pay_list.TNewLiveListActivity;
import org.junit.Test;

/** The live list (opened with TNewLiveListActivity.start's plain intent, as the settings' version row and the
 *  '/liveList' route without a running room do) shows the running room on top and the replays
 *  below; a replay opens the replay screen. */
public class LiveListTest extends LiveTest {
    @Test
    public void listAndReplay() {
        logIn("13800000001", "abc12345");
        TNewLiveListActivity list = launch(TNewLiveListActivity.class, new Intent());
        RecyclerView lives = find(R.id.view_vdl_top_re);
        RecyclerView replays = find(R.id.view_vdl_but_re);
        waitFor("the lists", () -> replays.getChildCount() == 2 && lives.getChildCount() == 1);
        assertTrue(hasText(lives, "冬季感冒用药专场"));
        assertTrue(hasText(replays, "家庭器械选购（回放）"));

        replays.getChildAt(0).performClick();
        TBackLivePayActivity replay = (TBackLivePayActivity) next(list);
        assertEquals("肠胃健康讲座（回放）", ((TextView) find(R.id.back_live_title)).getText().toString());
    }
}
