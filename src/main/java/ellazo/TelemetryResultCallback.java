/*
 * Turns a finished API call into a method-invocation telemetry record and posts it to the
 * ApiManager's handler. onComplete checks that telemetry is allowed and logging enabled, then
 * finds the ServiceClient for the stored key. It settles the batching values and whether timing is
 * logged, either from the global TelemetryConfig or, for a connected client, from the rule
 * findRule picks. The task outcome is mapped to a status code and a connection result code. The
 * record is sent as handler message 18 together with version, batch period and batch size.
 */
package ellazo;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.api.Status;

public final class TelemetryResultCallback implements CompletionListener {
    public final ApiManager apiClient;
    public final int clientId;
    public final ApiKey key;
    /**
     * Used as the record's invocation time and as a gate: a value of 0 or less turns timing off.
     */
    public final long timeoutMillis;
    /**
     * Subtracted from SystemClock.elapsedRealtime, so it must be read from that same clock.
     */
    public final long startTime;

    public TelemetryResultCallback(ApiManager apiManager, int clientId, ApiKey apiKey, long timeoutMillis, long startTime) {
        this.apiClient = apiManager;
        this.clientId = clientId;
        this.key = apiKey;
        this.timeoutMillis = timeoutMillis;
        this.startTime = startTime;
    }

    /**
     * Returns the connection's rule only if it is enabled, methodKey passes its method filter, and
     * the handle's callCount is still below the rule's maxBatchSize; otherwise it returns null.
     */
    public static TelemetryRule findRule(ApiHandle apiHandle, ServiceClient serviceClient, int methodKey) {
        TelemetryRule rule;
        int found;
        ConnectionInfo connectionInfo = serviceClient.connectionInfo;
        if (connectionInfo == null) {
            rule = null;
        } else {
            rule = connectionInfo.telemetryRule;
        }
        if (rule == null || !rule.enabled) {
            return null;
        }
        int[] includedMethods = rule.includedMethods;
        // When an include list is present, the exclude list is ignored and the key must be listed:
        // included {5, 9} accepts key 9 and rejects key 4.
        if (includedMethods != null) {
            int length = includedMethods.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    found = 0;
                    break;
                } else if (includedMethods[index] == methodKey) {
                    found = 1;
                    break;
                } else {
                    index++;
                }
            }
            if (found == 0) {
                return null;
            }
        } else {
            // With no include list, a key passes unless it is excluded; with neither list every
            // key passes.
            int[] excludedMethods = rule.excludedMethods;
            if (excludedMethods != null) {
                int length = excludedMethods.length;
                int index = 0;
                found = 0;
                while (true) {
                    if (index >= length) {
                        break;
                    } else if (excludedMethods[index] == methodKey) {
                        found = 1;
                        break;
                    } else {
                        index++;
                    }
                }
                if (found != 0) {
                    return null;
                }
            }
        }
        // Example: callCount 3 with maxBatchSize 100 returns the rule, while callCount 100 returns
        // null.
        if (apiHandle.callCount < rule.maxBatchSize) {
            return rule;
        }
        return null;
    }

    @Override
    public final void onComplete(PendingTask pendingTask) {
        ApiManager apiManager = this.apiClient;
        // Each early return drops the record: telemetry not allowed, logging turned off in config,
        // no handle for the key, or a client that is not a ServiceClient.
        if (!apiManager.isTelemetryAllowed()) {
            return;
        }
        TelemetryConfig config = TelemetrySettings.getInstance().config;
        if (config != null && !config.loggingEnabled) {
            return;
        }
        ApiHandle apiHandle = (ApiHandle) apiManager.apiHandles.get(this.key);
        if (apiHandle == null) {
            return;
        }
        ApiDescriptor.Client client = apiHandle.client;
        if (!(client instanceof ServiceClient)) {
            return;
        }
        ServiceClient serviceClient = (ServiceClient) client;
        long invocationTime = this.timeoutMillis;
        int statusCode = 0;
        boolean logTiming = true;
        boolean timingAllowed;
        if (invocationTime > 0) {
            timingAllowed = true;
        } else {
            timingAllowed = false;
        }
        int serviceVersion = serviceClient.serviceVersion;
        int batchPeriodMillis;
        int version;
        int maxBatchSize;
        if (config != null) {
            timingAllowed &= config.timingEnabled;
            boolean hasConnectionInfo = serviceClient.connectionInfo != null;
            batchPeriodMillis = config.batchPeriodMillis;
            version = config.version;
            // A connected client with connection info takes its batch size from the rule, and a
            // rejected call sends nothing. Here the rule's timing flag and a positive invocation
            // time decide timing, and config.timingEnabled is not consulted.
            if (hasConnectionInfo && !serviceClient.isConnecting()) {
                TelemetryRule rule = findRule(apiHandle, serviceClient, this.clientId);
                if (rule == null) {
                    return;
                }
                if (!rule.timingEnabled || invocationTime <= 0) {
                    logTiming = false;
                }
                maxBatchSize = rule.maxBatchSize;
            } else {
                // Without connection info, or while connecting, the config supplies the batch
                // size, and timing needs both a positive invocation time and config.timingEnabled.
                maxBatchSize = config.maxBatchSize;
                logTiming = timingAllowed;
            }
        } else {
            // With no config at all, fixed defaults apply: batch period 5000, version 0 and batch
            // size 100.
            batchPeriodMillis = 5000;
            version = 0;
            maxBatchSize = 100;
            logTiming = timingAllowed;
        }
        int connectionResultCode;
        // Success gives status 0 and result 0, cancellation gives 100 and -1, and any
        // non-ApiCallException failure gives 101 and -1.
        if (pendingTask.isSuccessful()) {
            connectionResultCode = 0;
        } else if (pendingTask.isCanceled()) {
            statusCode = 100;
            connectionResultCode = -1;
        } else {
            Exception exception = pendingTask.getException();
            if (exception instanceof ApiCallException) {
                Status status = ((ApiCallException) exception).status;
                statusCode = status.e;
                ConnectionOutcome outcome = status.h;
                // An ApiCallException whose status has no ConnectionOutcome gets result -1.
                if (outcome != null) {
                    connectionResultCode = outcome.errorCode;
                } else {
                    connectionResultCode = -1;
                }
            } else {
                statusCode = 101;
                connectionResultCode = -1;
            }
        }
        int elapsedMillis;
        long endTime;
        // With timing, a start of 10000 and a current elapsedRealtime of 10250 give 250. Without
        // timing, elapsed is -1 and both invocation and end times are 0.
        if (logTiming) {
            endTime = System.currentTimeMillis();
            elapsedMillis = (int) (SystemClock.elapsedRealtime() - this.startTime);
        } else {
            elapsedMillis = -1;
            invocationTime = 0;
            endTime = 0;
        }
        MethodInvocationRecord record = new MethodInvocationRecord(this.clientId, statusCode, connectionResultCode, invocationTime, endTime, null, null, serviceVersion, elapsedMillis);
        Handler handler = apiManager.handler;
        // Posting hands the record to the handler's looper thread instead of handling it inside
        // this callback.
        handler.sendMessage(handler.obtainMessage(18, new TelemetryMessage(record, version, batchPeriodMillis, maxBatchSize)));
    }
}
