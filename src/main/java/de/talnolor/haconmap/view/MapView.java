/*
 * Shows a pannable, zoomable and optionally rotatable tiled map as an Android ViewGroup. The
 * scroll position is the map pixel at the view center at the current integer zoom. scrollTo clamps
 * that position, derives the center and visible bounds from it, and reports camera changes through
 * dispatchCameraChange. Touch events pass through a fixed chain in onTouchEvent: a correction for
 * view movement, two-finger gesture classification, a rotation state machine driven by hand, then
 * the touch tracker, the scale and gesture detectors and the pointer counting. Zoom changes run as
 * a ZoomAnimation that shares the animating flag and animationTargetZoom with getZoom(true).
 * onAnimationEnd applies the target zoom. onDraw paints tile overlays before the scale and
 * rotation transform and all other overlays after it.
 */
package de.talnolor.haconmap.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import de.talnolor.app.MainConfig;
import de.talnolor.data.GeoPoint;
import de.talnolor.haconmap.component.HaconMapComponent;
import de.talnolor.maps.MapAnimationCallback;
import de.talnolor.maps.component.ZoomPositionBuilder;
import de.talnolor.utils.AppUtils;

import ellazo.BitmapTileCache;
import ellazo.CameraChangeEvent;
import ellazo.DefaultTileProvider;
import ellazo.ErrorHandler;
import ellazo.GeometryClickListener;
import ellazo.GestureTypeDetector;
import ellazo.ListenerMarker;
import ellazo.LocationClickListener3;
import ellazo.MapGestureHandler;
import ellazo.MapOverlay;
import ellazo.MapProjection;
import ellazo.MapState;
import ellazo.MapTileLayer;
import ellazo.MapViewListener;
import ellazo.Marker8;
import com.google.android.gms.maps.GoogleMap.OnCameraChangeListener;
import ellazo.OverlayList;
import ellazo.RotationGestureDetector;
import ellazo.ScaleGestureListener;
import ellazo.TileProvider;
import ellazo.TilesOverlay;
import ellazo.TouchTracker;
import ellazo.ZoomAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Scroll coordinates are symmetric around zero: scrollTo limits each axis to plus or minus half
 * the gap between the view size and the map size, so a scroll of (0,0) puts the map's middle at
 * the view center.
 */
public class MapView extends ViewGroup {

   /**
    * Projection bound to this view. It takes its zoom level and its visible bounds
    * from the {@link MapView}.
    *
    * @see MapProjection
    */
   public final class ViewProjection extends MapProjection {

      /**
       * The map view whose zoom and bounds this projection reads on every call.
       */
      public final MapView view;

      /**
       * Passes 256 dp, converted to pixels for this display's density, to the base projection.
       */
      public ViewProjection(Context context, MapView view) {
         super(AppUtils.dpToPx(context, 256F));
         this.view = view;
      }

      /**
       * Uses the committed zoom rather than an animation target, so pixel conversions during a
       * zoom animation still match the tiles on screen.
       */
      @Override
      public final int getZoomLevel() {
         return view.getZoom(false);
      }

      @Override
      public final Rect getVisibleBounds(Rect rect) {
         return view.getVisibleBounds(rect);
      }

   }

   public MapState viewState;
   public TileProvider tileProvider;
   public TilesOverlay tileOverlay;
   public OverlayList overlayManager;
   public MapViewListener rotationHandler;
   public GestureDetector gestureDetector;
   public ScaleGestureDetector scaleDetector;
   public RotationGestureDetector rotationDetector;

   public Scroller scroller;
   public TouchTracker touchTracker;
   public GestureTypeDetector multiTouchDetector;

   /**
    * Painted over the whole canvas at the start of every onDraw, before any overlay.
    */
   public int backgroundColor = Color.WHITE;

   /**
    * View size at the last onLayout; a later size change shifts the scroll by half the difference.
    */
   public int lastWidth;
   public int lastHeight;
   /**
    * Committed zoom level. setZoom clamps it between getMaxZoom() and getMinZoom().
    */
   public int zoomLevel = 0;

   /**
    * The value of the center in the current view port.
    */
   public GeoPoint center;

   /**
    * The last scroll position after clamping it to the map.
    */
   public int clampedScrollX = 0;
   /**
    * clampedScrollX and clampedScrollY hold the same values as the view's scroll after each
    * scrollTo, and visibleBounds is built from them.
    */
   public int clampedScrollY = 0;
   public LocationClickListener3 markerClickListener;
   /**
    * Passed to the touch tracker with every touch event.
    */
   public Marker8 mapLongClickListener;
   public ListenerMarker mapClickListener;
   public GeometryClickListener geometryClickListener;
   /**
    * View's left and top at the ACTION_DOWN that started the current gesture; every later event of
    * the gesture is measured against it.
    */
   public Point layoutOrigin;
   /**
    * lastCenter, lastZoom and lastBearing hold the camera as last seen by dispatchCameraChange, so
    * an unchanged camera is not reported twice.
    */
   public GeoPoint lastCenter;
   /**
    * Null until the first scrollTo or getVisibleBounds call.
    */
   public Rect visibleBounds;
   /**
    * Must be a HaconMapComponent.CameraChangeListener, because dispatchCameraChange casts it to
    * that type.
    */
   public OnCameraChangeListener cameraListener;
   /**
    * Set by every scroll and at the end of a rotation. It stays set until dispatchCameraChange
    * runs at a moment when no touch is active and the scroller is idle.
    */
   public boolean cameraChangePending;
   public int lastZoom;
   public float lastBearing;
   /**
    * True from ACTION_DOWN until the final ACTION_UP or ACTION_CANCEL. While it is true, camera
    * changes are held back.
    */
   public boolean touching;
   /**
    * Fired once by scrollTo when the scroller has finished, then cleared.
    */
   public MapAnimationCallback animationCallback;
   /**
    * Zoom level that the running ZoomAnimation ends at. getZoom(true) returns it while animating
    * is set.
    */
   public final AtomicInteger animationTargetZoom = new AtomicInteger();
   public final AtomicBoolean animating = new AtomicBoolean(false);
   public ZoomAnimation zoomAnimation;
   public boolean multiTouch = false;
   /**
    * Counts pointers through handleMultiTouch. multiTouch becomes true once the count exceeds 1.
    */
   public int pointerCount = 0;
   public boolean rotationEnabled = false;

   /**
    * The projection of this view.
    */
   public ViewProjection projection = new ViewProjection(getContext(), this);
   /**
    * Time the last touch ended. dispatchCameraChange treats changes within 300 ms of it as user
    * interaction.
    */
   public long lastTouchTime = 0;
   // gesture type of the current touch; 3 means none detected yet
   public int touchFlags = 3;
   /**
    * Cleared at the end of each onDraw.
    */
   public boolean dirty;

   /**
    * Field initializers such as projection run before this body. The scroller must exist before
    * MapState, which takes it, and the tile overlay must exist before the OverlayList that wraps
    * it.
    */
   public MapView(Context context) {
      super(context);
      scroller = new Scroller(context);
      viewState = new MapState(this, scroller);
      tileProvider = new DefaultTileProvider(context, new MapTileLayer(context), this);

      // Source types are added in this order: file system, zip file, then download.
      tileProvider.addSourceType(TileProvider.SourceType.FILESYSTEM);
      tileProvider.addSourceType(TileProvider.SourceType.ZIPFILE);
      tileProvider.addSourceType(TileProvider.SourceType.DOWNLOAD);
      tileOverlay = new TilesOverlay(tileProvider, viewState);
      overlayManager = new OverlayList(tileOverlay);

      MapGestureHandler gestureHandler = new MapGestureHandler(this, viewState);
      gestureDetector = new GestureDetector(context, gestureHandler);
      scaleDetector = new ScaleGestureDetector(context, new ScaleGestureListener(this, viewState));
      rotationHandler = new MapViewListener(this, viewState);
      rotationDetector = new RotationGestureDetector(context, rotationHandler);
      touchTracker = new TouchTracker(this);
      multiTouchDetector = new GestureTypeDetector();

      // The duration comes from configuration and defaults to 500 ms.
      zoomAnimation = new ZoomAnimation();
      zoomAnimation.setDuration(MainConfig.instance.getInt("TILES_ANIMATION_DURATION", 500));
      // ViewGroups skip onDraw by default, so this is needed for the map to be drawn at all.
      setWillNotDraw(false);
   }

   /**
    * Translates a {@link MotionEvent} by a given offset in x and y.
    *
    * @param dX_   offset added to the x coordinate of every pointer
    * @param dY_   offset added to the y coordinate of every pointer
    * @param event event to translate
    * @return new event, translated
    */
   public static MotionEvent translateEvent(int dX_, int dY_, MotionEvent event) {

      // Copies each pointer's coordinates and properties, shifts the coordinates, and builds a new
      // event with every other field unchanged. The caller owns the result and must recycle it.
      // Example: dX_ = 20 moves a pointer at x = 100 to x = 120.
      MotionEvent.PointerCoords[] localPointerCoords = new MotionEvent.PointerCoords[event.getPointerCount()];
      MotionEvent.PointerProperties[] localPointerProperties = new MotionEvent.PointerProperties[event.getPointerCount()];

      for (int i = 0; i < event.getPointerCount(); i++) {
         MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
         event.getPointerCoords(i, coords);
         coords.x = coords.x + dX_;
         coords.y = coords.y + dY_;
         localPointerCoords[i] = coords;
         localPointerProperties[i] = new MotionEvent.PointerProperties();
         event.getPointerProperties(i, localPointerProperties[i]);
      }

      return MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
            event.getAction(), event.getPointerCount(), localPointerProperties,
            localPointerCoords, event.getMetaState(), event.getButtonState(),
            event.getXPrecision(), event.getYPrecision(),
            event.getDeviceId(), event.getEdgeFlags(), event.getSource(), event.getFlags());
   }

   /**
    * Always starts a scroll to the target's pixel position, computed at getZoom(true) as it stands
    * before any new zoom animation is set. It starts a zoom animation only if zoomTarget differs
    * from getZoom(true), no animation is running and zoomLevel is below getMinZoom(). The target
    * is capped at getMinZoom(): with zoomLevel 10, getMinZoom() 18 and zoomTarget 20, the
    * animation ends at 18. Returns true only when a zoom animation was started.
    */
   public final boolean animateTo(GeoPoint geoTarget, int zoomTarget, MapAnimationCallback callback) {
      int startX = getScrollX();
      int startY = getScrollY();

      Point screenCenterPos = projection.toPixels(geoTarget, getZoom(true));
      setMapAnimationCallback(callback);
      viewState.scroller.startScroll(startX, startY, screenCenterPos.x - startX, screenCenterPos.y - startY);
      postInvalidate();
      if (zoomTarget != getZoom(true)) {
         if (this.zoomLevel < getMinZoom() &&
               !(animating.get() && animationTargetZoom.get() >= getMinZoom())) {
            if (!animating.get()) {
               animationTargetZoom.set(Math.min(getMinZoom(), zoomTarget));
               this.animating.set(true);
               this.startAnimation(zoomAnimation);
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Does nothing unless a change is pending, no touch is active and the scroller is idle. In that
    * case the pending flag survives for a later call, for example from the end of the touch or
    * from the next scroll step.
    */
   public final void dispatchCameraChange() {
      if (cameraChangePending && !touching && scroller.isFinished()) {
         final GeoPoint udCurrentCenter = copyCenter();
         // A touch that ended 300 ms or less ago marks the change as user driven.
         boolean isUserInteraction = (System.currentTimeMillis() - lastTouchTime) < 300;
         if (cameraListener != null && udCurrentCenter != null) {
            final int currentZoom = getZoom(false);
            final float currentBearing = viewState.rotation;
            // Any difference in center, zoom or bearing from the last seen camera triggers a
            // report.
            if ((lastCenter == null || !lastCenter.equals(udCurrentCenter)) || lastZoom != currentZoom || (lastBearing != currentBearing)) {
               final int scaledLatitude = udCurrentCenter.getLatitudeE6();
               final int scaledLongitude = udCurrentCenter.getLongitudeE6();

               final HaconMapComponent component = ((HaconMapComponent.CameraChangeListener) cameraListener).component;
               // The bounds are read from the component's own map view.
               Rect visibleBounds = HaconMapComponent.getMapView(component).getVisibleBounds(null);
               // Empty bounds count as missing, such as the all-zero rectangle of an unsized view.
               boolean hasVisibleBounds = !visibleBounds.isEmpty();

               // A center within 5 millionths of a degree of 0,0 on both axes, or empty bounds,
               // produces no event. The last seen values are still updated below.
               if (!((Math.abs(scaledLatitude) < 5) && (Math.abs(scaledLongitude) < 5)) && hasVisibleBounds) {
                  // The bearing is reported as the negative of the view's rotation. Tilt is always
                  // 0 and the animated flag is always false.
                  CameraChangeEvent event = new CameraChangeEvent(new ZoomPositionBuilder().setZoomValue((float) currentZoom).setBearingValue(-currentBearing)
                        .setTiltValue(0f).setIsAnimated(false)
                        .setBoundsValue(HaconMapComponent.getBounds2(component))
                        .setUserInteractionValue(isUserInteraction));
                  if (HaconMapComponent.getCallback(component) != null) {
                     HaconMapComponent.getCallback(component).onCameraChange(event);
                  }
               }
            }
            // Updated whenever a listener and a center exist, whether or not an event was sent. A
            // suppressed change is therefore not retried later.
            lastCenter = udCurrentCenter;
            lastZoom = currentZoom;
            lastBearing = currentBearing;
         }

         // Cleared even when no listener is set, so a missing listener drops pending changes.
         cameraChangePending = false;
      }
   }

   /**
    * Returns a separate GeoPoint, so lastCenter never refers to the same object as center.
    */
   public final GeoPoint copyCenter() {
      return center != null ? new GeoPoint(center.getLatitudeE6(), center.getLongitudeE6()) : null;
   }

   /**
    * The framework calls this while drawing. Each step of the scroller goes through scrollTo,
    * which clamps the position, updates the center, fires animationCallback on the final step and
    * dispatches camera changes.
    */
   @Override
   public final void computeScroll() {
      if (scroller.computeScrollOffset()) {
         scrollTo(scroller.getCurrX(), scroller.getCurrY());
      }
   }

   /**
    * Returns the base tile provider's maximum zoom. When the base overlay is disabled, the result
    * is lowered to the smallest maximum among the listed tile overlays. Example: base maximum 18
    * and overlay maximums 16 and 20 give 16. setZoom uses this value as the upper clamp.
    */
   public final int getMinZoom() {
      int zoomPadding = tileOverlay.tileProvider.getMaximumZoomLevel();
      if (!tileOverlay.enabled) {
         for (MapOverlay mapOverlay : overlayManager) {
            if (mapOverlay instanceof TilesOverlay) {
               TilesOverlay overlay = (TilesOverlay) mapOverlay;
               if (overlay.tileProvider.getMaximumZoomLevel() < zoomPadding) {
                  zoomPadding = overlay.tileProvider.getMaximumZoomLevel();
               }
            }
         }
      }
      return zoomPadding;
   }

   /**
    * Mirror of getMinZoom. It returns the largest minimum zoom among the base provider and, when
    * the base overlay is disabled, the listed tile overlays. Example: base 0 and overlay 3 give 3.
    * setZoom uses this value as the lower clamp.
    */
   public final int getMaxZoom() {
      int zoomPadding = tileOverlay.tileProvider.getMinimumZoomLevel();
      if (!tileOverlay.enabled) {
         for (MapOverlay mapOverlay : overlayManager) {
            if (mapOverlay instanceof TilesOverlay) {
               TilesOverlay overlay = (TilesOverlay) mapOverlay;
               if (overlay.tileProvider.getMinimumZoomLevel() > zoomPadding) {
                  zoomPadding = overlay.tileProvider.getMinimumZoomLevel();
               }
            }
         }
      }
      return zoomPadding;
   }

   /**
    * Copies the visible bounds of this view into the given rectangle.
    *
    * @param rect A rectangle, or null to create a new one
    * @return A rectangle with respect to {@link #getWidth()} and {@link #getHeight()}
    */
   public final Rect getVisibleBounds(Rect rect) {
      // Returns a copy, so the caller may change it freely.
      if (rect == null) {
         rect = new Rect();
      }
      // Before any scrollTo, the bounds default to the view's current size. If the view is unsized
      // at that moment, the cached rectangle is empty until the next scrollTo replaces it.
      if (visibleBounds == null) {
         visibleBounds = new Rect(0, 0, getWidth(), getHeight());
      }
      rect.set(visibleBounds);
      return rect;
   }

   public final int getZoom(boolean includingAnimationTarget) {
      if (includingAnimationTarget && animating.get()) {
         return animationTargetZoom.get();
      }
      return zoomLevel;
   }

   /**
    * @see ViewGroup#generateDefaultLayoutParams()
    */
   @Override
   public final LayoutParams generateDefaultLayoutParams() {
      return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
   }

   /**
    * The switch depends only on the event's action, so its case runs once per pointer in the
    * event. An ACTION_POINTER_DOWN carrying 2 pointers adds 2 to pointerCount and sets multiTouch.
    * The method returns true only for an ACTION_UP that ends a multi-touch gesture while no zoom
    * animation runs; onTouchEvent ORs that into its result.
    */
   public final boolean handleMultiTouch(MotionEvent event) {

      for (int i = 0; i < event.getPointerCount(); i++) {

         switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
               this.pointerCount = 0;
            }
            case MotionEvent.ACTION_POINTER_UP -> {
               this.pointerCount--;
            }
            case MotionEvent.ACTION_POINTER_DOWN -> {
               this.pointerCount++;
               this.multiTouch = this.pointerCount > 1;
            }
            case MotionEvent.ACTION_UP -> {
               if (!this.animating.get() && this.multiTouch) {
                  this.multiTouch = false;
                  this.pointerCount = 0;
                  return true;
               }
               this.multiTouch = false;
               this.pointerCount = 0;
            }
         }
      }
      return false;
   }

   /**
    * Zooms without rescaling the old scroll, since the scroll is replaced right after by the
    * target's pixel position at the new zoom.
    */
   public final void centerOn(GeoPoint center, int zoomLevel) {
      // Only possible once the view has a size
      if (getWidth() > 0 && getHeight() > 0) {
         setZoom(zoomLevel, false);
         Point geo = projection.toPixels(center, getZoom(true));
         scrollTo(geo.x, geo.y);
      }
   }

   public final int setZoom(int newLevel, boolean finish) {
      // Clamps into [getMaxZoom(), getMinZoom()]. With a range of 3 to 18, a request for 20
      // becomes 18 and a request for 1 becomes 3.
      newLevel = Math.max(getMaxZoom(), Math.min(getMinZoom(), newLevel));
      int oldLevel = this.zoomLevel;
      this.zoomLevel = newLevel;
      // With finish false, only the level is stored and the scroll is left in old-zoom pixels.
      if (!finish) {
         return this.zoomLevel;
      }
      if (newLevel > oldLevel) {
         // On zooming in, the geo point under the view center at the old level is projected again
         // at the new level. If the projection returns null, 0,0 is used instead.
         GeoPoint center = projection.fromPixels(getWidth() / 2, getHeight() / 2, oldLevel);
         Point geo = projection
               .toPixels(center != null ? center : new GeoPoint(0, 0), newLevel);
         scrollTo(geo.x, geo.y);
      } else if (newLevel < oldLevel) {
         // Subtraction binds tighter than the shift, so each level of zoom out halves the scroll.
         // Example: a scroll of 800 going from level 12 to 10 becomes 800 >> 2 = 200. Negative
         // values round down: -5 >> 1 = -3.
         scrollTo(getScrollX() >> oldLevel - newLevel, getScrollY() >> oldLevel - newLevel);
      }
      return this.zoomLevel;
   }

   @Override
   public final void onAnimationEnd() {
      // The pinch scale and its pivot are reset before the target zoom is committed, so the next
      // frame draws the new zoom's tiles without scaling.
      animating.set(false);
      viewState.scale = 1f;
      viewState.scalePivotX = 0f;
      viewState.scalePivotY = 0f;
      clearAnimation();
      // Committed with finish set, so the scroll is rescaled to the new zoom.
      setZoom(animationTargetZoom.get(), true);
      super.onAnimationEnd();
   }

   @Override
   public final void onAnimationStart() {
      animating.set(true);
      super.onAnimationStart();
   }

   @Override
   public final void onAttachedToWindow() {
      // Attaches the base tile overlay first, then every listed overlay in reversed order.
      OverlayList mgr = overlayManager;
      if (mgr.mapController != null) {
         mgr.mapController.onAttach();
      }
      for (MapOverlay overlay : mgr.reversedOverlays()) {
         overlay.onAttach();
      }
      super.onAttachedToWindow();
   }

   @Override
   public final void onDetachedFromWindow() {
      // Overlays are disposed before the view leaves the window. A garbage collection is then
      // requested on a separate thread, off the UI thread.
      overlayManager.disposeOverlays(this);
      Thread t = new Thread(System::gc);
      t.start();
      super.onDetachedFromWindow();
   }

   /**
    * Draws the background color and all enabled overlays.
    *
    * @param canvas the canvas on which the map will be drawn
    */
   @Override
   public final void onDraw(Canvas canvas) {
      // The outer save here is matched by the restore at the end of the method.
      super.onDraw(canvas);
      canvas.save();
      canvas.drawColor(backgroundColor);

      if (getWidth() > 0 && getHeight() > 0) {

         final OverlayList manager = overlayManager;

         int helper = canvas.save();

         // set the center as the pivot point of all transformations
         canvas.translate(getWidth() / 2, getHeight() / 2);

         // The base tile overlay and every enabled listed tile overlay are drawn with only the
         // center translation, before the pinch scale and the rotation are applied.
         TilesOverlay tilesOverlay1 = manager.mapController;
         if (tilesOverlay1 != null && tilesOverlay1.enabled) {
            tilesOverlay1.draw(canvas, this);
         }

         // Draw from a sorted copy of the overlays.
         ArrayList<MapOverlay> copyOfOverlays = new ArrayList<MapOverlay>(manager.overlays);
         // Sorting a copy leaves the order of manager.overlays unchanged.
         Collections.sort(copyOfOverlays, manager.listenerRegistry);

         for (MapOverlay overlay : copyOfOverlays) {
            if (overlay.enabled) {
               if (overlay instanceof TilesOverlay) {
                  overlay.draw(canvas, this);
               }
            }
         }

         MapState state = viewState;
         // The pinch scale and the rotation apply only to the non-tile overlays drawn below.
         canvas.scale(state.scale, state.scale, state.scalePivotX, state.scalePivotY);

         Point pivot = state.rotationPivot;
         if (pivot != null) {
            canvas.rotate(state.rotation, pivot.x, pivot.y);
         }

         // undo the translation we set earlier
         canvas.translate(-getWidth() / 2, -getHeight() / 2);
         // Adds back the scroll offset that the framework subtracts before onDraw.
         canvas.translate(getScrollX(), getScrollY());

         // onTouchEvent uses this inverse to map touch points into the unrotated frame whenever
         // the rotation is not zero.
         canvas.getMatrix().invert(viewState.inverseMatrix);

         for (MapOverlay overlay : copyOfOverlays) {
            if (overlay.enabled) {
               if (!(overlay instanceof TilesOverlay)) {
                  overlay.draw(canvas, this);
               }
            }
         }

         // The second pass runs after every overlay has drawn, so finishing drawings sit above all
         // main drawings.
         for (MapOverlay overlay : copyOfOverlays) {
            if (overlay.enabled) {
               if (!(overlay instanceof TilesOverlay)) {
                  overlay.drawFinished(canvas, this);
               }
            }
         }
         // Restores to the inner save count, undoing the translation, scale and rotation. The
         // outer save is restored next.
         canvas.restoreToCount(helper);
      }
      canvas.restore();
      dirty = false;
   }

   /**
    * @see View#onKeyDown(int, KeyEvent)
    */
   @Override
   public final boolean onKeyDown(int keyCode, KeyEvent event) {
      for (MapOverlay mapOverlay : overlayManager.reversedOverlays()) {
         mapOverlay.getClass();
      }

      return super.onKeyDown(keyCode, event);
   }

   @Override
   public final boolean onKeyUp(int keyCode, KeyEvent event) {
      for (MapOverlay mapOverlay : overlayManager.reversedOverlays()) {
         mapOverlay.getClass();
      }

      return super.onKeyUp(keyCode, event);
   }

   /**
    * Called from the layout when this views should layout children in its
    * bounds.
    *
    * @param changed whether or not this view has changed since the last layout
    * @param x       the left position of this view relative to its
    *                parent
    * @param y       the top position of this view relative to its parent
    * @param w       the right position of this view relative to its parent
    * @param h       the bottom position of this view relative to its parent
    */
   @Override
   public final void onLayout(boolean changed, int x, int y, int w, int h) {
      /*
       * Once a center is known, shift the scroll position after a size change,
       * since scrollTo() is just pixel based.
       */
      if (changed) {
         int newHeight = getHeight();
         int newWidth = getWidth();
         int oldHeight = lastHeight;
         int oldWidth = lastWidth;

         if (center != null && (newWidth != oldWidth || newHeight != oldHeight)) {
            // A width or height change shifts the scroll by half the difference. Going from 1000 to
            // 1200 wide gives +100; going from 600 to 800 high gives +100.
            int dX = (newWidth - oldWidth) / 2;
            int dY = (newHeight - oldHeight) / 2;

            scrollBy(dX, dY);
         }
      }
      // Recorded even when nothing changed, so each size change is measured against the latest
      // size. The first layout starts from 0 but shifts nothing while center is null.
      lastHeight = getHeight();
      lastWidth = getWidth();
   }

   /**
    * Takes the full size offered by the parent.
    *
    * @param widthMeasureSpec horizontal space requirements as imposed by the parent.
    *                         The requirements are encoded with
    *                         {@link android.view.View.MeasureSpec}.
    * @param heightMeasureSpec vertical space requirements as imposed by the parent.
    *                          The requirements are encoded with
    *                          {@link android.view.View.MeasureSpec}.
    */
   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Takes the sizes from the specs regardless of their mode and measures no children.
      setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
   }

   /**
    * This is called in response to an internal scroll in this view (i.e.,
    * the view scrolled its own contents). This is typically as a result of
    * {@link #scrollBy(int, int)} or
    * {@link #scrollTo(int, int)} having been
    * called.
    *
    * @param posX current horizontal scroll origin
    * @param posY current vertical scroll origin
    * @param oldPosX previous horizontal scroll origin
    * @param oldPosY previous vertical scroll origin
    */
   @Override
   public final void onScrollChanged(int posX, int posY, int oldPosX, int oldPosY) {
      super.onScrollChanged(posX, posY, oldPosX, oldPosY);
      // Every scroll, whether from scrollTo, scrollBy or the scroller, marks the map state as
      // changed.
      viewState.changed = true;
   }

   /**
    * Handles touch screen motion events: translation, scaling, rotation,
    * long clicks and other gestures on the map.
    *
    * @param event The motion event.
    * @return True if the event was handled, false otherwise.
    */
   @SuppressLint("ClickableViewAccessibility")
   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      /*
       * Remember the position of the view at the start of a gesture, so that
       * later events of the gesture can be translated if the view moves.
       */
      if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
         // layoutOrigin is set by the ACTION_DOWN that starts each gesture.
         layoutOrigin = new Point(getLeft(), getTop());
         this.touching = true;
      }

      MotionEvent controlEvent;

      // If the view moved during the gesture, the events are shifted back by that amount so the
      // gesture keeps one frame of reference.
      if (layoutOrigin.y != getTop() || layoutOrigin.x != getLeft()) {
         controlEvent = translateEvent(getLeft() - layoutOrigin.x, getTop() - layoutOrigin.y, event);
      } else {
         controlEvent = event;
      }

      GestureTypeDetector detector = multiTouchDetector;
      // Samples are collected only while exactly two pointers are down.
      if (controlEvent.getPointerCount() == 2) {
         detector.addPointerCoords(controlEvent, 0);
         detector.addPointerCoords(controlEvent, 1);
         HashMap<String, List<MotionEvent.PointerCoords>> history = detector.pointerHistory;
         List<MotionEvent.PointerCoords> first = history.get(GestureTypeDetector.FIRST_POINTER);
         List<MotionEvent.PointerCoords> second = history.get(GestureTypeDetector.SECOND_POINTER);
         // classify the gesture once both pointers have enough samples
         if (first != null && first.size() >= 14 && second != null && second.size() >= 14) {
            int last = Math.min(second.size(), first.size()) - 1;
            double startAngle = GestureTypeDetector.angleBetween(first.get(0), second.get(0));
            double endAngle = GestureTypeDetector.angleBetween(first.get(last), second.get(last));
            MotionEvent.PointerCoords firstStart = first.get(0);
            MotionEvent.PointerCoords secondStart = second.get(0);
            double startDistance = Math.sqrt(Math.pow(secondStart.y - firstStart.y, 2.0)
                  + Math.pow(secondStart.x - firstStart.x, 2.0));
            MotionEvent.PointerCoords firstEnd = first.get(last);
            MotionEvent.PointerCoords secondEnd = second.get(last);
            double endDistance = Math.sqrt(Math.pow(secondEnd.y - firstEnd.y, 2.0)
                  + Math.pow(secondEnd.x - firstEnd.x, 2.0));
            double ratio = Math.abs(startDistance) / Math.abs(endDistance);
            // 2: rotation (angle changes, distance stays), 1: any other two-finger gesture
            if (Math.abs(startAngle - endAngle) > 4.0 && !(ratio < 0.75) && !(ratio > 1.25)) {
               detector.gestureType = 2;
            } else {
               detector.gestureType = 1;
            }
         }
      }
      int resultTouch = multiTouchDetector.gestureType;

      /*
       * Take over the detected gesture type while none has been set for this touch.
       */
      if (!ErrorHandler.isSame(resultTouch, 3) &&
            ErrorHandler.isSame(touchFlags, 3)) {
         // The first detected type is latched for the rest of the touch, even if later samples
         // classify the gesture differently. It resets to 3 when the touch ends.
         touchFlags = resultTouch;
      }

      if (rotationEnabled) {
         // Rotation is applied only when the latched type is 2, even though the detector tracks
         // every two-finger gesture.
         rotationHandler.rotationActive = ErrorHandler.isSame(touchFlags, 2);
         RotationGestureDetector rotation = rotationDetector;
         int action = controlEvent.getAction() & MotionEvent.ACTION_MASK;
         RotationGestureDetector.OnRotateListener listener = rotation.listener;
         if (!rotation.inProgress) {
            // A second pointer starts tracking. A gesture that is not sloppy begins at once, and
            // skipNextRotation makes the first move only set a baseline.
            if (action == MotionEvent.ACTION_POINTER_DOWN) {
               rotation.resetState();
               rotation.previousEvent = MotionEvent.obtain(controlEvent);
               rotation.updateState(controlEvent);
               rotation.sloppyGesture = rotation.isSloppyGesture(controlEvent);
               if (!rotation.sloppyGesture) {
                  ((MapViewListener) listener).skipNextRotation = true;
                  rotation.inProgress = true;
               }
            } else if (action == MotionEvent.ACTION_MOVE) {
               // A sloppy start is tested again on each move until it qualifies.
               if (rotation.sloppyGesture) {
                  rotation.sloppyGesture = rotation.isSloppyGesture(controlEvent);
                  if (!rotation.sloppyGesture) {
                     ((MapViewListener) listener).skipNextRotation = true;
                     rotation.inProgress = true;
                  }
               }
            }
         } else if (action == MotionEvent.ACTION_MOVE) {
            rotation.updateState(controlEvent);
            // A move is applied only when the pressure ratio exceeds 0.67. Otherwise previousEvent
            // is kept for the next comparison.
            if (rotation.currentPressure / rotation.previousPressure > 0.67F) {
               MapViewListener handler = (MapViewListener) listener;
               if (handler.rotationActive) {
                  if (handler.skipNextRotation) {
                     handler.skipNextRotation = false;
                  } else {
                     // The angle change of the vector between the two pointers, in degrees.
                     // Example: from 30° to 40° the delta is -10, so the rotation grows by 10.
                     float delta = (float) ((Math.atan2(rotation.previousSpanY, rotation.previousSpanX)
                           - Math.atan2(rotation.currentSpanY, rotation.currentSpanX)) * 180.0 / Math.PI);
                     MapState state = handler.mapState;
                     state.rotation -= delta;
                     state.changed = true;
                     handler.mapView.postInvalidate();
                  }
               }
               // The old copy is recycled before being replaced, since this detector owns its
               // stored events.
               rotation.previousEvent.recycle();
               rotation.previousEvent = MotionEvent.obtain(controlEvent);
            }
         } else if (action == MotionEvent.ACTION_CANCEL) {
            if (!rotation.sloppyGesture) {
               MapView view = ((MapViewListener) listener).mapView;
               // touching is still true at this point, so dispatchCameraChange only leaves the
               // change pending. It is sent when the touch ends.
               view.cameraChangePending = true;
               view.dispatchCameraChange();
               view.postInvalidate();
            }
            rotation.resetState();
         } else if (action == MotionEvent.ACTION_POINTER_UP) {
            rotation.updateState(controlEvent);
            if (!rotation.sloppyGesture) {
               MapView view = ((MapViewListener) listener).mapView;
               view.cameraChangePending = true;
               view.dispatchCameraChange();
               view.postInvalidate();
            }
            rotation.resetState();
         }
      }

      try {
         MotionEvent trackEvent;
         MotionEvent scaleEvent;

         // When the map is rotated, the tracker and the view's own handler receive copies mapped
         // through the inverse draw matrix. Each copy is recycled after use.
         if (viewState.rotation == 0f) {
            trackEvent = MotionEvent.obtain(controlEvent);
         } else {
            trackEvent = MotionEvent.obtain(controlEvent);
            trackEvent.transform(viewState.inverseMatrix);
         }
         touchTracker.onTouchEvent(trackEvent, mapLongClickListener);
         trackEvent.recycle();

         boolean handled = false;

         // The scale detector is fed only events with more than one pointer.
         if (controlEvent.getPointerCount() != 1) {
            scaleDetector.onTouchEvent(controlEvent);
         }
         // While a scale is in progress, the gesture detector gets no events and the event counts
         // as handled.
         if (!scaleDetector.isInProgress()) {
            handled |= gestureDetector.onTouchEvent(controlEvent);
         } else {
            // If ScalingGesture is in progress, disable multi touch
            handled = true;
            multiTouch = false;
         }

         if (viewState.rotation == 0f) {
            scaleEvent = MotionEvent.obtain(controlEvent);
         } else {
            scaleEvent = MotionEvent.obtain(controlEvent);
            scaleEvent.transform(viewState.inverseMatrix);
         }
         handled |= super.onTouchEvent(scaleEvent);
         scaleEvent.recycle();

         handled = handled | this.handleMultiTouch(controlEvent);

         // Parsed as (ACTION_UP with one pointer) or ACTION_CANCEL. Either one ends the touch,
         // sends any held camera change and resets the gesture classification for the next touch.
         if (controlEvent.getAction() == MotionEvent.ACTION_UP && controlEvent.getPointerCount() == 1 || controlEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            this.touching = false;
            this.lastTouchTime = System.currentTimeMillis();
            this.dispatchCameraChange();
            GestureTypeDetector finished = multiTouchDetector;
            finished.pointerHistory.clear();
            finished.gestureType = 3;
            touchFlags = 3;
         }

         return handled;

      } catch (Exception e) {
         // Any exception during dispatch is swallowed and the event is reported as unhandled.
         return false;
      } finally {
         // Only the translated copy is recycled; the original event belongs to the caller.
         if (controlEvent != event) {
            controlEvent.recycle();
         }
      }
   }

   /**
    * @see View#onTrackballEvent(MotionEvent)
    */
   @Override
   public final boolean onTrackballEvent(MotionEvent event) {
      for (MapOverlay mapOverlay : overlayManager.reversedOverlays()) {
         mapOverlay.getClass();
      }

      // Scrolls 25 pixels per unit of trackball motion. Example: 0.4 gives 10 pixels, and 0.03
      // truncates to 0.
      scrollBy((int) (25 * event.getX()), (int) (25 * event.getY()));
      return super.onTrackballEvent(event);
   }

   @Override
   public final void scrollTo(int x, int y) {
      // keep the scroll position within the map
      final int maxScrollX =
            Math.abs(getWidth() - projection.getMapSize(zoomLevel)) / 2;
      final int maxScrollY =
            Math.abs(getHeight() - projection.getMapSize(zoomLevel)) / 2;

      if (x < -maxScrollX) {
         x = -maxScrollX;
      }
      if (x > maxScrollX) {
         x = maxScrollX;
      }

      if (y < -maxScrollY) {
         y = -maxScrollY;
      }
      if (y > maxScrollY) {
         y = maxScrollY;
      }

      // View.scrollTo invalidates only when the position changes, so an unchanged clamped position
      // needs an explicit redraw.
      if ((x == clampedScrollX) && (y == clampedScrollY)) {
         invalidate(); // Make sure we get a call to draw.
      }
      clampedScrollX = x;
      clampedScrollY = y;

      super.scrollTo(x, y);

      int centerScrollX = getWidth() / 2;
      int centerScrollY = getHeight() / 2;

      // The view rectangle in scroll coordinates. Example: scroll (100, 50) in a 1080×1920 view
      // gives (-440, -910, 640, 1010).
      visibleBounds = new Rect(
            clampedScrollX - centerScrollX, clampedScrollY - centerScrollY,
            getWidth() + clampedScrollX - centerScrollX,
            getHeight() + clampedScrollY - centerScrollY);
      center = projection.fromPixels((float) getWidth() / 2, (float) getHeight() / 2,
            getZoom(false));
      // Any scrollTo made while the scroller is idle fires and clears a pending callback,
      // including the final step of an animateTo scroll.
      if (animationCallback != null && scroller.isFinished()) {
         animationCallback.animationFinished();
         animationCallback = null;
      }

      // Every scroll, even a clamped or unchanged one, marks a camera change and tries to dispatch
      // it.
      this.cameraChangePending = true;
      this.dispatchCameraChange();
   }

   @Override
   public void setBackgroundColor(int pixel) {
      // Stored for onDraw instead of being set as the view background.
      backgroundColor = pixel;
      invalidate();
   }

   public void setMapAnimationCallback(MapAnimationCallback callback) {
      this.animationCallback = callback;
   }

   public void setOnCameraChangeListener(OnCameraChangeListener listener) {
      cameraListener = listener;
   }

   public void setOnGeometryClickListener(GeometryClickListener listener) {
      geometryClickListener = listener;
   }

   public void setOnMapClickListener(ListenerMarker listener) {
      mapClickListener = listener;
   }

   public void setOnMapLongClickListener(Marker8 listener) {
      mapLongClickListener = listener;
   }

   public void setOnMarkerClickListener(LocationClickListener3 listener) {
      markerClickListener = listener;
   }

   public void setRotationEnabled(boolean b) {
      rotationEnabled = b;
   }

   public void setTileProvider(TileProvider provider) {
      tileProvider = provider;
      // The new overlay becomes the base layer drawn first in onDraw and consulted by getMinZoom
      // and getMaxZoom.
      tileOverlay = new TilesOverlay(tileProvider, viewState);
      overlayManager.mapController = tileOverlay;
   }

   public void setTileSource(BitmapTileCache source) {
      // All overlays are disposed before the provider switches source.
      overlayManager.disposeOverlays(this);

      tileProvider.setTileSource(source);

      // recreate the projection for the new source
      projection = new ViewProjection(getContext(), MapView.this);

      // delete tile overlays
      OverlayList mgr = overlayManager;

      // Removes every listed tile overlay and detaches each one. The base overlay held in
      // mapController is not in this list and stays.
      for (MapOverlay mapOverlay : mgr.reversedOverlays()) {
         if (mapOverlay instanceof TilesOverlay) {
            MapOverlay o = mapOverlay;
            mgr.overlays.remove(o);
            o.onDetach();
         }
      }
   }
}
