package com.rendador.yjc.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import com.rendador.yjc.R;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.web.CommonBackWebActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J19: the mine tab's header shows the company's real-name status; tapping it opens the authentication page. */
public class J19RealNameTest extends AccountTest {
    @Test
    public void unverifiedCompanyOpensTheAuthenticationPage() {
        logIn("13800000001", "abc12345");
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(R.id.view_bottombar_mine);
        waitFor("status", () -> shown(R.id.view_shim_okt) && "未认证".equals(((TextView) find(R.id.view_shim_okt)).getText().toString()));
        shadowOf(main).clearNextStartedActivities();
        tap(R.id.view_shim_ok);
        waitFor("page", () -> {
            Intent i = shadowOf(main).peekNextStartedActivity();
            return i != null && !i.getComponent().getClassName().endsWith("DiaLogActivtiy");
        });
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonBackWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://esign.example/corpAuth?merchant=1", page.getStringExtra("url"));
    }
}
