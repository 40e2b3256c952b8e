/*
 * Reads an Infotainment item's title and text aloud through Android TextToSpeech and reports each
 * stage to a MediaStatusListener. setListener has to be called before speak or stop, because both
 * call the listener directly. speak builds a fresh engine on each call, and the text is spoken
 * only once that engine's onInit reports success. Its utterance callbacks are passed on as
 * onStart, onDone and onError for the same item, and stop halts and shuts down the current engine
 * and then sends onStop.
 */
package com.siemens.sdk.flow.trm.controller;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Html;

import com.siemens.sdk.flow.trm.controller.base.MediaStatusListener;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;

import java.util.Locale;

public class TtsController {
    private Context context;

    //TextToSpeech used for content read-out.
    private TextToSpeech tts;
    private MediaStatusListener listener;

    public TtsController(Context context) {
        this.context = context;
    }

    private void ttsGreater21(String text) {
        //Utterance ID taken from this controller's hash code
        String utteranceId = this.hashCode() + "";
        // QUEUE_ADD appends this text to anything the engine is already speaking instead of
        // flushing it.
        tts.speak(text, TextToSpeech.QUEUE_ADD, null, utteranceId);
    }

    /**
     * Play TTS
     */
    private void ttsSpeak(String text) {
        ttsGreater21(text);
    }

    /**
     * Is speaking
     */
    public boolean isSpeaking() {
        if (tts != null && tts.isSpeaking()) {
            return true;
        }
        return false;
    }


    public void setListener(MediaStatusListener listener) {
        this.listener = listener;

    }

    /**
     * Speak Infotainment.
     */
    public void speak(final Infotainment infotainment) {
        listener.onPrepare(context);

        // The engine initialises asynchronously, so the speaking happens in onInit. A second speak
        // call shuts down the earlier engine and replaces the field.
        if (tts != null) {
            tts.shutdown();
        }
        final TextToSpeech[] engine = new TextToSpeech[1];
        tts = engine[0] = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // engine[0] is still null when the constructor reports a failed bind itself
                if (engine[0] != null && engine[0] != tts) {
                    // A callback from an engine that a later speak call has already replaced
                    // returns here, so only the newest engine goes on to speak.
                    return;
                }
                if (status != TextToSpeech.SUCCESS) {
                    listener.onError(infotainment);
                } else {

                    // Set Locale.
                    tts.setLanguage(new Locale(infotainment.getLanguage()));

                    // Title and text are joined with ". " and run through Html.fromHtml so markup
                    // is dropped; for example title "Hi" and text "<b>Welcome</b>" are spoken as
                    // "Hi. Welcome".
                    ttsSpeak(Html.fromHtml(infotainment.getTitle() + ". " + infotainment.getText(), Html.FROM_HTML_MODE_LEGACY).toString());

                }
            }
        });

        // Attached to the new engine right after it is built; each callback reports the
        // infotainment captured by this speak call.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onDone(String utteranceId) {
                listener.onDone(infotainment);
            }

            @Override
            public void onError(String utteranceId) {
                listener.onError(infotainment);
            }

            @Override
            public void onStart(String utteranceId) {
                listener.onStart(infotainment);
            }
        });
    }

    /**
     * Stop TTS
     */
    public void stop() {
        if (tts == null) {
            return;
        }

        try {
            tts.stop();
            tts.shutdown();
            // onStop is sent only after stop and shutdown both return; if either throws, the
            // Throwable is printed and no onStop follows.
            listener.onStop();
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

}
