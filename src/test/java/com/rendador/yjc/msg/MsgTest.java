/*
 * Exercises the message centre against the stub server through three paths: unread notices,
 * announcements by type, and replies to a purchase request the test posts through the API. Each
 * logged-in test refreshes MsgManger's counts before launching the centre, and the badges are then
 * checked against the server's read state. Lists are found by walking the view tree to the first
 * RecyclerView and laying it out at a fixed size, so its rows exist as children that can be
 * counted and clicked.
 */
package com.rendador.yjc.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rendador.yjc.AppTest;
import com.rendador.yjc.R;
import com.rendador.yjc.manage.MsgManger;
import com.rendador.yjc.module.msg.MsgActivity;
import com.rendador.yjc.module.msg.MsgDelActivity;
import com.rendador.yjc.module.msg.NewMsgItemActivity;
import com.rendador.yjc.ui.activits.start.SplashActivity;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.demand.DemanPost;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The message centre shows the server's unread notices; opening one marks it read on the server and the badge
 *  follows; the announcement lists open their detail. */
public class MsgTest extends AppTest {
    /** The screen's list, laid out so its rows exist. */
    private static RecyclerView list(Activity a) {
        // first returns null when the screen holds no RecyclerView, and the measure call below
        // would then throw a NullPointerException.
        RecyclerView rv = first(a.getWindow().getDecorView());
        // Measuring and laying out in an exact 1080 by 1920 box makes the list bind the rows that
        // fit, so getChildCount counts them; a longer list would show only the rows inside that
        // box.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /**
     * Searches depth-first in child order: a whole subtree is searched before the next sibling, so
     * the first RecyclerView in layout order is returned even if another sits on top of it.
     */
    private static RecyclerView first(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = first(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        // A plain view that is not a RecyclerView, or a group with none inside it, yields null.
        return null;
    }

    @Test
    public void readingANoticeClearsItsBadge() {
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        logIn("13800000001", "abc12345");
        // The refresh comes before the centre is launched, so its first badge can show the
        // server's two unread notices.
        MsgManger.getInstance().updateMsgCount(true);
        MsgActivity msg = launch(MsgActivity.class, new Intent(RuntimeEnvironment.getApplication(), MsgActivity.class));
        waitFor("unread count", () -> "2".equals(((TextView) find(R.id.tv_msg_num_1)).getText().toString()));
        tap(R.id.cl_msg_1);
        Activity items = next(msg);
        waitFor("notices", () -> list(items).getChildCount() == 2);
        list(items).getChildAt(0).findViewById(R.id.msg_item_lyout).performClick();
        Activity notice = next(items);
        // The server is checked directly: exactly one message of this user must be recorded as
        // read after the notice opens.
        waitFor("read on the server", () -> server.store().user("13800000001").readMessages().size() == 1);
        assertEquals("春节发货安排", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
        // The badge on the centre, still open behind the notice, drops from 2 to 1 without the
        // centre being relaunched.
        waitFor("badge", () -> "1".equals(((TextView) msg.findViewById(R.id.tv_msg_num_1)).getText().toString()));
    }

    @Test
    public void announcementsOpenTheirDetail() {
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // type 5 selects the list whose rows open MsgDelActivity.
        NewMsgItemActivity news = launch(NewMsgItemActivity.class, new Intent().putExtra("type", 5));
        waitFor("announcements", () -> list(news).getChildCount() == 1);
        list(news).getChildAt(0).performClick();
        Activity del = next(news);
        assertTrue(del instanceof MsgDelActivity);
        waitFor("title", () -> "新品上架".equals(((TextView) del.findViewById(R.id.simple_titlebar_text)).getText().toString()));
        // An announcement the server does not have keeps the screen's own title.
        MsgDelActivity gone = launch(MsgDelActivity.class, new Intent().putExtra("id", 99));
        // With no record for id 99 nothing arrives to change the title, so the test lets 1000 ms
        // pass and then checks that the default title remains.
        pass(1000);
        assertEquals("公告详情", ((TextView) gone.findViewById(R.id.simple_titlebar_text)).getText().toString());
    }

    @Test
    public void purchaseRequestRepliesAreRead() {
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        logIn("13800000001", "abc12345");
        DemanPost post = new DemanPost();
        post.name = "板蓝根颗粒";
        post.quantity = 10;
        // A one-element array lets the anonymous callback set a flag that the lambda below reads,
        // because captured locals must be effectively final.
        boolean[] sent = new boolean[1];
        // The request is posted through CommonApi rather than a screen, so the test controls which
        // request the later reply answers.
        CommonApi.buildAddDemandApi(post).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> result) {
                sent[0] = true;
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
        // Counts are refreshed only after the server has accepted the request, so the reply to it
        // is included in the second badge.
        waitFor("request posted", () -> sent[0]);
        MsgManger.getInstance().updateMsgCount(true);
        MsgActivity msg = launch(MsgActivity.class, new Intent(RuntimeEnvironment.getApplication(), MsgActivity.class));
        waitFor("unread reply", () -> "1".equals(((TextView) find(R.id.tv_msg_num_2)).getText().toString()));
        assertEquals("求购：板蓝根颗粒", ((TextView) find(R.id.tv_msg_2)).getText().toString());
        tap(R.id.cl_msg_2);
        Activity items = next(msg);
        waitFor("replies", () -> list(items).getChildCount() == 1);
        list(items).getChildAt(0).performClick();
        next(items);
        // Once the reply is read the proposal count in MsgManger reaches 0. The next refresh must
        // then hide the badge (GONE) rather than show 0.
        waitFor("read", () -> MsgManger.getInstance().getNoticeMsg().getProposal().getNumber() == 0);
        MsgManger.getInstance().updateMsgCount(true);
        waitFor("badge follows the server", () -> msg.findViewById(R.id.tv_msg_num_2).getVisibility() == View.GONE);
    }
}
