/*
 * LiveData observer shared by two uses and chosen by caseIndex. Case 0 treats the target as a
 * drawable callback and refreshes it. Every other index treats the target as an indoor layer
 * controller that receives camera events.
 */
package ellazo;

import androidx.lifecycle.Observer;
import android.graphics.drawable.Drawable;

import de.talnolor.maps.data.MapConfiguration;
import de.talnolor.maps.events.CameraEvent;
import de.talnolor.maps.pojo.MobilityMap;
import de.talnolor.utils.CoreUtilsKt;

public final class SwitchingObserver implements Observer {

    public final int caseIndex;
    public final Object target;

    public SwitchingObserver(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onChanged(Object param) {
        // Pairing an index with the wrong target or value type fails with a ClassCastException.
        switch (caseIndex) {
            case 0: {
                DrawableCallback drawableCallback = (DrawableCallback) target;
                Drawable drawable = (Drawable) param;
                // The drawable is not read; any emitted value triggers a refresh.
                drawableCallback.refresh();
                return;
            }
            default: {
                IndoorLayerController indoorLayerController = (IndoorLayerController) target;
                CameraEvent cameraEvent = (CameraEvent) param;
                // The camera is always stored, but the floor is recomputed only when a map
                // configuration exists and its mobility map is present yet not enabled.
                indoorLayerController.camera = cameraEvent;
                MapConfiguration mapConfiguration = (MapConfiguration) indoorLayerController.mapViewModel.mapConfigurationLiveData.getValue();
                if (mapConfiguration != null) {
                    MobilityMap mobilityMap = mapConfiguration.getMobilityMapConfiguration();
                    if (mobilityMap != null && !CoreUtilsKt.isItTrue(mobilityMap.getEnabled())) {
                        indoorLayerController.updateIndoorFloor(indoorLayerController.filterVisibleLocations(null));
                    }
                }
                return;
            }
        }
    }
}
