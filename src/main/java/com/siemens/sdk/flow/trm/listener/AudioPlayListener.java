/*
 * Media-status listener for audio playback that forwards playing-state changes to one of two
 * adapter types and stops the media player when the loading dialog is cancelled. Each constructor
 * sets only one adapter field. setPlaying tests adapter2 first and falls back to adapter.
 */
package com.siemens.sdk.flow.trm.listener;

import android.content.Context;

import com.siemens.sdk.flow.trm.Campaigns2Adapter;
import com.siemens.sdk.flow.trm.CampaignsAdapter;
import com.siemens.sdk.flow.trm.controller.MediaPlayerController;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;

public class AudioPlayListener extends OnMediaStatusListener {

    private Campaigns2Adapter adapter2;

    private CampaignsAdapter adapter;

    private MediaPlayerController controller;

    /**
     * Only adapter2 is set here; adapter stays null, so setPlaying always takes the adapter2
     * branch.
     */
    public AudioPlayListener(Context context,
                             Campaigns2Adapter adapter,
                             MediaPlayerController controller) {
        super(context);
        this.adapter2 = adapter;
        this.controller = controller;
    }

    public AudioPlayListener(Context context,
                             CampaignsAdapter adapter,
                             MediaPlayerController controller) {
        super(context);
        this.adapter = adapter;
        this.controller = controller;
    }

    @Override
    public void onCancel() {
        controller.stop();
    }

    @Override
    public void setPlaying(Infotainment infotainment, boolean playing) {
        if(infotainment == null)  {
            if(adapter2 != null) {
                adapter2.setAudioPlaying(playing);
            } else {
                adapter.setAudioPlaying(playing);
            }
        } else {
            if(adapter2 != null) {
                adapter2.setAudioPlaying(infotainment, playing);
            } else {
                adapter.setAudioPlaying(infotainment, playing);
            }
        }
    }

    /**
     * Intentionally shows nothing for audio errors. Before calling this, onError has already reset
     * the playing state and dismissed the progress dialog.
     */
    @Override
    public void showErrorDialog() {
    }
}
