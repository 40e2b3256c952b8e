package de.talnolor.maps.component

import de.talnolor.app.MainConfig
import de.talnolor.data.GeoPoint
import de.talnolor.maps.MapAnimationCallback
import de.talnolor.maps.events.CameraEvent
import kotlinx.serialization.Serializable

/**
 * This class can be used to create camera events.
 *
 * @property bounds Bounding box to indicate the area the camera must overlay
 * @property center Geographical location to which the camera must be centered
 * @property callback Receives callbacks when the zooming animation was finished
 * or cancelled
 * @property padding Adds padding to the area that will be visible, one
 * value for all directions/sides
 * @property isBoundingBoxRecreation True if the zoom event is used for
 * recreating a bounding box (zoom everything).
 */
@Serializable
open class ZoomPositionBuilder : CameraEvent {

    companion object {
        /**
         * Read once when the companion is initialized; later changes to the setting do not affect
         * this value or builders created afterwards.
         */
        @JvmField
        val DEFAULT_ZOOM_LEVEL: Float = MainConfig.instance.store.let { store ->
            try {
                // A missing key (null default) or a non-numeric value throws here; any exception
                // falls back to 14.5, so this initializer never fails class loading.
                store.get("MAP_DEFAULT_ZOOM_LEVEL", null).toFloat()
            } catch (e: Exception) {
                14.5f
            }
        }
    }

    /**
     * If set, the current location will be taken for applying the zooming.
     */
    private var zoomCurrentPosition = false

    /**
     * Holds the coordinates defining the bounding box of the camera.
     */
    override var bounds: Array<GeoPoint?> = emptyArray()

    /**
     * Flag, if the transition should be animated.
     */
    internal var isAnimated = false

    /**
     * The current or desired zooming level.
     */
    override var zoom: Float? = DEFAULT_ZOOM_LEVEL

    /**
     * Heading of the camera position, in degrees clockwise from true north.
     */
    override var bearing: Float? = null

    /**
     * The angle, in degrees, of the camera from the nadir (directly below).
     */
    override var tilt: Float? = null

    /**
     * Padding of the visible area.
     */
    internal var padding: Int? = null

    /**
     * True if the zoom event is used for recreating a bounding box (zoom
     * everything).
     */
    internal var isBoundingBoxRecreation: Boolean = false

    /**
     * Callback for notifying if the transition has finished or it has been canceled.
     */
    internal var callback: MapAnimationCallback? = null

    /**
     * Set to true, if the event was generated because of a user interaction,
     * like a zoom button click.
     */
    override var userInteraction = false

    /**
     * Returns the current [MapAnimationCallback] that will be notified when the
     * event has been finished or cancelled.
     */
    fun getCallback() = callback

    /**
     * The single bound, or the midpoint of the first two bounds; null if there
     * are no bounds or the current position is used.
     */
    override val center: GeoPoint?
        get() { return if (bounds.isEmpty() || zoomCurrentPosition())
            /**
             * Using the current position takes precedence over any stored bounds, so the center is
             * withheld even when bounds are set.
             */
            null
        else if (bounds.size == 1)
            bounds[0]
        else
            GeoPoint(
                (bounds[0]?.latitude ?: return null).plus(bounds[1]?.latitude ?: return null) / 2,
                bounds[0]!!.longitude.plus(bounds[1]!!.longitude) / 2
            )
        }

    /**
     * Returns the padding to apply the zooming.
     */
    fun getPadding() = padding

    /**
     * Returns true, if the event was used for recreating a bounding box.
     */
    fun isBoundingBoxRecreation() = isBoundingBoxRecreation

    /**
     * @param bearing See [bearing]
     */
    fun setBearingValue(bearing: Float?): ZoomPositionBuilder {
        this.bearing = bearing
        return this
    }

    /**
     * @param bounds See [bounds]
     */
    fun setBoundsValue(vararg bounds: GeoPoint?): ZoomPositionBuilder {
        // A vararg of GeoPoint? arrives as Array<out GeoPoint?>; the cast lets it be stored in the
        // invariant property. The array is stored as passed, not copied, so a caller spreading its
        // own array shares it with this builder.
        @Suppress("UNCHECKED_CAST")
        this.bounds = bounds as Array<GeoPoint?>
        return this
    }

    /**
     * @param callback See [callback]
     */
    fun setCallback(callback: MapAnimationCallback?): ZoomPositionBuilder {
        this.callback = callback
        return this
    }

    /**
     * @param animated See [isAnimated]
     */
    fun setIsAnimated(animated: Boolean): ZoomPositionBuilder {
        this.isAnimated = animated
        return this
    }

    /**
     * @param isBoundingBoxRecreation See [isBoundingBoxRecreation]
     */
    fun setIsBoundingBoxRecreation(isBoundingBoxRecreation: Boolean): ZoomPositionBuilder {
        this.isBoundingBoxRecreation = isBoundingBoxRecreation
        return this
    }

    /**
     * @param padding See [padding]
     */
    fun setPadding(padding: Int?): ZoomPositionBuilder {
        this.padding = padding
        return this
    }

    /**
     * @param tilt See [tilt]
     */
    fun setTiltValue(tilt: Float?): ZoomPositionBuilder {
        this.tilt = tilt
        return this
    }

    /**
     * @param userInteraction See [userInteraction]
     */
    fun setUserInteractionValue(userInteraction: Boolean): ZoomPositionBuilder {
        this.userInteraction = userInteraction
        return this
    }

    /**
     * @param currentPosition See [zoomCurrentPosition]
     */
    fun setZoomCurrentPosition(currentPosition: Boolean): ZoomPositionBuilder {
        this.zoomCurrentPosition = currentPosition
        return this
    }

    /**
     * @param zoom See [zoom]
     */
    fun setZoomValue(zoom: Float?): ZoomPositionBuilder {
        this.zoom = zoom
        return this
    }

    override fun isAnimated(): Boolean {
        return isAnimated
    }

    /**
     * Returns this same instance, so changes made through the result also change this event.
     */
    override fun toZoomPositionBuilder() = this

    /**
     * Applies the camera values, callback, animation flag and padding from the
     * given [ZoomPositionBuilder] to this instance.
     * @return this
     */
    fun applyFrom(builder: ZoomPositionBuilder): ZoomPositionBuilder {
        zoom = builder.zoom
        bearing = builder.bearing
        // Shares the source's bounds array rather than copying it.
        bounds = builder.bounds
        callback = builder.callback
        isAnimated = builder.isAnimated
        padding = builder.padding
        tilt = builder.tilt
        // isBoundingBoxRecreation and userInteraction are not copied, so this builder keeps its
        // own values for both.
        zoomCurrentPosition = builder.zoomCurrentPosition
        return this
    }

    /**
     * Overloads the property name with a function so that center and external callers read the
     * flag without a setter-style accessor.
     */
    fun zoomCurrentPosition(): Boolean = zoomCurrentPosition

}
