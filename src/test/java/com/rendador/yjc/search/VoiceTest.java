package com.rendador.yjc.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import com.rendador.yjc.AppTest;
import com.rendador.yjc.R;
import com.rendador.yjc.module.hunt.HuntNewActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The microphone asks for the recording permission first; with it, the dictation starts and, no
 *  recognizer being present, the app's failed-recognition path says so and nothing is searched. */
public class VoiceTest extends AppTest {
    @Test
    public void voiceSearchWithoutARecognizerSaysSo() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HuntNewActivity.start(from);
        HuntNewActivity hunt = (HuntNewActivity) next(from);
        // The voice bar rides on the soft keyboard (shown only while it is up); no keyboard shows here.
        View mic = hunt.findViewById(R.id.ll_speech);
        mic.performClick();
        assertTrue("asks before recording", texts(find(R.id.pop_xx_msg)).contains("录音权限"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        long t = System.currentTimeMillis();
        waitFor("the double-tap guard", () -> System.currentTimeMillis() - t > 300);
        mic.performClick();
        waitFor("the failure", () -> String.valueOf(toastText()).contains("recognizer"));
        assertEquals(null, shadowOf(hunt).getNextStartedActivity());
    }
}
