/*
 * Handles the audio and text-to-speech buttons of an infotainment item as toggles. Clicking an
 * item that is already playing stops that player. Otherwise both the media player and the TTS
 * engine are stopped first, so only one source plays at a time, and then the requested one starts.
 */
package com.siemens.sdk.flow.trm.listener;

import com.siemens.sdk.flow.trm.CampaignsAdapter;
import com.siemens.sdk.flow.trm.controller.MediaPlayerController;
import com.siemens.sdk.flow.trm.controller.TtsController;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;

public class InfotainmentMediaClickListener implements CampaignsAdapter.OnInfotainmentMediaClickListener {
    private TtsController ttsController;
    private MediaPlayerController mediaPlayerController;

    public InfotainmentMediaClickListener(TtsController ttsController,
                                          MediaPlayerController mediaPlayerController) {
        this.ttsController = ttsController;
        this.mediaPlayerController = mediaPlayerController;
    }

    private void play(Infotainment infotainment) {
        mediaPlayerController.play(infotainment);
    }

    @Override
    public void onAudioClicked(Infotainment infotainment) {
        // The playing flag is read from the item, so it must already have been updated by the
        // status listener for the toggle to choose correctly.
        if(infotainment.isAudioPlaying()) {
            mediaPlayerController.stop();
        } else {
            // The media player is stopped even though it is the one about to play, so a different
            // item's audio ends before this one starts.
            mediaPlayerController.stop();
            ttsController.stop();
            play(infotainment);
        }
    }

    @Override
    public void onTtsClicked(Infotainment infotainment) {
        if(infotainment.isTtsPlaying()) {
            ttsController.stop();
        } else {
            mediaPlayerController.stop();
            ttsController.stop();
            ttsController.speak(infotainment);
        }
    }
}
