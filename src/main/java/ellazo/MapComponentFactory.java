package ellazo;

import android.annotation.SuppressLint;
import android.util.Log;

import de.talnolor.app.MainConfig;
import de.talnolor.maps.component.MapComponent;
import de.talnolor.maps.data.MapConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Locale;

/**
 * Holds the configured map style; creates map components by class name through reflection.
 */
public final class MapComponentFactory {
    public static MapComponentFactory instance;
    public MapStyle mapStyle;

    @SuppressLint({"DefaultLocale"})
    public MapComponentFactory() {
        try {
            // An unknown style name is logged and falls back to the default GOOGLE style instead
            // of failing construction.
            String upperCase = MainConfig.instance.getString("MAP_STYLE", "GOOGLE").toUpperCase(Locale.ROOT);
            MapStyle mapStyle = (MapStyle) MapStyle.byName.get(upperCase);
            if (mapStyle != null) {
                this.mapStyle = mapStyle;
            } else {
                throw new IllegalArgumentException(upperCase);
            }
        } catch (Exception e) {
            Log.w("MAPS", "Error in MapStyle: " + e.getMessage());
            this.mapStyle = MapStyle.GOOGLE;
        }
    }

    /**
     * The class needs a public no-arg constructor; any reflection failure is rethrown unchecked.
     */
    public static MapComponent createMapComponent(MapConfiguration mapConfiguration, String str) {
        try {
            Class<?> cls = Class.forName(str);
            MapComponent mapComponent = (MapComponent) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            mapComponent.configure(mapConfiguration);
            return mapComponent;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            throw new RuntimeException("Could not create MapComponent!", e);
        }
    }

    /**
     * The factory of the configured map style; created on first use.
     */
    public static synchronized MapComponentFactory getInstance() {
        if (instance == null) {
            instance = new MapComponentFactory();
        }
        return instance;
    }

    /**
     * A new map component of the configured map style, configured for the given map.
     */
    public MapComponent createMapView(MapConfiguration mapConfiguration) {
        return createMapComponent(mapConfiguration, mapStyle.componentClassName);
    }

    /**
     * The map engines that the MAP_STYLE setting names, each with the class of its map component.
     */
    public enum MapStyle {
        GOOGLE("de.talnolor.googlemap.component.GoogleMapComponent"),
        OSM("de.talnolor.haconmap.component.HaconMapComponent");

        public static final HashMap<String, MapStyle> byName = new HashMap<>();

        static {
            for (MapStyle style : values()) {
                byName.put(style.name(), style);
            }
        }

        public final String componentClassName;

        MapStyle(String componentClassName) {
            this.componentClassName = componentClassName;
        }
    }
}
