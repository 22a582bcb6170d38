package com.rendador.yjc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.NetApi;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.manage.UserTool;
import com.rendador.yjc.manage.VersionManager;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubserver.ShopServer;

/** Base of the job tests: the shop server replacement on this machine with the setting pointing the app at it,
 *  and the few moves a user or the host makes (wait for an answer, open the screen the app asked for, tap a view
 *  in any window). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ShopServer server;

    @BeforeClass
    public static void startServer() {
        server = ShopServer.start();
        System.setProperty("shop.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The app was started from its launcher, whose splash marks the app as running normally; a test that opens a
     *  screen directly starts from there. */
    @Before
    public void appRunning() {
        com.rendador.yjc.app.MyApp.getInstance().setAppStatus(com.rendador.yjc.app.MyApp.STATUS_NORMAL);
    }

    /** The update dialog, due on any screen's resume once in ten minutes, counts as just shown, so the screens a
     *  test opens come in the order it expects (UpdateTest resets this to see the dialog). */
    @Before
    public void updateDialogJustShown() {
        VersionManager.getInstance().setShowTime(System.currentTimeMillis());
    }

    /** Runs the main looper until the condition holds; the app's requests answer on other threads. */
    protected static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            AssertionError notYet = null;
            try {
                if (done.getAsBoolean()) return;
            } catch (AssertionError e) {
                notYet = e; // the view is not shown yet
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what, notYet);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets time pass on the main looper (delays, count-downs). */
    protected static void pass(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Logs in through the app's own request and stores the token as LoginActivity does on success. */
    protected static void logIn(String account, String password) {
        String[] token = new String[1];
        CommonApi.buildLoginApi(account, password).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> result) {
                token[0] = result.getContent();
            }

            @Override
            public void onFailed(ERR result) {
                token[0] = "";
            }
        });
        waitFor("login", () -> token[0] != null);
        UserTool.setToken(token[0]);
    }

    /** Sends one of the app's own requests and waits for its answer. */
    protected static ResponseData<Object> call(NetApi api) {
        Object[] out = new Object[1];
        api.submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Object> result) {
                out[0] = result;
            }

            @Override
            public void onFailed(ERR result) {
                out[0] = result;
            }
        });
        waitFor("answer", () -> out[0] != null);
        if (out[0] instanceof ERR) throw new AssertionError("request failed: " + ((ERR) out[0]).msg);
        @SuppressWarnings("unchecked") ResponseData<Object> r = (ResponseData<Object>) out[0];
        return r;
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The manifest's launch mode of the screen: whether the system opens it again or hands a start to the open one. */
    protected static int launchMode(Class<? extends Activity> cls) {
        try {
            android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
            return app.getPackageManager().getActivityInfo(new android.content.ComponentName(app, cls), 0).launchMode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen the given one asked for, as the system would. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no screen was started from " + from);
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return launch(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The view with this id in the top-most window that has it (screens, dialogs and pop-ups). */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V find(int id) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = search(roots.get(i), id);
            if (v != null) return (V) v;
        }
        throw new AssertionError("no view shown with id " + id);
    }

    /** Whether the picture view shows a fetched picture: not empty, nor one of the app's own drawables (a default icon). */
    protected static boolean fetched(android.widget.ImageView v) {
        return v.getDrawable() != null && shadowOf(v.getDrawable()).getCreatedFromResId() == -1;
    }

    /** Whether the view lies within the host's 320x470 dp screen, where a finger reaches it. */
    protected static boolean onScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at[1] >= 0 && at[1] + v.getHeight() <= 470;
    }

    protected static boolean shown(int id) {
        for (View root : windows()) {
            if (search(root, id) != null) return true;
        }
        return false;
    }

    /** A shown view with the id; walks the children itself, since a pop-up's root does not look into them. */
    private static View search(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = search(g.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static long lastTap;

    /** Taps as a user does: after the app's double-tap guard (250 ms of real time, NoDoubleClickListener). */
    protected static void tap(int id) {
        long wait = lastTap + 260 - java.util.Calendar.getInstance().getTimeInMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        lastTap = java.util.Calendar.getInstance().getTimeInMillis();
        find(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        android.widget.Toast t = latestToast();
        return t == null ? null : textOf(t);
    }

    /** The latest toast, passing over the served Umeng common SDK's own version notice: that library posts it once
     *  per process from its own thread at no fixed time, so it can land between a tap and the check of the app's toast. */
    private static android.widget.Toast latestToast() {
        List<android.widget.Toast> shown = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts();
        for (int i = shown.size() - 1; i >= 0; i--) {
            String text = textOf(shown.get(i));
            if (text == null || !text.startsWith("基础组件库")) return shown.get(i);
        }
        return null;
    }

    private static String textOf(android.widget.Toast t) {
        try {
            java.lang.reflect.Field text = ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            return (String) text.get(org.robolectric.shadow.api.Shadow.extract(t));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object wm = global.getMethod("getInstance").invoke(null);
            Method root = global.getMethod("getRootView", String.class);
            List<View> views = new ArrayList<>();
            for (String name : (String[]) global.getMethod("getViewRootNames").invoke(wm)) {
                views.add((View) root.invoke(wm, name));
            }
            return views;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of all shown text views under v, one per line (what the user reads). */
    protected static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** The text of the latest toast, also of one with its own view. */
    protected static String toastText() {
        android.widget.Toast t = latestToast();
        if (t == null) return null;
        return t.getView() != null ? texts(t.getView()).trim() : textOf(t);
    }

    /** FileProvider keeps each authority's roots in a static map, which outlives a test's own data directory. */
    @Before
    public void fileProviderRootsOfThisTest() throws ReflectiveOperationException {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }
}
