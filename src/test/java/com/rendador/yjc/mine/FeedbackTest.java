/*
 * One test opens the feedback screen from the mine menu and submits it once without a type, which
 * only shows a toast. It then picks a type from the pop list, fills in phone and content, and
 * submits again. Finally it reads the stub store's first feedback record for this user.
 */
package com.rendador.yjc.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import com.rendador.yjc.R;
import java.util.Map;
import org.junit.Test;
import stubserver.ShopServer;

/** Feedback needs a type first; with type, phone and text it reaches the server. */
public class FeedbackTest extends MineBase {
    @Test
    public void feedbackNeedsATypeThenIsSent() {
        Activity feed = openMenu(openMine("13800000001", "abc12345"), "意见反馈");
        tap(R.id.tv_btn_submit);
        assertEquals("请选择反馈类型", lastToast());
        pass(300);
        tap(R.id.ll_btn_type);
        // The pop list item at position 1 reads 物流状况, and the store later records it as type 1.
        tapItem(find(R.id.pop_xx_re), 1);
        assertEquals("物流状况", ((android.widget.TextView) feed.findViewById(R.id.tv_btn_text)).getText().toString());
        ((EditText) feed.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) feed.findViewById(R.id.et_content)).setText("物流太慢");
        // The submit button was tapped earlier, so the double-tap guard has to run out before this
        // second tap counts.
        tapGuard();
        tap(R.id.tv_btn_submit);
        waitFor("sent", () -> !ShopServer.current().store().user("13800000001").feedbacks().isEmpty());
        Map<String, Object> sent = ShopServer.current().store().user("13800000001").feedbacks().get(0);
        assertEquals("物流太慢", sent.get("content"));
        assertEquals(1, sent.get("type"));
    }
}
