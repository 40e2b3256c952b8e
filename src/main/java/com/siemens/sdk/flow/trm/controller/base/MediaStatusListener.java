package com.siemens.sdk.flow.trm.controller.base;

import android.content.Context;

import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;

/**
 * Implement this interface in order to be notified
 * when infotainment is prepared, start, done, stop .
 */

public interface MediaStatusListener {

    void onPrepare(Context context);

    void onStart(Infotainment infotainment);

    void onDone(Infotainment infotainment);

    void onError(Infotainment infotainment);

    void onStop();


}
