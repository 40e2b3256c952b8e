// Stand-in for the Google map engine (the renderer that play-services-maps loads from Google Play
// services, which cannot be had under Robolectric: SupportMapFragment then shows only its "won't run
// without Google Play services" text and never hands out a GoogleMap). It is not a renderer: it draws
// nothing. It backs a real com.google.android.gms.maps.GoogleMap with a map state kept in memory (the
// camera over a viewport of the given size, in web Mercator; the markers, shapes and overlays added;
// the listeners set), so the app's map component runs on it as on the engine: camera moves finish and
// report the resting camera, markers keep their position and tag, and a tap on a marker or the map
// and a long press on the map reach the listeners that the app set. It is handed in where the engine
// would be, to the component's OnMapReadyCallback (see the README, "Stand-ins").
package mapengine;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

public final class StandInMap {

    /** One marker on the map: the options it was added with and what was set on it since. */
    public static final class MarkerState {
        public LatLng position;
        public String title;
        public boolean visible;
        public boolean removed;
        Object tag;
        Object delegate;
    }

    private final int width;
    private final int height;
    private final float density;
    private final Handler main = new Handler(Looper.getMainLooper());
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private final Map<String, Object> listeners = new HashMap<>();
    private int mapType = GoogleMap.MAP_TYPE_NORMAL;
    public final List<MarkerState> markers = new ArrayList<>();
    public final GoogleMap map;

    /** A map over a viewport of width x height pixels at the screen density. */
    public StandInMap(int width, int height, float density) {
        this.width = width;
        this.height = height;
        this.density = density;
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (p, m, a) -> cameraUpdate(m.getName(), a)));
        // a bitmap descriptor is what it was made from, wrapped
        BitmapDescriptorFactory.zza(proxy(com.google.android.gms.internal.maps.zzi.class, (p, m, a) -> ObjectWrapper.wrap(a == null ? m.getName() : a[0])));
        map = new GoogleMap(proxy(IGoogleMapDelegate.class, this::mapCall));
    }

    /** Returns the markers that are on the map now. */
    public List<MarkerState> shownMarkers() {
        List<MarkerState> shown = new ArrayList<>();
        for (MarkerState marker : markers) {
            if (!marker.removed && marker.visible) {
                shown.add(marker);
            }
        }
        return shown;
    }

    /** The user moves the map: the camera goes there and comes to rest. */
    public void moveByUser(LatLng target, float zoom) {
        camera = new CameraPosition(target, zoom, 0f, 0f);
        cameraIdle();
    }

    /** The user taps a marker: the marker click listener hears it; else the map click listener. */
    public void tap(MarkerState marker) throws Exception {
        Object listener = listeners.get("setOnMarkerClickListener");
        boolean consumed = listener != null && (Boolean) call(listener, "zzb", marker.delegate);
        if (!consumed && listeners.get("setOnMapClickListener") != null) {
            call(listeners.get("setOnMapClickListener"), "zzb", marker.position);
        }
    }

    /** The user presses the map long at a position: the map long click listener hears it. */
    public void longPress(LatLng position) throws Exception {
        call(listeners.get("setOnMapLongClickListener"), "zzb", position);
    }

    private static Object call(Object target, String name, Object arg) throws Exception {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == 1) {
                method.setAccessible(true);
                return method.invoke(target, arg);
            }
        }
        throw new NoSuchMethodException(name);
    }

    private void cameraIdle() {
        main.post(() -> {
            Object idle = listeners.get("setOnCameraIdleListener");
            if (idle != null) {
                try {
                    call0(idle, "zzb");
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    private static void call0(Object target, String name) throws Exception {
        Method method = target.getClass().getMethod(name);
        method.setAccessible(true);
        method.invoke(target);
    }

    private Object mapCall(Object self, Method method, Object[] args) throws Exception {
        String name = method.getName();
        if (name.startsWith("setOn") && args != null && args.length == 1) {
            listeners.put(name, args[0]);
            return null;
        }
        switch (name) {
            case "getCameraPosition":
                return camera;
            case "moveCamera":
            case "animateCamera":
                move(args[0], null);
                return null;
            case "animateCameraWithCallback":
                move(args[0], args[1]);
                return null;
            case "animateCameraWithDurationAndCallback":
                move(args[0], args[2]);
                return null;
            case "getProjection":
                return proxy(com.google.android.gms.maps.internal.IProjectionDelegate.class, (p, m, a) -> projection(m.getName(), a));
            case "addMarker":
                return addMarker((MarkerOptions) args[0]);
            case "setMapType":
                mapType = (Integer) args[0];
                return null;
            case "getMapType":
                return mapType;
            case "getMaxZoomLevel":
                return 21f;
            case "setMapStyle":
                return true;
            default:
                return defaultValue(method);
        }
    }

    @SuppressWarnings("unchecked")
    private void move(Object update, Object callback) throws Exception {
        camera = ((UnaryOperator<CameraPosition>) ObjectWrapper.unwrap((IObjectWrapper) update)).apply(camera);
        if (callback != null) {
            Object finish = callback;
            main.post(() -> {
                try {
                    call0(finish, "zzb");
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
        }
        cameraIdle();
    }

    private Object addMarker(MarkerOptions options) {
        MarkerState marker = new MarkerState();
        marker.position = options.getPosition();
        marker.title = options.getTitle();
        marker.visible = options.isVisible();
        marker.delegate = proxy(com.google.android.gms.internal.maps.zzah.class, (p, m, a) -> markerCall(marker, p, m, a));
        markers.add(marker);
        return marker.delegate;
    }

    private Object markerCall(MarkerState marker, Object self, Method method, Object[] args) {
        switch (method.getName()) {
            case "zzj": return marker.position;
            case "zzw": marker.position = (LatLng) args[0]; return null;
            case "zzi": return ObjectWrapper.wrap(marker.tag);
            case "zzz": marker.tag = ObjectWrapper.unwrap((IObjectWrapper) args[0]); return null;
            case "zzm": return marker.title;
            case "zzA": marker.title = (String) args[0]; return null;
            case "zzI": return marker.visible;
            case "zzB": marker.visible = (Boolean) args[0]; return null;
            case "zzo": marker.removed = true; return null;
            case "zzE": return args[0] == self;
            case "zzg": return System.identityHashCode(marker);
            case "zzk": return "m" + markers.indexOf(marker);
            default: return defaultValue(method);
        }
    }

    // web Mercator: a point's place in the world as fractions 0..1, the world 256 dp wide at zoom 0
    private static double worldX(double lng) {
        return (lng + 180) / 360;
    }

    private static double worldY(double lat) {
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static LatLng fromWorld(double x, double y) {
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(lat, x * 360 - 180);
    }

    private double worldPixels(float zoom) {
        return 256 * Math.pow(2, zoom) * density;
    }

    private LatLng fromScreen(Point point) {
        double size = worldPixels(camera.zoom);
        return fromWorld(worldX(camera.target.longitude) + (point.x - width / 2.0) / size,
                worldY(camera.target.latitude) + (point.y - height / 2.0) / size);
    }

    private Point toScreen(LatLng position) {
        double size = worldPixels(camera.zoom);
        return new Point((int) Math.round(width / 2.0 + (worldX(position.longitude) - worldX(camera.target.longitude)) * size),
                (int) Math.round(height / 2.0 + (worldY(position.latitude) - worldY(camera.target.latitude)) * size));
    }

    private Object projection(String name, Object[] args) {
        switch (name) {
            case "toScreenLocation":
            case "toScreenLocationWithAltitude":
                return ObjectWrapper.wrap(toScreen((LatLng) args[0]));
            case "fromScreenLocation":
                return fromScreen((Point) ObjectWrapper.unwrap((IObjectWrapper) args[0]));
            default: {
                LatLng nearLeft = fromScreen(new Point(0, height));
                LatLng nearRight = fromScreen(new Point(width, height));
                LatLng farLeft = fromScreen(new Point(0, 0));
                LatLng farRight = fromScreen(new Point(width, 0));
                return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
            }
        }
    }

    /** A camera update is the change it makes to the camera. */
    private Object cameraUpdate(String name, Object[] a) {
        UnaryOperator<CameraPosition> change;
        switch (name) {
            case "newCameraPosition":
                change = c -> (CameraPosition) a[0];
                break;
            case "newLatLng":
                change = c -> new CameraPosition((LatLng) a[0], c.zoom, 0f, 0f);
                break;
            case "newLatLngZoom":
                change = c -> new CameraPosition((LatLng) a[0], (Float) a[1], 0f, 0f);
                break;
            case "newLatLngBounds":
                change = c -> fit((LatLngBounds) a[0], width, height, (Integer) a[1]);
                break;
            case "newLatLngBoundsWithSize":
                change = c -> fit((LatLngBounds) a[0], (Integer) a[1], (Integer) a[2], (Integer) a[3]);
                break;
            case "zoomTo":
                change = c -> new CameraPosition(c.target, (Float) a[0], 0f, 0f);
                break;
            case "zoomBy":
            case "zoomByWithFocus":
                change = c -> new CameraPosition(c.target, c.zoom + (Float) a[0], 0f, 0f);
                break;
            case "zoomIn":
                change = c -> new CameraPosition(c.target, c.zoom + 1, 0f, 0f);
                break;
            case "zoomOut":
                change = c -> new CameraPosition(c.target, c.zoom - 1, 0f, 0f);
                break;
            default:
                change = c -> c;
        }
        return ObjectWrapper.wrap(change);
    }

    /** Returns the camera that shows the bounds in a viewport of the size, less the padding on each side. */
    private CameraPosition fit(LatLngBounds bounds, int w, int h, int padding) {
        double dx = Math.abs(worldX(bounds.northeast.longitude) - worldX(bounds.southwest.longitude));
        double dy = Math.abs(worldY(bounds.southwest.latitude) - worldY(bounds.northeast.latitude));
        double zoomX = dx == 0 ? 21 : Math.log(Math.max(1, w - 2 * padding) / (dx * 256 * density)) / Math.log(2);
        double zoomY = dy == 0 ? 21 : Math.log(Math.max(1, h - 2 * padding) / (dy * 256 * density)) / Math.log(2);
        LatLng centre = fromWorld((worldX(bounds.northeast.longitude) + worldX(bounds.southwest.longitude)) / 2,
                (worldY(bounds.northeast.latitude) + worldY(bounds.southwest.latitude)) / 2);
        return new CameraPosition(centre, (float) Math.min(21, Math.min(zoomX, zoomY)), 0f, 0f);
    }

    private static Object defaultValue(Method method) {
        Class<?> type = method.getReturnType();
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == long.class) return 0L;
        if (type == String.class) return method.getName();
        if (type.isInterface() && type != IObjectWrapper.class && android.os.IInterface.class.isAssignableFrom(type)) {
            return proxy(type, (p, m, a) -> m.getName().equals("zzE") || m.getName().startsWith("equals") ? a[0] == p : defaultValue(m));
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getDeclaringClass() == Object.class) {
                switch (m.getName()) {
                    case "equals": return p == a[0];
                    case "hashCode": return System.identityHashCode(p);
                    default: return type.getSimpleName() + "@" + System.identityHashCode(p);
                }
            }
            if (m.getName().equals("asBinder")) {
                return null;
            }
            return handler.invoke(p, m, a);
        });
    }
}
