/*
 * Relays speech recognizer callbacks to the owning CaptureActivity. When the recognizer is ready,
 * it shows the speak-now prompt and starts a microphone animation. Errors pass their code to the
 * activity's error prompt, and final results hand the list of recognized strings to the activity.
 * Resource ids are looked up by name through a FakeR built from the activity, and the prompt view
 * and its text are read once, when the listener is constructed.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.FakeR;

import java.util.ArrayList;

import org.json.JSONArray;

class SpeechRecognitionListener implements RecognitionListener {
    private static final String LOG_TAG = "SCANSPEECH";
    private static final String myClass = "SpeechRecognitionListener";
    private Activity activity;
    private FakeR fakeR;
    private JSONArray mLastPartialResults = new JSONArray();
    private CaptureActivity myCa;
    private String promptSpeakNow;
    private TextView startSpeechPrompt;

    public SpeechRecognitionListener(CaptureActivity ca) {
        this.myCa = ca;
        this.fakeR = new FakeR(ca);
        this.promptSpeakNow = this.myCa.promptSpeakNow;
        // The prompt view is resolved only here, so the activity's layout must already contain
        // start_speech_prompt when the listener is created; findViewById returns null otherwise.
        this.startSpeechPrompt = this.myCa.findViewById(this.fakeR.getId("id", "start_speech_prompt"));
    }

    @Override // android.speech.RecognitionListener
    public void onReadyForSpeech(Bundle bundle) {
        Log.d(LOG_TAG, "onReadyForSpeech");
        // run() is called directly rather than posted, so the prompt and animation update happens
        // immediately on whichever thread delivers this callback.
        new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                Log.d(LOG_TAG, "RUNNING MIC ANIMATION!!!");
                ImageView imageView = myCa.findViewById(fakeR.getId("id", "start_speech_image"));
                startSpeechPrompt.setText(promptSpeakNow);
                // The background is set before getBackground so that the cast below applies to the
                // mic_animate drawable; a drawable that is not an animation list would make the
                // cast throw.
                imageView.setBackgroundResource(fakeR.getId("drawable", "mic_animate"));
                ((AnimationDrawable) imageView.getBackground()).start();
            }
        }.run();
    }

    @Override // android.speech.RecognitionListener
    public void onBeginningOfSpeech() {
        Log.d(LOG_TAG, "SpeechRecognitionListener: onBeginningOfSpeech called.");
    }

    @Override // android.speech.RecognitionListener
    public void onRmsChanged(float rmsdB) {
    }

    @Override // android.speech.RecognitionListener
    public void onBufferReceived(byte[] buffer) {
        Log.d(LOG_TAG, "SpeechRecognitionListener: onBufferReceived called.");
    }

    @Override // android.speech.RecognitionListener
    public void onEndOfSpeech() {
        Log.d(LOG_TAG, "SpeechRecognitionListener: onEndOfSpeech called.");
    }

    @Override // android.speech.RecognitionListener
    public void onError(int error) {
        // The platform error constant is passed through unchanged.
        int errorCode = getErrorCode(error);
        Log.d(LOG_TAG, "Error: " + errorCode);
        this.myCa.promptSpeechError(errorCode);
    }

    @Override // android.speech.RecognitionListener
    public void onResults(Bundle bundle) {
        ArrayList<String> results = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        Log.d(LOG_TAG, "SpeechRecognitionListener results: " + results + " Intents.Scan.RESULT=SCAN_RESULT");
        // The recognized list can be null if the bundle lacks the key; any exception from the
        // activity is logged here rather than propagated into the recognizer callback.
        try {
            this.myCa.setSpeechResults(results);
        } catch (Exception e) {
            Log.d(LOG_TAG, "SEND BACK SPEECH RESULTS ERROR= " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override // android.speech.RecognitionListener
    public void onPartialResults(Bundle bundle) {
        ArrayList<String> partialResults = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        Log.d(LOG_TAG, "SpeechRecognitionListener partialResults: " + partialResults);
        JSONArray partialResultsJson = new JSONArray(partialResults);
        if (partialResults != null) {
            try {
                // Empty partial lists are skipped, so an empty callback never replaces the last
                // non-empty partial result.
                if (partialResults.size() > 0 && !this.mLastPartialResults.equals(partialResultsJson)) {
                    this.mLastPartialResults = partialResultsJson;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override // android.speech.RecognitionListener
    public void onEvent(int eventType, Bundle bundle) {
    }

    /**
     * Returns its argument as is.
     */
    private int getErrorCode(int error) {
        return error;
    }
}
