/*
 * Builds screen-view hit parameters. A ScreenViewBuilder starts from the tracker's shared
 * HitParameters, writes the path and screen name into fixed slots and clears two others. It adds
 * custom fields only when any exist, and adds one "dimension<id>" entry per valid dimension.
 * Callers fill screenName, customFields and dimensions on the builder, then call build.
 */
package ellazo;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsTracker {

    static {
        LogTag.of(AnalyticsTracker.class);
    }

    public abstract static class BaseTrackerBuilder {
        public final AnalyticsTracker analytics;

        public BaseTrackerBuilder(AnalyticsTracker analytics) {
            this.analytics = analytics;
        }
    }

    public final HitParameters tracker;

    public static final class ScreenViewBuilder extends BaseTrackerBuilder {
        public final String path;

        public final CustomFields customFields;
        public String screenName;
        public final HashMap<Integer, String> dimensions;

        public ScreenViewBuilder(AnalyticsTracker analytics, String path) {
            super(analytics);

            customFields = new CustomFields();
            dimensions = new HashMap<Integer, String>();
            this.path = path;
        }

        public final HitParameters build() {
            // Only a null path is rejected here; an empty string passes this check.
            if (path == null) {
                throw new java.lang.IllegalArgumentException("Screen tracking requires a non-empty path");
            }

            // The new event is built from the tracker's shared parameters, and every slot set
            // below is written onto it.
            HitParameters event = new HitParameters(this.analytics.tracker);

            event.set(3, path);
            event.set(4, screenName);

            // These two slots are set to null on every screen view.
            event.set(13, null);
            event.set(14, null);

            // An empty field set leaves this slot unwritten.
            if (customFields.fields.size() > 0)
                event.set(23, customFields.toString());

            for (Map.Entry<Integer, String> entry : dimensions.entrySet()) {
                int dimensionId = entry.getKey();
                String dimensionValue = entry.getValue();
                String str = CustomDimensions.TAG;

                // Ids below 1 are logged and skipped, so id 0 adds no key.
                if (dimensionId < 1) {
                    Logs.tag(str).error("dimensionId should be great than 0 (arg: %d)", dimensionId);
                } else {
                    // Longer values keep their first 255 chars, so a 300-char value loses its last
                    // 45.
                    if (dimensionValue != null && dimensionValue.length() > 255) {
                        dimensionValue = dimensionValue.substring(0, 255);
                        Logs.tag(str).warn("dimensionValue was truncated to 255 chars.");
                    }
                    // An empty value is stored as null under its key.
                    if (dimensionValue != null && dimensionValue.length() == 0) {
                        dimensionValue = null;
                    }
                    // For example, id 3 gives the key "dimension3".
                    event.put("dimension" + dimensionId, dimensionValue);
                }
            }

            return event;
        }

    }

    /**
     * Every builder's event starts from these shared parameters.
     */
    public AnalyticsTracker() {
        tracker = new HitParameters();
    }
}
