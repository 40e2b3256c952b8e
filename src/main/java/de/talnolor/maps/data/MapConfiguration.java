package de.talnolor.maps.data;

import java.util.List;

import de.talnolor.maps.pojo.BoundingBox;
import de.talnolor.maps.pojo.LiveMap;
import de.talnolor.maps.pojo.MapMode;
import de.talnolor.maps.pojo.MobilityMap;
import de.talnolor.maps.pojo.NetworkHaitiLayer;
import de.talnolor.maps.pojo.Reachability;
import de.talnolor.maps.pojo.WalkCircleConf;

/**
 * Settings of one map, found by its key (e.g. "default", "mobilitymap", "planner") in the map
 * configuration files; the map screen, its view model and the map component read it.
 */
public interface MapConfiguration {
    String getKey();

    String getName();

    /** True when settings saved under {@code code} still fit this configuration. */
    boolean isCompatibleVersion(String code);

    String getPersistenceVersionCode();

    List<MapMode> getMapModes();

    /** Returns the mode with the given id, else the configured default mode, else the first mode. */
    MapMode getDefaultMapMode(String defaultModeId);

    BoundingBox getBoundingBox();

    BoundingBox getBoundingBoxMax();

    WalkCircleConf getWalkCircles();

    Reachability getReachability();

    LiveMap getLiveMapConfiguration();

    MobilityMap getMobilityMapConfiguration();

    NetworkHaitiLayer getNetworkLayer();

    boolean isMaterialSwitcherEnabled();

    boolean isLocationSearchEnabled();

    boolean isSettingsScreenEnabled();

    boolean isShowListFlyoutEnabled();

    boolean isCurrentPositionEnabled();

    boolean isRotationEnabled();

    boolean isShowBoundingBoxEnabled();

    boolean isTiltEnabled();

    boolean isTripSearchEnabled();

    boolean getShowTakeMeThere();

    boolean isExternalProductFilterEnabled();

    boolean isLongClickEnabled();

    boolean getShowFavorites();

    boolean isQuickWalkButtonEnabled();

    boolean isFlyoutsInitiallyExpandedEnabledPreHci150();

    boolean isInitialZoomCurrentPositionEnabled();

    boolean isBookTaxiEnabled();

    boolean isQrCodeEnabled();

    boolean getSaveSettingsPersistent();
}
