package de.talnolor.maps.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Scroller;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.StationTableQuery;
import de.talnolor.maps.MapAnimationCallback;
import de.talnolor.maps.engine.interaction.CameraHandler;
import de.talnolor.maps.engine.interaction.GestureStateDetector;
import de.talnolor.maps.engine.interaction.MapAnimations;
import de.talnolor.maps.engine.interaction.MapCameraHandler;
import de.talnolor.maps.engine.interaction.MapGestureListener;
import de.talnolor.maps.engine.interaction.MapRotationListener;
import de.talnolor.maps.engine.interaction.MapScaleListener;
import de.talnolor.maps.engine.interaction.MapTouchHandler;
import de.talnolor.maps.engine.interaction.OnCameraChangeListener;
import de.talnolor.maps.engine.interaction.OnInfoWindowClickListener;
import de.talnolor.maps.engine.interaction.OnMapClickListener;
import de.talnolor.maps.engine.interaction.OnMapLongClickListener;
import de.talnolor.maps.engine.interaction.OnMarkerClickListener;
import de.talnolor.maps.engine.interaction.Viewport;
import de.talnolor.maps.engine.interaction.ZoomController;
import de.talnolor.maps.engine.overlay.Overlay;
import de.talnolor.maps.engine.overlay.OverlayManager;
import de.talnolor.maps.engine.overlay.TileOverlay;
import de.talnolor.maps.engine.provider.BasicTileProvider;
import de.talnolor.maps.engine.provider.TileProvider;
import de.talnolor.maps.engine.provider.anim.MapScaleAnimation;
import de.talnolor.maps.engine.provider.source.DefaultTileSource;
import de.talnolor.maps.engine.provider.source.TileSource;
import de.talnolor.maps.engine.tile.Tile;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Container for the tile layers of the map.
 * The MapView handles the user-touch-events like scrolling, zooming and rotating and keeps the
 * scroll position "inside" the map with respect to the screen-dimensions.
 */
public class MapView extends ViewGroup {

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private ZoomController zoomController;
    private Viewport viewport;
    private MapRotationListener rotationHandler;
    private Scroller scroller;
    private int backgroundColor;
    private TileProvider tileProvider;
    private boolean rotationEnabled;
    private com.a.a.a.b_2 rotationDetector;
    private TileOverlay tileOverlay;
    private OverlayManager tileOverlayManager;
    private MapTouchHandler touchHandler;
    private GestureStateDetector gestureState;
    private OnMarkerClickListener markerClickListener;
    private int zoomLevel;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private CameraHandler cameraHandler;
    private OnInfoWindowClickListener infoWindowClickListener;
    private int scrollOffsetX;
    private int scrollOffsetY;
    /**
     * Zoom level the running zoom animation ends on. It is set before the animation starts and
     * applied in onAnimationEnd.
     */
    private final AtomicInteger targetZoom;
    private final AtomicBoolean animating;

    private boolean pinching;
    private int pointerCount;

    private ScaleAnimation zoomInAnimation;
    private ScaleAnimation zoomOutAnimation;

    /**
     * Set when the center changed. The camera listener is told only once no touch and no fling is
     * active.
     */
    private boolean centerPending;
    private boolean touching;
    private GeoPoint lastCenter;
    private int lastZoom;
    private float lastRotation;

    /**
     * Keeps requestRedraw from posting more than one invalidate before the next draw.
     */
    private volatile boolean redrawPending;

    private MapAnimationCallback mapAnimationCallback;

    /**
     * First defined gesture state of the current touch sequence. It stays fixed until the sequence
     * ends.
     */
    private GestureStateDetector.State gestureMode;

    public MapView(Context context) {
        super(context);
        // Opaque white, drawn beneath the tiles.
        backgroundColor = 0xffffffff;
        zoomLevel = 0;
        rotationEnabled = false;
        // scrolling / drag&drop properties
        scrollOffsetX = 0;
        scrollOffsetY = 0;
        targetZoom = new AtomicInteger();
        animating = new AtomicBoolean(false);

        pinching = false;
        pointerCount = 0;
        gestureMode = GestureStateDetector.State.STATE_UNDEF;

        init(context);
    }

    /**
     * initialize MapView
     */
    private void init(Context context) {
        cameraHandler = new MapCameraHandler(this);

        scroller = new Scroller(context);
        viewport = new Viewport(this, scroller);

        zoomController = new ZoomController(this, viewport);

        // TileProvider
        tileProvider = new BasicTileProvider(context, new DefaultTileSource(context, 0, 18), this);
        tileProvider.addInterface(TileProvider.InterfaceType.FILESYSTEM);
        tileProvider.addInterface(TileProvider.InterfaceType.ZIPFILE);
        tileProvider.addInterface(TileProvider.InterfaceType.DOWNLOAD);

        tileOverlay = new TileOverlay(tileProvider, viewport);
        tileOverlayManager = new OverlayManager(tileOverlay);

        // Interactions
        MapGestureListener gestureListener = new MapGestureListener(this, viewport);

        gestureDetector = new GestureDetector(context, gestureListener);
        scaleDetector = new ScaleGestureDetector(context, new MapScaleListener(this, viewport));
        rotationHandler = new MapRotationListener(this, viewport);
        rotationDetector = new com.a.a.a.b_2(context, rotationHandler);
        touchHandler = new MapTouchHandler(this);
        gestureState = new GestureStateDetector();

        // Scale factors 2 and 0.5 match one zoom step, since each level doubles the map size (see
        // the shift in setZoom).
        zoomInAnimation = new MapScaleAnimation(1, 2, Animation.RELATIVE_TO_SELF, .5f);
        zoomOutAnimation = new MapScaleAnimation(1, (float) .5, Animation.RELATIVE_TO_SELF, .5f);

        zoomInAnimation.setDuration(MapAnimations.getDuration());
        zoomOutAnimation.setDuration(MapAnimations.getDuration());

        // ViewGroup skips onDraw by default; without this no tiles would be drawn.
        setWillNotDraw(false);
    }

    /**
     * changes the tile provider
     *
     * @see TileProvider
     */
    public void setTileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;

        // A new overlay binds the viewport to the new provider and replaces the old one in the
        // manager.
        tileOverlay = new TileOverlay(this.tileProvider, viewport);
        getTileOverlayManager().setTileOverlay(tileOverlay);
    }

    /**
     * changes the tile source of the tile provider.
     *
     * @param style the desired custom style
     */
    public void setTileSource(TileSource style) {
        // Order: detach the overlays, change the source, create a new camera handler, then reset
        // the overlays.
        tileOverlayManager.detach(this);
        tileProvider.setTileSource(style);
        cameraHandler = new MapCameraHandler(this);
        getTileOverlayManager().reset();
    }

    public void setRotationEnabled(boolean rotationEnabled) {
        this.rotationEnabled = rotationEnabled;
    }

    /**
     * set a listener for camera-changed-events.
     *
     * @see OnCameraChangeListener
     */
    public void setOnCameraChangeListener(OnCameraChangeListener cameraChangeListener) {
        this.cameraChangeListener = cameraChangeListener;
    }

    /**
     * set a listener for marker-on-click-events.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener markerClickListener) {
        this.markerClickListener = markerClickListener;
    }

    /**
     * set a listener for map-long-click-events.
     *
     * @see OnMapLongClickListener
     */
    public void setOnMapLongClickListener(OnMapLongClickListener mapLongClickListener) {
        this.mapLongClickListener = mapLongClickListener;
    }

    /**
     * set a listener for map-click-events.
     *
     * @see OnMapClickListener
     */
    public void setOnMapClickListener(OnMapClickListener mapClickListener) {
        this.mapClickListener = mapClickListener;
    }

    /**
     * set a listener for info-window-click-events.
     *
     * @see OnInfoWindowClickListener
     */
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener infoWindowClickListener) {
        this.infoWindowClickListener = infoWindowClickListener;
    }

    /**
     * returns the geo-coordinates that represent the center of the viewport.
     *
     * @return geoPoint
     * @see GeoPoint
     */
    public GeoPoint getCenter() {
        // Uses the rendered zoom, not the animation target, because the pixels on screen belong to
        // the rendered level.
        return getCameraHandler().fromPixels((getWidth() / 2), (getHeight() / 2), getZoom(false));
    }

    public CameraHandler getCameraHandler() {
        return cameraHandler;
    }

    public ZoomController getZoomController() {
        return this.zoomController;
    }

    /**
     * returns the "viewport" for the map.
     *
     * @see Viewport
     */
    public Viewport getViewport() {
        return viewport;
    }

    /**
     * sets a new zoom-level for the map; the camera-handler calculates the corresponding new
     * scrolling position that is needed.
     *
     * @param level the requested zoom-level
     * @return the zoom-level that has been set
     */
    public int setZoom(int level) {
        // get min possible by zoom by minZoom and maxZoom properties set
        int newZoomLevel = Math.max(getMinZoom(), Math.min(getMaxZoom(), level));
        int oldZoomLevel = zoomLevel;
        zoomLevel = newZoomLevel;

        if (newZoomLevel > oldZoomLevel) {
            // if zooming in, get center of current viewport on the old zoom-level
            GeoPoint center = getCameraHandler().fromPixels((getWidth() / 2), (getHeight() / 2), oldZoomLevel);
            // A null center from the camera handler falls back to coordinates 0, 0.
            if (center == null) {
                center = new GeoPoint(0, 0);
            }

            // point where to scroll after the zoom-level has been changed
            Point pnt = getCameraHandler().toPixels(center, null, newZoomLevel);

            // scrollTo clamps against the map size of zoomLevel, so zoomLevel must already hold
            // the new value, as set above.
            scrollTo(pnt.x, pnt.y);
        } else if (newZoomLevel < oldZoomLevel) {
            // Zooming out halves the scroll offset per level. Example: 1000 from level 12 to 10
            // gives 1000 >> 2 = 250. Negative values round toward minus infinity: -5 >> 1 = -3.
            int newScrollX = this.getScrollX() >> (oldZoomLevel - newZoomLevel);
            int newScrollY = this.getScrollY() >> (oldZoomLevel - newZoomLevel);
            scrollTo(newScrollX, newScrollY);

        }

        return zoomLevel;
    }

    /**
     * returns the current zoom-level.
     *
     * @return zoom-level (int)
     */
    public int getZoom() {
        return getZoom(true);
    }

    /**
     * returns the current zoom-level.
     *
     * @param targetZoom if true, the upcoming zoom-level (if an animation is running, e.g.) is
     *                   returned.
     *                   Else, the currently rendered zoom-level is returned.
     * @return zoom-level (int)
     */
    public int getZoom(boolean targetZoom) {
        // While an animation runs, the target wins. Otherwise both variants return the same level.
        if (targetZoom && animating.get()) {
            return this.targetZoom.get();
        } else {
            return zoomLevel;
        }
    }

    /**
     * returns the minimal possible zoom-level.
     *
     * @return zoom-level (int)
     */
    public int getMinZoom() {
        int zoom = tileOverlay.getMinZoom();

        if (!tileOverlay.isExclusive()) {
            // use maximum of overlay-min-zooms
            for (Overlay overlay : getTileOverlayManager()) {
                if (overlay instanceof TileOverlay) {
                    TileOverlay tileOverlay = (TileOverlay) overlay;
                    if (tileOverlay.getMinZoom() > zoom) {
                        zoom = tileOverlay.getMinZoom();
                    }
                }
            }
        }

        return zoom;
    }

    /**
     * returns the maximum possible zoom-level.
     *
     * @return zoom-level (int)
     */
    public int getMaxZoom() {
        int zoom = tileOverlay.getMaxZoom();

        if (!tileOverlay.isExclusive()) {
            // use minimum of overlay-max-zooms
            for (Overlay overlay : getTileOverlayManager()) {
                if (overlay instanceof TileOverlay) {
                    TileOverlay tileOverlay = (TileOverlay) overlay;
                    if (tileOverlay.getMaxZoom() < zoom) {
                        zoom = tileOverlay.getMaxZoom();
                    }
                }
            }
        }

        return zoom;
    }

    public OverlayManager getTileOverlayManager() {
        return tileOverlayManager;
    }

    /**
     * zooms to the next possible zoom-level.
     *
     * @return true if successful
     */
    public boolean zoomIn() {
        if (canZoomIn()) {
            if (animating.get()) {
                return false;
            }

            targetZoom.set(zoomLevel + 1);
            animating.set(true);
            startAnimation(zoomInAnimation);

            return true;
        }

        return false;
    }

    /**
     * returns the visible part "inside" this map-view.
     *
     * @param rect a rect-object to fill out (could be null, if a new object shall be created)
     * @return rect
     */
    public Rect getVisibleRect(Rect rect) {
        if (rect == null) {
            rect = new Rect();
        }

        // Scroll 0, 0 is the map center, so the rect is centered on the scroll position. Example:
        // scroll (100, 50) in an 800x600 view gives (-300, -250, 500, 350). Integer division drops
        // a pixel on odd sizes.
        rect.set(getScrollX() - getWidth() / 2
                , getScrollY() - getHeight() / 2
                , getScrollX() + getWidth() / 2
                , getScrollY() + getHeight() / 2);

        return rect;
    }

    /**
     * checks if zooming-in is possible with respect to the current zoom-level and animations.
     *
     * @return true if zoom-level can be increased.
     */
    private boolean canZoomIn() {
        int maxZoom = getMaxZoom();

        if (zoomLevel >= maxZoom) {
            return false;
        }

        // Also refuses while the running animation already targets the maximum.
        return !(animating.get() & (targetZoom.get() >= maxZoom));
    }

    /**
     * default layout-params for this MapView.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * applies / adjusts the whole map-view with respect to the given measure-spec.
     *
     * @param widthMeasureSpec  Layout-Parameters as hint
     * @param heightMeasureSpec Layout-Parameters as hint
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the sizes the parent offers and ignores the measure mode.
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(w, h);
    }

    /**
     * No children are laid out; tiles are drawn in onDraw.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /**
     * "bypass" for KeyboardListeners.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Overlays see key events before the default handling.
        return getTileOverlayManager().onKeyDown(keyCode, event, this) || super.onKeyDown(keyCode, event);
    }

    /**
     * "bypass" for KeyboardListeners.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return getTileOverlayManager().onKeyUp(keyCode, event, this) || super.onKeyUp(keyCode, event);
    }

    /**
     * "bypass" for TrackBall-events.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        if (getTileOverlayManager().onTrackballEvent(event, this)) {
            return true;
        }

        // map default behaviour for trackball-move-event: scroll to the given direction
        final float SCALE = 25f;
        this.scrollBy((int) (event.getX() * SCALE), (int) (event.getY() * SCALE));
        return super.onTrackballEvent(event);
    }

    /**
     * handles all touch-events for the map; the touch-events are handled by different gesture-
     * detector/handlers... handles multi-touch-events, swipe events, onClick-Events.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        /*
         * Check for multi-touch:
         * ---------------------------------------------------------------*/
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // While touching, the camera change notification is held back until the sequence ends.
            touching = true;
        }
        gestureState.onTouchEvent(event);

        // first state defines gesture-mode!
        GestureStateDetector.State state = gestureState.getState();
        if (!state.equals(GestureStateDetector.State.STATE_UNDEF)
                && gestureMode.equals(GestureStateDetector.State.STATE_UNDEF)) {
            gestureMode = state;
        }

        // Rotation applies only when the sequence began as a rotation gesture.
        if (rotationEnabled) {
            rotationHandler.setActive(gestureMode.equals(GestureStateDetector.State.STATE_ROTATE));
            rotationDetector.a(event);
        }

        try {
            // The touch handler and the superclass get coordinates rotated into map space; the
            // detectors get the raw event.
            MotionEvent touchEvent = transformEvent(event);
            touchHandler.onTouchEvent(touchEvent, mapLongClickListener);
            touchEvent.recycle();

        /*
         * Touch-Event-Handling (UI-Event Handling):
         * ---------------------------------------------------------------*/
            if (event.getPointerCount() != 1) {
                // pass event for zoom to scaleDetector (only on multi touch)
                scaleDetector.onTouchEvent(event);
            }

            // pinch-gesture has priority over fling-event...
            boolean handled = scaleDetector.isInProgress();
            if (!handled) {
                // detect scroll/fling-gestures
                handled = gestureDetector.onTouchEvent(event);
            } else {
                this.pinching = true;
            }

            // Non-short-circuit |, so every handler runs even after one has handled the event.
            MotionEvent superEvent = transformEvent(event);
            handled = super.onTouchEvent(superEvent) | handled;
            superEvent.recycle();

            // count pointers
            handled = updatePointers(event) | handled;

            // gesture finished: reset the gesture state
            if ((event.getAction() == MotionEvent.ACTION_UP && event.getPointerCount() == 1)
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Ends the sequence: sends any held-back center change and resets the gesture mode
                // so the next sequence picks its own.
                touching = false;
                notifyCenterIfIdle();
                gestureState.reset();
                gestureMode = GestureStateDetector.State.STATE_UNDEF;
            }

            return handled;
        } catch (Exception e) {
            // any failure while handling the touch event drops the event
            return false;
        }
    }

    /**
     * Transform MotionEvent according to current rotation.
     *
     * @param event current MotionEvent that occurred
     */
    private MotionEvent transformEvent(MotionEvent event) {
        // A copy is returned even without rotation, so callers always get a separate event object.
        if (viewport.getRotation() == 0) {
            return MotionEvent.obtain(event);
        }

        MotionEvent transformedEvent = MotionEvent.obtain(event);
        transformedEvent.transform(viewport.getRotationMatrix());
        return transformedEvent;
    }

    /**
     * This method updates variables related to pointer-count & multi-touch-gestures.
     *
     * @return true if this touch-event ended a multi-touch-gesture.
     */
    private boolean updatePointers(MotionEvent event) {
        // ACTION_DOWN resets the count and ACTION_UP clears it together with pinching. Returns
        // true only when a pinch ends while no zoom animation runs.
        boolean handled = false;
        for (int i = 0; i < event.getPointerCount(); i++) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    pointerCount = 0;
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                    pointerCount++;

                    pinching = (pointerCount > 1);
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    pointerCount--;
                    break;

                case MotionEvent.ACTION_UP:
                    if (!animating.get() && pinching) {
                        pinching = false;
                        pointerCount = 0;
                        handled = true;
                    } else {
                        pinching = false;
                        pointerCount = 0;
                    }
                    break;
            }
        }

        return handled;
    }

    @Override
    public void computeScroll() {
        // Advances a fling one step per draw; scrollTo clamps each step.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
        }
    }

    /**
     * Marks the center as changed and notifies right away if no touch or fling is active.
     */
    public void scheduleCenter() {
        centerPending = true;
        notifyCenterIfIdle();
    }

    private void notifyCenterIfIdle() {
        // The flag is cleared only after a notification, so a held-back change is sent exactly
        // once.
        if (centerPending && !touching && scroller.isFinished()) {
            notifyCameraChanged(getCenter());
            centerPending = false;
        }
    }

    @Override
    public void scrollTo(int newX, int newY) {
        // Scroll coordinates are relative to the map center, clamped to half the difference
        // between view and map size. Example: a 1024 px map in an 800 px view allows ±112.
        // Math.abs keeps a range when the map is smaller than the view.
        int minHorizontalScrollableDistance = Math.abs(getWidth() - getCameraHandler().getMapSize(zoomLevel)) / 2;
        int minVerticalScrollableDistance = Math.abs(getHeight() - getCameraHandler().getMapSize(zoomLevel)) / 2;

        // the following lines of code restricts the user/scrolling position to the size of the main tile
        if (newX < -minHorizontalScrollableDistance) {
            newX = -minHorizontalScrollableDistance;
        }
        if (newX > minHorizontalScrollableDistance) {
            newX = minHorizontalScrollableDistance;
        }
        if (newY < -minVerticalScrollableDistance) {
            newY = -minVerticalScrollableDistance;
        }
        if (newY > minVerticalScrollableDistance) {
            newY = minVerticalScrollableDistance;
        }

        // Fires the animation callback on the first scroll after the scroller stops, then drops it
        // so it runs once.
        if (mapAnimationCallback != null && scroller.isFinished()) {
            mapAnimationCallback.onAnimationFinished();
            mapAnimationCallback = null;
        }

        // View.scrollTo does not invalidate when the position is unchanged, so a redraw is
        // requested here.
        if ((newX == scrollOffsetX) && (newY == scrollOffsetY)) {
            invalidate();
        }

        scrollOffsetX = newX;
        scrollOffsetY = newY;

        super.scrollTo(newX, newY);
        // Every scroll marks the center as changed.
        scheduleCenter();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // refresh all added or removed tiles with respect to the new scroll-position
        viewport.refresh();
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // The color is kept and drawn in onDraw instead of being set as a background drawable.
        this.backgroundColor = backgroundColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        canvas.drawColor(backgroundColor);

        // Tiles are skipped until the view has a size.
        if ((getWidth() > 0) && (getHeight() > 0)) {
            // draw tiles (at first)
            getTileOverlayManager().draw(canvas, this);
        }

        canvas.restore();
        // Cleared so the next requestRedraw posts again.
        redrawPending = false;
    }

    @Override
    protected void onAttachedToWindow() {
        // connect tile-overlay-manager with this map-view
        getTileOverlayManager().attach(this);

        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // disconnect tile-overlay-manager from this map-view
        getTileOverlayManager().detach(this);
        // Detach cleanup runs on a new thread, not the UI thread.
        new Thread(new MapDetachTask(this)).start();

        super.onDetachedFromWindow();
    }

    /**
     * called to start the zoom-animation.
     */
    @Override
    protected void onAnimationStart() {
        // Also covers animations not started by zoomIn.
        animating.set(true);
        super.onAnimationStart();
    }

    /**
     * called, if the zoom-animation has been finished.
     */
    @Override
    protected void onAnimationEnd() {
        // animating is cleared before setZoom, so getZoom(true) from here on returns the rendered
        // level. setZoom then scrolls to match the new level.
        animating.set(false);
        viewport.onZoomAnimationEnd();

        // delete animation
        clearAnimation();

        // set zoom-level properly...
        setZoom(targetZoom.get());

        super.onAnimationEnd();
    }

    /**
     * if a marker-on-click-listener was set, it is now passed the click-event on the defined marker
     * instance.
     *
     * @param marker the marker-instance that has been clicked
     * @return true, if event was consumed...
     * @see OnMarkerClickListener
     */
    public boolean notifyMarkerClick(Overlay marker) {
        if (markerClickListener != null) {
            markerClickListener.onMarkerClick(marker);
            return true;
        } else {
            return false;
        }
    }

    /**
     * notifies the listener that the camera has changed, e.g. if the user scrolled the map.
     *
     * @return true if a listener was set and a position was given
     * @see GeoPoint
     */
    @SuppressWarnings("UnusedReturnValue")
    public boolean notifyCameraChanged(GeoPoint geoPoint) {
        // The listener is called only when center, zoom or rotation differ from the last call;
        // rotation is compared exactly as a float. The last values are stored either way. Returns
        // false for a null point.
        if ((cameraChangeListener != null) && (geoPoint != null)) {
            GeoPoint lastCenter = this.lastCenter;
            int lastZoom = this.lastZoom;

            int currentZoom = getZoom(false);
            float currentRotation = viewport.getRotation();

            if ((lastCenter == null) || !(lastCenter.equals(geoPoint)) || (lastZoom != currentZoom)
                    || (lastRotation != currentRotation)) {
                cameraChangeListener.onCameraChange(geoPoint.getLongitude(), geoPoint.getLatitude(), currentZoom, currentRotation);
            }

            this.lastCenter = geoPoint;
            this.lastZoom = currentZoom;
            this.lastRotation = currentRotation;

            return true;
        } else {
            return false;
        }
    }

    /**
     * notifies the listener that the map was clicked.
     *
     * @return true if a map-click-listener was set
     */
    @SuppressWarnings("UnusedReturnValue")
    public boolean notifyMapClick(GeoPoint pnt) {
        if (mapClickListener != null) {
            // pnt must not be null. The overlays are updated after the listener runs.
            mapClickListener.onMapClick(new StationTableQuery("", pnt.getLatitude(), pnt.getLongitude()));
            tileOverlayManager.update(this, null);
            return true;
        } else {
            return false;
        }
    }

    /**
     * returns true if an info-window-click-listener was set before...
     */
    public boolean notifyInfoWindowClick(Overlay marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
            return true;
        } else {
            return false;
        }
    }

    /**
     * returns true if the requested tile is displayed currently on a zoom-level that has been
     * specified. This zoom-level has to be the current zoom-level.
     */
    public boolean hasTileAt(int tileX, int tileY, int zoomLevel) {
        // Only the current target zoom counts; any other level returns false.
        if (zoomLevel != getZoom()) {
            return false;
        }
        List<Tile> visibleTiles = viewport.getVisibleTiles();
        // Visible tiles are computed on demand when none are cached.
        if (visibleTiles == null) {
            viewport.updateVisibleTiles("");
            visibleTiles = viewport.getVisibleTiles();
        }

        Tile tempTile;
        for (int i = 0; i < visibleTiles.size(); i++) {
            tempTile = visibleTiles.get(i);

            if ((tempTile.getX() == tileX) && (tempTile.getY() == tileY)) {
                return true;
            }
        }

        return false;
    }

    public void setMapAnimationCallback(MapAnimationCallback callback) {
        this.mapAnimationCallback = callback;
    }

    /**
     * Uses postInvalidate, so it may be called off the UI thread. Repeated calls collapse into one
     * until onDraw runs.
     */
    public void requestRedraw() {
        if (redrawPending) {
            return;
        }

        redrawPending = true;
        postInvalidate();
    }
}
