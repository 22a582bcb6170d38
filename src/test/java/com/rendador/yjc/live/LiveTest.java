package com.rendador.yjc.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.rendador.yjc.R;
import com.rendador.yjc.main.live_three.TLivePayActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rendador.yjc.AppTest;
import com.rendador.yjc.manage.UserTool;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.SkipTools;
import java.io.ByteArrayOutputStream;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import com.gardevan.live.IMXClass;
import razerdp.basepopup.BasePopupInitializer;
import razerdp.basepopup.BasePopupSDK;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Base of the live tests: opens a home shortcut's route as the home page does, and speaks for another viewer. */
public abstract class LiveTest extends AppTest {
    protected static Activity home;

    /** Opens the route of the home shortcut (seed iconMenu) with this url, as its tap on the home screen does
     *  (a plain screen stands for the home tabs, which have their own tests). */
    protected static void openShortcut(String url) {
        // The system installs BasePopup's provider (from its AAR's manifest), which tracks the top screen.
        // Each test is a fresh process: the provider and the chat session of an earlier one are gone.
        if (BasePopupSDK.getApplication() != RuntimeEnvironment.getApplication()) {
            try {
                java.lang.reflect.Field app = BasePopupSDK.class.getDeclaredField("mApplicationContext");
                app.setAccessible(true);
                app.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            Robolectric.setupContentProvider(BasePopupInitializer.class);
        }
        IMXClass.getInstance().IMClearLogin();
        home = launch(Activity.class, new Intent());
        SkipTools.skipNotif(home, 5, url);
    }

    /** Waits for the screen the app started from the home tabs and opens it, as the system would. */
    protected static Activity started() {
        waitFor("a screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        return launch(nextClass(home), shadowOf(home).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> nextClass(Activity app) {
        try {
            return (Class<Activity>) Class.forName(shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a button again once its double-tap guard (NoDoubleClickListener, on the wall clock) lets it. */
    protected static void tapAgain(int id) {
        long at = System.currentTimeMillis() + NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 10;
        waitFor("the double-tap guard", () -> System.currentTimeMillis() > at);
        tap(id);
    }

    /** Opens the running room through the '/liveList' shortcut, giving the nickname the room asks for first. */
    protected static TLivePayActivity enterRoom(String nickname) {
        openShortcut("/liveList");
        waitFor("nickname pop", () -> shown(R.id.niname_edt));
        ((EditText) find(R.id.niname_edt)).setText(nickname);
        tap(R.id.pop_ok);
        TLivePayActivity room = (TLivePayActivity) started();
        pass(1000); // the nickname pop's closing animation
        return room;
    }

    /** Whether a shown TextView under the view holds this text. */
    protected static boolean hasText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The token of a user, leaving the app logged in as the given one. */
    protected static String tokenOf(String account, String password, String thenAccount, String thenPassword) {
        logIn(account, password);
        String token = UserTool.getToken();
        logIn(thenAccount, thenPassword);
        return token;
    }

    /** A request of another viewer's device straight to the server. */
    protected static JsonObject call(String method, String path, String token, JsonObject body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("token", token);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(buf);
            }
            return JsonParser.parseString(buf.toString("UTF-8")).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
