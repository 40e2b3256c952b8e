package ellazo;

/**
 * Feature constants.
 */
public final class Features {

    /**
     * ALL lists every constant here; new features must be added to it too.
     */
    public static final FeatureType CLIENT_TELEMETRY = new FeatureType(1L, "CLIENT_TELEMETRY");

    /**
     * All features declared here.
     */
    public static final FeatureType[] ALL = {
            CLIENT_TELEMETRY
    };

}
