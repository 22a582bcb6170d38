/*
 * Replacement of Toasty (es.dmoral.toasty.Toasty): makes plain Android Toasts with the text size
 * and queueing set in its Config; written for this project from the app's calls.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class Toasty {

    private static int textSize = -1;
    private static boolean allowQueue = true;
    private static Toast lastToast;

    private Toasty() {
    }

    /** A short Toast with the message; without queueing, the previous Toasty toast is cancelled. */
    public static Toast normal(Context context, CharSequence message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        View view = toast.getView();
        if (textSize > 0 && view != null) {
            TextView text = view.findViewById(android.R.id.message);
            if (text != null) {
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
        }
        if (!allowQueue) {
            if (lastToast != null) {
                lastToast.cancel();
            }
            lastToast = toast;
        }
        return toast;
    }

    public static class Config {
        private int textSize = Toasty.textSize;
        private boolean allowQueue = Toasty.allowQueue;

        private Config() {
        }

        public static Config getInstance() {
            return new Config();
        }

        /** Text size in sp. */
        public Config setTextSize(int sizeInSp) {
            this.textSize = sizeInSp;
            return this;
        }

        /** false: a new toast cancels the one still showing. */
        public Config allowQueue(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }

        public void apply() {
            Toasty.textSize = textSize;
            Toasty.allowQueue = allowQueue;
        }
    }
}
