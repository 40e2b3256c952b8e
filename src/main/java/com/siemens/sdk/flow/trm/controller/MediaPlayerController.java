package com.siemens.sdk.flow.trm.controller;

import android.media.MediaPlayer;
import android.os.AsyncTask;

import com.siemens.sdk.flow.trm.controller.base.MediaStatusListener;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;

/**
 * Owns one MediaPlayer for its whole life and reuses it for every play; after release() it cannot
 * be used again.
 */
public class MediaPlayerController {
    private MediaPlayer mediaPlayer;

    //Listener used to communicate play status.
    private MediaStatusListener listener;

    //Async Task to prepare and Play Audio
    private PlayAudioTask playAudioTask;

    public MediaPlayerController() {

        mediaPlayer = new MediaPlayer();

    }

    public boolean isPlaying() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                return true;
            }
            return false;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Any earlier task is cancelled before a new one starts; the new task resets the shared player
     * before it sets the clip.
     */
    public void play(Infotainment infotainment) {
        /*
        Cancel playAudioTask if is used.
         */
        if (playAudioTask != null) {
            playAudioTask.cancel(true);
        }

        // The listener is captured now, so a later setListener call does not reach a task that is
        // already running.
        playAudioTask = new PlayAudioTask(mediaPlayer, listener, infotainment);
        /*
        Start play in playAudioTask
         */
        playAudioTask.execute();

    }

    /**
     * Releases the player for good; play() afterwards runs against a released player and ends in
     * the task's error path.
     */
    public void release() {
        mediaPlayer.release();
    }


    public void setListener(MediaStatusListener listener) {
        this.listener = listener;
    }

    /**
     * Class used to Prepare and Start Audio.
     */
    public class PlayAudioTask extends AsyncTask<String, Void, Boolean> {
        MediaPlayer mediaPlayer;
        MediaStatusListener listener;
        Infotainment infotainment;

        public PlayAudioTask(MediaPlayer mediaPlayer, MediaStatusListener listener, Infotainment infotainment) {
            this.mediaPlayer = mediaPlayer;
            this.listener = listener;
            this.infotainment = infotainment;

        }

        @Override
        public Boolean doInBackground(String... voids) {
            try {

                // Set before start so the completion callback is in place when playback ends.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        listener.onDone(infotainment);
                    }
                });
                // setDataSource needs the idle state, which a clip played before has left
                mediaPlayer.reset();
                mediaPlayer.setDataSource(infotainment.getAudioRef());
                mediaPlayer.prepare();
                // stop() cancels a task that is still preparing; such a task does not start the clip
                if (isCancelled()) {
                    return false;
                }
                mediaPlayer.start();
                return true;
            } catch (Throwable t) {
                listener.onError(infotainment);

            }
            return false;
        }

        @Override
        public void onPostExecute(Boolean success) {
            // onStart fires only after start() has succeeded; the failure case has already been
            // reported from the background thread.
            if (success) {
                listener.onStart(infotainment);
            }
        }

        @Override
        public void onPreExecute() {
            // Called with null because no Context is held here, unlike TtsController, which passes
            // its own.
            listener.onPrepare(null);
        }
    }

    /**
     * onStop is sent only while audio is actually playing; a task that is still preparing is only
     * cancelled, with no callback, and does not start its clip.
     */
    public void stop() {
        if (isPlaying()) {
            listener.onStop();
            mediaPlayer.stop();
            mediaPlayer.reset();
        }

        if (playAudioTask != null) {
            playAudioTask.cancel(true);
        }


    }
}
