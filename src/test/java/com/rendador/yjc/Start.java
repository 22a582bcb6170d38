/*
 * Runs the app's launcher screen outside the test suite. main starts the local shop server,
 * publishes its url in the shop.server property, runs the nested Launch test through JUnitCore,
 * prints any failure traces and exits with 0 or 1. Launch resolves the launcher activity from the
 * package manager, builds it under Robolectric and advances the main looper by 3 seconds. It then
 * prints the visible texts of every window and draws all the windows into one PNG.
 */
package com.rendador.yjc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import stubserver.ShopServer;

/** Starts the app as its host would: the shop server replacement on this machine, the setting that points the app at
 *  it, then the manifest's launcher activity under Robolectric with the main looper run through the splash delay.
 *  Prints the activity and the texts of every window on screen and writes target/start.png.
 *  Run: mvn -q test-compile exec:exec */
public class Start {
    public static void main(String[] args) {
        ShopServer server = ShopServer.start();
        System.setProperty("shop.server", server.url());
        // The property is set before the run, so the app under test already sees the server's url
        // when it starts.
        Result r = new JUnitCore().run(Launch.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        server.stop();
        // The exit code carries the test result, so whatever ran main can tell success from
        // failure.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            Context app = RuntimeEnvironment.getApplication();
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            // Takes the first activity that answers the launcher intent; this throws if the
            // package declares none.
            ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
            Class<? extends Activity> cls =
                    Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, main).setup().get();
            // Advances the looper's clock by 3 seconds, so delayed posts such as the splash timer
            // run before anything is inspected.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

            System.out.println("started " + cls.getName() + " (application " + app.getClass().getName() + ")");
            View decor = activity.getWindow().getDecorView();
            // The bitmap is sized to the activity's decor view, so any part of another window
            // outside that area is cut off.
            Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            for (View root : windows()) {
                if (root.getVisibility() != View.VISIBLE) continue;
                System.out.println("window " + root.getClass().getSimpleName() + ":");
                print(root, "  ");
                int[] at = new int[2];
                root.getLocationOnScreen(at);
                canvas.save();
                // Each window is drawn at its own screen offset in the order returned, so later
                // windows such as dialogs paint over earlier ones.
                canvas.translate(at[0], at[1]);
                root.draw(canvas);
                canvas.restore();
            }
            File out = new File("target/start.png");
            try (FileOutputStream os = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            // Only reports the screen the activity asked to start; it is not launched.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) System.out.println("next screen asked for: " + next.getComponent());
            System.out.println("screen: " + out.getAbsolutePath());
        }

        /** The root views of all windows, bottom first (the activity, then dialogs and pop-ups). */
        private static java.util.List<View> windows() throws Exception {
            // WindowManagerGlobal is not public API, so its instance and root views are reached by
            // reflection.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object wm = global.getMethod("getInstance").invoke(null);
            Method names = global.getMethod("getViewRootNames");
            Method root = global.getMethod("getRootView", String.class);
            java.util.List<View> views = new java.util.ArrayList<>();
            for (String name : (String[]) names.invoke(wm)) views.add((View) root.invoke(wm, name));
            return views;
        }

        private static void print(View v, String indent) {
            if (v.getVisibility() != View.VISIBLE) return;
            // Invisible subtrees and empty text views are skipped, and each level of children is
            // indented two more spaces.
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                System.out.println(indent + v.getClass().getSimpleName() + " \"" + ((TextView) v).getText() + "\"");
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
