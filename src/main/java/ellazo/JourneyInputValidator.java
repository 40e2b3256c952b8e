/*
 * Validates a journey request both before location resolution and once locations are ready, and
 * reports any problem to the callback as a ValidationReason instead of continuing. start checks
 * that both ends are present, fills a missing start or target from a reconstructed connection when
 * a VH connection parameter exists, and then defers to the base task. notifyLocationsReady rejects
 * requests whose consecutive points share a name. The request is read from the inherited view
 * field and cast to RequestParams2, so it must be one at runtime.
 */
package ellazo;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LifecycleOwner;

import de.talnolor.data.Location;

public final class JourneyInputValidator extends LocationResolveTask {
    public JourneyInputValidator(ComponentActivity activity,
                                 LifecycleOwner baseFragment,
                                 Navigator talnolorNavigation,
                                 ActivityResultLauncher<String[]> activityResultLauncher,
                                 TalnolorRequest connectionRequestParams,
                                 Callback validationCallback) {
        super(activity, baseFragment, talnolorNavigation, activityResultLauncher, connectionRequestParams, validationCallback);
    }

    @Override
    public final void notifyLocationsReady() {
        TalnolorRequest requestParams = this.view;
        // When a journey is set or the start is missing, the comparison base is empty, so only the
        // vias and the target are checked against each other.
        String startName = (requestParams.getJourney() != null || requestParams.getStart() == null) ? "" : requestParams.getStart().getName();
        boolean viaEqualsEqualCount = false;
        for (int count = 0; count < ((RequestParams2) requestParams).getMaxViaCount(); count++) {
            Location location = ((RequestParams2) requestParams).getVia(count);
            if (location != null) {
                if (startName.equals(location.getName())) {
                    viaEqualsEqualCount = true;
                }
                // Each non-null via becomes the new base and null vias are skipped: start A with
                // vias [null, A] still gives INPUT_EQUIVALENT.
                startName = location.getName();
            }
        }
        Location target = ((RequestParams2) requestParams).getTarget();
        if (target != null && startName.equals(target.getName())) {
            viaEqualsEqualCount = true;
        }
        if (viaEqualsEqualCount) {
            ValidationReason validationReason = ValidationReason.INPUT_EQUIVALENT;
            this.callback.onResolveFailed(requestParams, validationReason, null);
            return;
        }
        super.notifyLocationsReady();
    }

    @Override
    public final void start() {
        TalnolorRequest requestParams = this.view;
        // Order matters because "both ends missing" is reported first: start null, journey null
        // and target B falls through to INPUT_INCOMPLETE_START. A journey counts as a present
        // start side, and a VH connection parameter counts as a present target side.
        if (requestParams.getStart() == null && requestParams.getJourney() == null && ((RequestParams2) requestParams).getTarget() == null && ((RequestParams2) requestParams).getVHConnectionParameter() == null) {
            ValidationReason validationReason = ValidationReason.INPUT_INCOMPLETE_START_TARGET;
            this.callback.onResolveFailed(requestParams, validationReason, null);
        } else if (requestParams.getStart() == null && requestParams.getJourney() == null) {
            ValidationReason validationReason2 = ValidationReason.INPUT_INCOMPLETE_START;
            this.callback.onResolveFailed(requestParams, validationReason2, null);
        } else if (((RequestParams2) requestParams).getTarget() == null && ((RequestParams2) requestParams).getVHConnectionParameter() == null) {
            ValidationReason validationReason3 = ValidationReason.INPUT_INCOMPLETE_TARGET;
            this.callback.onResolveFailed(requestParams, validationReason3, null);
        } else {
            // Reconstruction runs only when an end is still null and a VH connection parameter
            // exists. Any Throwable ends validation as INPUT_INCOMPLETE, and a null result leaves
            // both ends untouched.
            if ((requestParams.getStart() == null || ((RequestParams2) requestParams).getTarget() == null) && ((RequestParams2) requestParams).getVHConnectionParameter() != null) {
                Connection resolveConnection2 = null;
                try {
                    resolveConnection2 = ConnectionReconstructionKt.reconstruct(this.activity.getApplicationContext(), (RequestParams2) requestParams);
                } catch (Throwable th) {
                    ValidationReason validationReason4 = ValidationReason.INPUT_INCOMPLETE;
                    this.callback.onResolveFailed(requestParams, validationReason4, null);
                    return;
                }
                if (resolveConnection2 != null) {
                    if (requestParams.getStart() == null) {
                        // Only null ends are filled, so a start or target the user already gave is
                        // never replaced.
                        requestParams.setStart(resolveConnection2.getDepartureStop().getLocation());
                    }
                    if (((RequestParams2) requestParams).getTarget() == null) {
                        ((RequestParams2) requestParams).setTarget(resolveConnection2.getArrivalStop().getLocation());
                    }
                }
            }
            super.start();
        }
    }
}
