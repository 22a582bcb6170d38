package com.rendador.yjc.account;

import android.widget.EditText;
import com.rendador.yjc.AppTest;
import com.rendador.yjc.app.MyApp;
import org.junit.Before;

/** Base of the account tests: the app has been started (the splash sets the normal status), so a screen builds. */
public abstract class AccountTest extends AppTest {
    @Before
    public void started() {
        MyApp.getInstance().setAppStatus(MyApp.STATUS_NORMAL);
    }

    protected static void type(int id, String text) {
        ((EditText) find(id)).setText(text);
    }
}
