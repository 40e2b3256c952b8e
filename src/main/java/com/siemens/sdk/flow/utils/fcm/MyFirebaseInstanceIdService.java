/*
 * Holds a log tag, a Utils reference and two public FCM topic-name constants, one of them for iOS.
 */
package com.siemens.sdk.flow.utils.fcm;

import com.siemens.sdk.flow.utils.Utils;

public class MyFirebaseInstanceIdService {
    private static final String TAG = "MyFirebaseInstanceIdService";

    Utils mUtils;

    public static final String FLOW_TOPIC_IOS = "flow_trm_topic_ios";
    public static final String FLOW_TOPIC = "flow_trm_topic";

}
