/*
 * Client for a telemetry API that sends records to a remote service. A single API descriptor,
 * built once in the static block from a builder and a client key, identifies that service to the
 * base class. sendTelemetry wraps each record in a call executor that requires the SEND feature
 * and schedules the call with the base class.
 */
package ellazo;

import android.content.Context;

public final class ClientTelemetryClient extends ApiClientBase {
    public static final ApiDescriptor API;

    static {
        ApiDescriptor.ClientKey clientKey = new ApiDescriptor.ClientKey();
        TelemetryClientBuilder clientBuilder = new TelemetryClientBuilder();
        API = new ApiDescriptor<>("ClientTelemetry.API", clientBuilder, clientKey);
    }

    public ClientTelemetryClient(Context context) {
        super(context, API, TelemetryOptions.DEFAULT, ApiClientBase.Settings.DEFAULT_SETTINGS);
    }

    public final CompletableTask sendTelemetry(TelemetryData telemetryData) {
        ApiCall.Builder builder = new ApiCall.Builder();
        builder.features = new Feature[]{TelemetryFeatures.SEND};
        // Missing features are not resolved automatically for this call, so it goes out only with
        // what the service already offers.
        builder.autoResolveMissingFeatures = false;
        builder.executor = new TelemetryCallExecutor(telemetryData);
        return schedule(2, builder.build());
    }
}
