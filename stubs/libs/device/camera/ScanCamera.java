/*
 * Stand-in for the phone's back camera as a code scanner previews it (a device; none is present
 * here). Written for this project from the scan screen's calls. Whatever picture is held in front
 * of the lens (pointAt, the host's part: a person or a test) becomes one preview frame, handed to
 * the open camera's callback on the main thread, as a camera delivers its frames; with nothing in
 * front of it the camera delivers nothing.
 */
package device.camera;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public final class ScanCamera {

    public interface PreviewCallback {
        void onPreviewFrame(Bitmap frame);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Bitmap inView;
    private static ScanCamera opened;

    private PreviewCallback callback;

    private ScanCamera(PreviewCallback callback) {
        this.callback = callback;
    }

    /** Opens the camera; a picture already in front of the lens comes as the first frame. */
    public static ScanCamera open(PreviewCallback callback) {
        opened = new ScanCamera(callback);
        if (inView != null) {
            opened.deliver(inView);
        }
        return opened;
    }

    public void release() {
        callback = null;
        if (opened == this) {
            opened = null;
        }
    }

    /** Holds a picture in front of the lens (null takes it away). */
    public static void pointAt(Bitmap picture) {
        inView = picture;
        if (picture != null && opened != null) {
            opened.deliver(picture);
        }
    }

    private void deliver(final Bitmap frame) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onPreviewFrame(frame);
                }
            }
        });
    }
}
