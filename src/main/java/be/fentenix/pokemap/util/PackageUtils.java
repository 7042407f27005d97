/*
 * Starts the platform speech recognizer from a fragment, and falls back to a toast when no app can
 * handle the request.
 */
package be.fentenix.pokemap.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import be.fentenix.pokemap.R;

import java.util.Locale;

public class PackageUtils {

    /**
     * Starts Android's speech recognizer with the prompt; the recognized words come back to the
     * fragment's onActivityResult under requestCode.
     */
    public static void startTextToSpeech(Fragment fragment, String prompt, int requestCode) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Free-form model, for open dictation rather than search phrases.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt);
        try {
            // Started through the fragment rather than its activity, so the result is delivered to
            // the fragment.
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.getActivity(), R.string.speech_not_supported, Toast.LENGTH_SHORT).show();
        }
    }
}
