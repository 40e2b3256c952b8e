/*
 * Media-status listener for text-to-speech that forwards speaking-state changes to one of two
 * adapter types and stops the TTS controller when the loading dialog is cancelled. It shows a
 * short toast when reading fails. As in the audio listener, each constructor sets only one
 * adapter, and setPlaying prefers adapter2.
 */
package com.siemens.sdk.flow.trm.listener;

import android.content.Context;
import android.widget.Toast;

import com.siemens.sdk.flow.trm.Campaigns2Adapter;
import com.siemens.sdk.flow.trm.CampaignsAdapter;
import com.siemens.sdk.flow.trm.controller.TtsController;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;

public class TtsListener extends OnMediaStatusListener {

    private Campaigns2Adapter adapter2;
    private CampaignsAdapter adapter;
    private TtsController controller;

    /**
     * Leaves adapter null, so setPlaying always updates adapter2.
     */
    public TtsListener(Context context,
                       Campaigns2Adapter adapter,
                       TtsController controller) {
        super(context);
        this.adapter2 = adapter;
        this.controller = controller;
    }

    public TtsListener(Context context,
                       CampaignsAdapter adapter,
                       TtsController controller) {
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
        if(infotainment == null) {
            if(adapter2 != null) {
                adapter2.setTtsPlaying(playing);
            } else {
                adapter.setTtsPlaying(playing);
            }
        } else {
            if(adapter2 != null) {
                adapter2.setTtsPlaying(infotainment, playing);
            } else {
                adapter.setTtsPlaying(infotainment, playing);
            }
        }
    }

    @Override
    public void showErrorDialog() {
        Toast.makeText(getContext().getApplicationContext(),
                "Error while reading text,\nplease try again!", Toast.LENGTH_SHORT).show();
    }
}
