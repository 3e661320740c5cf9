/*
 * Starts speech recognition as soon as the screen is created and hands the first recognized text
 * back to the caller as the SCAN_RESULT extra. The layout, strings and view IDs are looked up by
 * name through FakeR, so the fakeR field must be set in onCreate before any other method runs. The
 * recognizer lives from onCreate until onDestroy releases it.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.widget.TextView;

import com.google.zxing.FakeR;

import java.util.ArrayList;

public class CaptureActivity extends Activity {
    String promptSpeakNow;
    private FakeR fakeR;
    private SpeechRecognizer speechRecognizer;

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.fakeR = new FakeR(this);
        setContentView(this.fakeR.getId("layout", "capture"));
        this.promptSpeakNow = getString(this.fakeR.getId("string", "prompt_speak_now"));
        this.speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        this.speechRecognizer.setRecognitionListener(new SpeechRecognitionListener(this));
        // Partial results are requested so the listener can receive interim text before the final
        // list arrives.
        this.speechRecognizer.startListening(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true));
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        this.speechRecognizer.destroy();
        super.onDestroy();
    }

    public void promptSpeechError(int errorCode) {
        TextView textView = findViewById(this.fakeR.getId("id", "start_speech_prompt"));
        textView.setText(getString(this.fakeR.getId("string", "speech_error"), errorCode));
    }

    public void setSpeechResults(ArrayList<String> results) {
        // Only the first candidate is used; an empty list would throw IndexOutOfBoundsException.
        setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", results.get(0)));
        finish();
    }
}
