/*
 * Drives three member-account flows through the screens against the ShopServer store: switching to
 * the other listed account, rebinding the phone in two SMS-checked steps, and reading the delivery
 * address. Each test logs in, opens a screen and acts on its views. It then checks the screen that
 * was started next or the user record held in the server's store.
 */
package com.rendador.yjc.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rendador.yjc.R;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.ui.activits.AddressActivity;
import com.rendador.yjc.ui.activits.BindPhoneActivity;
import com.rendador.yjc.ui.activits.ChangeAccountActivity;
import com.rendador.yjc.ui.activits.SettingActivity;
import org.junit.Test;
import stubserver.ShopServer;

/** Switch member account; change the bound phone; see the delivery address. */
public class MemberTest extends AccountTest {
    /**
     * Reads the text of the view found by id; the cast throws if that view is not a TextView.
     */
    private static String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    @Test
    public void switchToTheOtherMemberAccount() {
        logIn("13800000001", "abc12345");
        ChangeAccountActivity c = launch(ChangeAccountActivity.class, new Intent());
        RecyclerView list = c.findViewById(R.id.account_list);
        // The row is only clicked once both the adapter count and the laid-out child count are 2,
        // because getChildAt(1) is null until the row views exist.
        waitFor("members", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("当前账号", ((TextView) list.getChildAt(0).findViewById(R.id.tv_account_state)).getText().toString());
        // Row 0 is labelled as the current account, so a click on row 1 picks the other one; the
        // screen then finishes and MainActivity is started.
        list.getChildAt(1).performClick();
        waitFor("switched", c::isFinishing);
        assertEquals(MainActivity.class.getName(), org.robolectric.Shadows.shadowOf(c).getNextStartedActivity().getComponent().getClassName());
        launch(SettingActivity.class, new Intent());
        // The name shown in settings turns to the second member's, which shows the session now
        // belongs to that account.
        waitFor("account", () -> "alice2".equals(text(R.id.tv_name)));
    }

    @Test
    public void changeThePhoneAfterCheckingTheOldOne() {
        String old = "13900000003", phone = "13900000099";
        logIn(old, "bob12345");
        SettingActivity s = launch(SettingActivity.class, new Intent());
        waitFor("account", () -> old.equals(text(R.id.tv_phone)));
        tap(R.id.iv_phone_right); // 更换
        BindPhoneActivity b = (BindPhoneActivity) next(s);
        waitFor("old phone", () -> old.equals(text(R.id.et_phone)));
        tap(R.id.tv_btn_code);
        waitFor("code", () -> "验证码发送成功,请注意查收".equals(lastToast()));
        // The code typed is whatever the server last recorded for the old number, so no fixed code
        // is assumed.
        type(R.id.et_code, ShopServer.lastSms(old));
        tap(R.id.tv_btn_submit);
        // The submit label turning to 确定 marks that the old phone was accepted and the form now
        // asks for the new number.
        waitFor("new phone step", () -> "确定".equals(text(R.id.tv_btn_submit)));
        type(R.id.et_phone, phone);
        tap(R.id.tv_btn_code);
        waitFor("code", () -> ShopServer.lastSms(phone) != null);
        type(R.id.et_code, ShopServer.lastSms(phone));
        tap(R.id.tv_btn_submit);
        waitFor("changed", b::isFinishing);
        // The user is looked up by the new number, so this passes only once the store record
        // carries it.
        assertEquals(phone, server.store().user(phone).phone());
    }

    @Test
    public void deliveryAddressShows() {
        logIn("13800000002", "abc12345");
        SettingActivity s = launch(SettingActivity.class, new Intent());
        tap(R.id.ll_address);
        AddressActivity a = (AddressActivity) next(s);
        waitFor("address", () -> text(R.id.tv_address_detail).length() > 0);
        // The header joins the name and the phone with two spaces.
        assertEquals("张安  13800000002", text(R.id.tv_address_name));
        assertEquals("广东省广州市越秀区北京路8号", text(R.id.tv_address_detail));
    }
}
