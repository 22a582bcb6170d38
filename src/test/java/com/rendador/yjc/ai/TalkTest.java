package com.rendador.yjc.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import com.rendador.yjc.AppTest;
import com.rendador.yjc.R;
import com.rendador.yjc.module.talks_ai.TalksActivity;
import com.rendador.yjc.module.talks_ai.bean.TalkBean;
import com.rendador.yjc.module.talks_ai.view.TalkListView;
import com.rendador.yjc.ui.activits.start.SplashActivity;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A question naming goods gets the catalogue's goods as a card; another gets the assistant's streamed answer
 *  (from the server replacement through the network setting); an empty question sends nothing; voice input meets
 *  the stand-in's missing recognizer and types nothing. */
@Config(qualifiers = "w411dp-h2000dp")
public class TalkTest extends AppTest {
    private TalksActivity talks;

    private List<TalkBean> shown() {
        return ((TalkListView) talks.findViewById(R.id.view_ralk_list)).getAdapter().getData();
    }

    private void ask(String question) {
        ((EditText) find(R.id.talk_edt)).setText(question);
        tap(R.id.talk_edt_ok);
    }

    private TalkBean last() {
        return shown().get(shown().size() - 1);
    }

    @Test
    public void questionsAreAnsweredFromTheShop() {
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        logIn("13800000001", "abc12345");
        talks = launch(TalksActivity.class, new Intent(RuntimeEnvironment.getApplication(), TalksActivity.class));
        waitFor("guide", () -> shown().size() == 1 && shown().get(0).type == TalkBean.MOREN_MSG);
        ask("今天天气怎么样");
        waitFor("streamed answer", () -> last().listChat != null && last().listChat.content.contains("可领优惠券"));
        assertTrue(last().listChat.content.startsWith("商城里暂时没有找到与“今天天气怎么样”直接相关的商品。"));

        // The guide's first question, tapped.
        waitFor("guide questions", () -> shown(R.id.mtalk_yindao_start));
        tap(R.id.mtalk_yindao_start);
        waitFor("goods card", () -> last().type == TalkBean.PROM_GOODS);
        assertEquals("感冒灵颗粒", last().listPopularity.list.get(0).getName());

        int before = shown().size();
        ask("   ");
        assertEquals(before, shown().size());

        // Voice: holding the button opens the recording pop; the stand-in has no recognizer, so nothing is typed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tap(R.id.talk_edt_yuyin);
        long t = SystemClock.uptimeMillis();
        find(R.id.talk_luyin).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue("recording pop", shown(R.id.pop_audio_edt));
        find(R.id.talk_luyin).dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 1, 1, 0));
        pass(500);
        assertEquals("", talks.view_ralk_edt.getEdt().getText().toString().trim());
        assertEquals(before, shown().size());
        // A parent taking the gesture over cancels the hold: the recording ends as on lifting.
        find(R.id.talk_luyin).dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue("recording pop", shown(R.id.pop_audio_edt));
        find(R.id.talk_luyin).dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        pass(500);
        assertEquals("按住 说话", talks.view_ralk_edt.getButYuyin().getText().toString());
        assertTrue("recording pop closed", !shown(R.id.pop_audio_edt));
    }

    /** The user holds the list scrolled up while an answer streams in below: the answer still keeps every piece. */
    @Test
    @Config(qualifiers = "w411dp-h470dp")
    public void anAnswerStreamedOffScreenKeepsItsText() {
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        logIn("13900000003", "bob12345");
        talks = launch(TalksActivity.class, new Intent(RuntimeEnvironment.getApplication(), TalksActivity.class));
        waitFor("guide", () -> shown().size() == 1);
        ask("今天天气怎么样");
        waitFor("first answer", () -> last().listChat != null && last().listChat.content.endsWith("查物流”。"));
        ask("今天天气怎么样");
        long t = SystemClock.uptimeMillis();
        find(R.id.talk_list_re).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        find(R.id.talk_list_re).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 900, 0));
        waitFor("second answer, off screen", () -> last().listChat != null && last().send_type == 1
                && last().listChat.content.endsWith("查物流”。"));
        assertTrue(last().listChat.content.startsWith("商城里暂时没有找到与“今天天气怎么样”直接相关的商品。"));
    }
}
