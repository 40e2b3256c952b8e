/*
 * Builds a bottom sheet of map layer toggles from an inflated layout and keeps them in two-way
 * sync with a MapViewModel. When the sheet is attached, it reads the map configuration, layer
 * state and walk-circle state to decide which toggle groups are visible and which are checked. The
 * check listeners then write user changes back into the view model. The live map and network
 * toggles also send a tracking event on each click. The viewModel field must be assigned before
 * the view is attached, because onAttachedToWindow dereferences it without a null check.
 */
package de.talnolor.maps.view;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;

import listeners.CloseClickListener;

import de.talnolor.android.map.R;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.maps.data.MapConfiguration;
import de.talnolor.maps.data.MapLayerState;
import de.talnolor.maps.pojo.MapMode;
import de.talnolor.tracking.Webbug;
import de.talnolor.ui.view.MultiStateToggleButton;
import de.talnolor.utils.GraphicUtils;
import de.talnolor.utils.ViewUtils;

import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import livedata.LiveDataUpdater;

import walkcircles.WalkCircleState;

public class MapMaterialBottomSheet extends FrameLayout {
    public MultiStateToggleButton toggleButton;
    public CompoundButton liveMapButton;
    public CompoundButton networkButton;
    public CompoundButton walkCirclesButton;
    /**
     * Set by the owner after construction; the listeners read it only when an event fires, so they
     * use whatever model is assigned at that moment.
     */
    public MapViewModel viewModel;
    /**
     * Only stored by setOnCloseClickListener; the close icon in the constructor gets its own
     * CloseClickListener instance.
     */
    public View.OnClickListener closeClickListener;

    public MapMaterialBottomSheet(Context context) {
        super(context);
        // Inflates into this view itself, so the findViewById calls below search the sheet's own
        // children.
        inflate(getContext(), R.layout.haf_view_map_bottom_sheet, this);
        toggleButton = findViewById(R.id.button_map_material);
        liveMapButton = findViewById(R.id.button_map_live_map);
        // Any button lookup may return null when the layout lacks that view, so listeners are
        // attached only to buttons that exist.
        if (liveMapButton != null) {
            liveMapButton.setOnCheckedChangeListener(new LiveMapCheckListener());
            // A CompoundButton toggles before its click listener runs, so the tracking listener
            // sees the new checked state.
            liveMapButton.setOnClickListener(new TrackingClickListener(liveMapButton, "livemap"));
        }
        networkButton = findViewById(R.id.button_map_network);
        if (networkButton != null) {
            networkButton.setOnCheckedChangeListener(new NetworkCheckListener());
            networkButton.setOnClickListener(new TrackingClickListener(networkButton, "routemap"));
        }
        walkCirclesButton = findViewById(R.id.button_map_walk_circles);
        if (walkCirclesButton != null) {
            walkCirclesButton.setOnCheckedChangeListener(new WalkCirclesCheckListener());
        }
        ViewUtils.setOnClickListener(findViewById(R.id.image_map_flyout_close), new CloseClickListener(this));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Either value may be null: a null config is treated as the feature being absent, and a
        // null layer state leaves the checked state untouched.
        MapConfiguration config = viewModel.getMapConfiguration().getValue();
        MapLayerState layerState = viewModel.layerState.getValue();

        // A null liveMapVisible value hides the group just as false does.
        if (liveMapButton != null) {
            // Show live map toggle button depending on whether live map should be visible
            boolean showLiveMapButton = viewModel.liveMapVisible.getValue() == Boolean.TRUE;
            ViewUtils.setVisible(findViewById(R.id.group_map_live_map), showLiveMapButton);
            if (showLiveMapButton && layerState != null) {
                // Show enabled state of live map
                liveMapButton.setChecked(layerState.liveMapEnabled);
            }
        }

        if (networkButton != null) {
            // Show network toggle button depending on feature availability
            boolean showNetworkButton = config != null && config.getNetworkLayer() != null;
            ViewUtils.setVisible(findViewById(R.id.group_map_network), showNetworkButton);
            if (showNetworkButton && layerState != null) {
                // Show enabled state of network
                networkButton.setChecked(layerState.networkEnabled);
            }
        }

        if (walkCirclesButton != null) {
            ImageView imageView = findViewById(R.id.group_map_walk_circles_image);
            // The icon is set whenever the configuration has a walk-circle entry, but the group is
            // shown only if that entry's showToggleButton flag is also set.
            if (imageView != null && config != null && config.getWalkCircles() != null) {
                imageView.setImageResource(GraphicUtils.getIconResIdByName(getContext(), config.getWalkCircles().getIconResName(), 0));
            }

            boolean showWalkCircleButton = config != null && config.getWalkCircles() != null && config.getWalkCircles().getShowToggleButton();
            ViewUtils.setVisible(findViewById(R.id.group_map_walk_circles), showWalkCircleButton);
            if (showWalkCircleButton) {
                WalkCircleState walkCircleState = viewModel.walkCircleState.getValue();
                // With no walk-circle state yet, the toggle shows as unchecked.
                boolean checked = walkCircleState != null && walkCircleState.enabled;
                walkCirclesButton.setChecked(checked);
            }
        }
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        closeClickListener = listener;
    }

    /**
     * For example, a click that turns the live map button on sends mobilitymap-layer-added with
     * type livemap, and turning network off sends mobilitymap-layer-removed with type routemap.
     */
    public static class TrackingClickListener implements View.OnClickListener {
        public final Checkable checkable;
        public final String layerName;

        public TrackingClickListener(Checkable checkable, String layerName) {
            this.layerName = layerName;
            this.checkable = checkable;
        }

        @Override
        public void onClick(View view) {
            Webbug.trackEvent(checkable.isChecked() ? "mobilitymap-layer-added" : "mobilitymap-layer-removed", new Webbug.KeyValue("type", layerName));
        }
    }

    public class LiveMapCheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, final boolean checked) {
            MutableLiveData<MapLayerState> liveData = viewModel.mutableLayerState;
            MapLayerState state = liveData.getValue();
            // Posts a copy of the current layer state carrying the button's checked value, or null
            // if no state exists; postValue delivers the change to observers on the main thread
            // later.
            liveData.postValue(state != null ? MapLayerState.copy(state, null, null, false, null, null, checked, null, 95) : null);
        }
    }

    public class NetworkCheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            MapViewModel model = viewModel;
            MapLayerState state = model.mutableLayerState.getValue();
            // Skips the write when the stored networkEnabled already matches the button, so no
            // echo update is sent; with no state at all it still proceeds and writes null.
            if (state == null || checked != state.networkEnabled) {
                MutableLiveData<MapLayerState> liveData = model.mutableLayerState;
                MapLayerState oldState = liveData.getValue();
                LiveDataUpdater.update(liveData, oldState != null ? MapLayerState.copy(oldState, null, null, checked, null, null, false, null, 123) : null);
            }
        }
    }

    public class WalkCirclesCheckListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            // Changes made before any walk-circle state exists are dropped rather than forwarded.
            WalkCircleState state = viewModel.walkCircleState.getValue();
            if (state != null) {
                viewModel.setWalkCirclesEnabled(checked);
            }
        }
    }

    public class TagToggleListener implements MultiStateToggleButton.SelectionChangedListener {
        @Override
        public void onSelectionChanged(String... tags) {
            // Only a single selected tag selects a mode; a null array or zero or several tags are
            // ignored.
            if (tags == null || tags.length != 1) {
                return;
            }
            MapViewModel model = viewModel;
            String tag = tags[0];
            Objects.requireNonNull(model);
            Intrinsics.checkNotNull(tag, "tag");
            // A linear search for the first mode whose id equals the tag; if none matches, mode
            // ends as null and no mode is selected.
            Iterator<MapMode> it = model.mapModes.iterator();
            MapMode mode;
            while (true) {
                if (!it.hasNext()) {
                    mode = null;
                    break;
                }
                mode = it.next();
                if (Intrinsics.areEqual(mode.getId(), tag)) {
                    break;
                }
            }
            if (mode != null) {
                viewModel.selectMapMode(mode);
            }
        }
    }
}
