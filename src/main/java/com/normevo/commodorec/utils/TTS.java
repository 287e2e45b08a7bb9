package com.normevo.commodorec.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Holds the app's one text-to-speech engine. init starts it once (with the application context, so
 * no screen is kept) and sets US English when the engine is ready.
 */
public class TTS {

    private static TextToSpeech textToSpeech;

    public static void init(Context context) {
        if (textToSpeech != null || context == null) {
            return;
        }
        textToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS && textToSpeech != null) {
                textToSpeech.setLanguage(Locale.US);
            }
        });
    }
}
