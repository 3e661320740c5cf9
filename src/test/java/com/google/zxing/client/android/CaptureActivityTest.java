/*
 * Robolectric tests that drive CaptureActivity through the shadow speech recognizer and check what
 * the screen shows and what result it returns. Each test starts from a freshly created activity
 * and the recognizer that activity made. Recognizer callbacks are fired directly, with result
 * bundles built by a helper. The tests cover the start intent, the ready prompt and microphone
 * animation, returning the best candidate, the error text, and how partial results are kept.
 */
package com.google.zxing.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.widget.TextView;

import com.brisavia.sbols.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
    private CaptureActivity activity;
    private ShadowSpeechRecognizer recognizer;

    /**
     * setupActivity runs onCreate, so the latest recognizer fetched next is the one this activity
     * created.
     */
    @Before
    public void openScanScreen() {
        this.activity = Robolectric.setupActivity(CaptureActivity.class);
        this.recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
    }

    private static Bundle results(String... candidates) {
        Bundle bundle = new Bundle();
        // This key equals SpeechRecognizer.RESULTS_RECOGNITION, where recognizers place their
        // candidate list.
        bundle.putStringArrayList("results_recognition", new ArrayList<>(Arrays.asList(candidates)));
        return bundle;
    }

    private String prompt() {
        return ((TextView) this.activity.findViewById(R.id.start_speech_prompt)).getText().toString();
    }

    @Test
    public void startsListening() {
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, this.recognizer.getLastRecognizerIntent().getAction());
    }

    @Test
    public void readyForSpeechPromptsAndAnimatesMic() {
        this.recognizer.triggerOnReadyForSpeech(new Bundle());
        assertEquals("Speak now", prompt());
        assertTrue(((AnimationDrawable) this.activity.findViewById(R.id.start_speech_image).getBackground()).isRunning());
    }

    @Test
    public void resultsReturnBestCandidateButNoListKeepsScreenOpen() {
        // A bundle with no results list must be ignored, leaving the activity open with no result
        // set.
        this.recognizer.triggerOnResults(new Bundle());
        assertFalse(this.activity.isFinishing());
        assertNull(shadowOf(this.activity).getResultIntent());

        // Given "123" and "124", "123" is expected because only the first candidate is returned.
        this.recognizer.triggerOnResults(results("123", "124"));
        assertEquals(Activity.RESULT_OK, shadowOf(this.activity).getResultCode());
        assertEquals("123", shadowOf(this.activity).getResultIntent().getStringExtra("SCAN_RESULT"));
        assertTrue(this.activity.isFinishing());
    }

    @Test
    public void errorShowsCode() {
        this.recognizer.triggerOnError(7);
        assertEquals("Speech error 7", prompt());
    }

    @Test
    public void emptyOrMissingPartialsKeepLastList() {
        this.recognizer.triggerOnPartialResults(results("12"));
        this.recognizer.triggerOnPartialResults(results());
        this.recognizer.triggerOnPartialResults(new Bundle());
        // The stored partial list is read through reflection; the expected value shows that
        // neither the empty list nor the missing list replaced the earlier one.
        Object listener = ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(this.recognizer, "getState"), "recognitionListener");
        assertEquals("[\"12\"]", ReflectionHelpers.getField(listener, "mLastPartialResults").toString());
    }
}
