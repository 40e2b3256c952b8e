package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.common.R;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location;
import de.talnolor.positioning.GeoPositioning;
import de.talnolor.utils.GeoUtils;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.ViewUtils;

import ellazo.LocationFavoriteListener;

/**
 * View to show a distance (and direction) to a location and a favorites button.
 * <p>
 * Keep care that if a current location and a reference point is set separately
 * that both are fully initialized. If one of them is null, it won't be indicated
 * that the data is missing.
 */
public class FavoriteAndDistanceView extends LinearLayout {

    /**
     * Listener that is notified when the favorite status of the location changes.
     */
    public interface FavoriteStatusListener {
    }

    /**
     * View displaying the direction of this location from the current location.
     */
    public ArrowView arrowView;
    /**
     * View displaying the distance of this location from the current location.
     */
    public TextView distanceView;
    /**
     * Button displaying that this location is marked as favorite.
     */
    public ImageButton favoriteButton;
    /**
     * Location we display a distance and direction from
     */
    public GeoPoint location;
    /**
     * Current position of the user.
     */
    public GeoPoint currentLocation;

    public boolean showDirection = false;
    public String distanceText = "";
    public int favIconRes = R.drawable.haf_ic_fav;
    public int favIconActiveRes = R.drawable.haf_ic_fav_active;
    public boolean showFavorite = false;
    public boolean favorite = false;
    public FavoriteStatusListener favoriteStatusListener;
    public View arrowSpace;

    public FavoriteAndDistanceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.VERTICAL);

        if (attrs != null && context != null) {
            TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FavoriteAndDistanceView, 0, 0);
            favIconRes = arr.getResourceId(R.styleable.FavoriteAndDistanceView_favIcon, R.drawable.haf_ic_fav);
            favIconActiveRes = arr.getResourceId(R.styleable.FavoriteAndDistanceView_favIconActive, R.drawable.haf_ic_fav_active);

            arr.recycle();
        }

        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_favorite_and_distance, this, true);

        arrowView = (ArrowView) findViewById(R.id.location_arrow);
        distanceView = (TextView) findViewById(R.id.location_distance);
        favoriteButton = (ImageButton) findViewById(R.id.button_favorite);
        arrowSpace = findViewById(R.id.location_arrow_space);
    }

    /**
     * Updates the visibility and attributes of the arrow and distance views.
     */
    public final void updateArrowAndDistance() {
        // Both points must be non-null and valid before the arrow or distance is shown; a missing
        // point hides them instead of marking the data as missing.
        boolean hasCurrentLocation = currentLocation != null && currentLocation.isValid();
        boolean hasReferencePoint = location != null && location.isValid();

        if (showDirection && hasCurrentLocation && hasReferencePoint) {
            arrowView.setVisibility(View.VISIBLE);
            // The ready flag is set and the bearing listener registered before the reference point
            // is passed on, so the arrow can draw as soon as it is invalidated.
            arrowView.ready = true;
            arrowView.registerBearingListener();
            arrowView.postInvalidate();
            arrowView.setReferencePoint(location);
            // The distance is recomputed on every call, so any change of either point refreshes
            // the text.
            distanceText = StringUtils.getFormattedDistance(
                    getContext(),
                    GeoUtils.distance(location, currentLocation));
            distanceView.setText(distanceText);
            distanceView.setVisibility(View.VISIBLE);
        } else {
            // Unregistering the bearing listener stops the arrow from reacting to bearing updates
            // while it is hidden.
            arrowView.ready = false;
            arrowView.unregisterBearingListener();
            arrowView.postInvalidate();
            arrowView.setVisibility(View.GONE);
            distanceView.setVisibility(View.GONE);
        }
    }

    /**
     * Update the button that marks a location as favorite.
     */
    public final void updateFavoriteButton() {
        // Visibility is applied first, so updateArrowSpaceVisibility called afterwards sees the
        // new button state.
        favoriteButton.setVisibility(showFavorite ? View.VISIBLE : View.GONE);

        favoriteButton.setImageResource(favorite ? favIconActiveRes : favIconRes);

        // The listener is cast without a check; only a LocationFavoriteListener whose locationView
        // is a LocationView may be registered here.
        if (favoriteStatusListener != null) {
            ((LocationView) ((LocationFavoriteListener) favoriteStatusListener).locationView).onFavoriteStatusChanged();
        }
    }

    /**
     * Updates the visibility of the space needed for the arrow and distance views.
     */
    public final void updateArrowSpaceVisibility() {
        // The spacer is shown only when the arrow or distance and the favorite button are visible
        // at the same time.
        boolean hasPositionOrDistance = arrowView.getVisibility() == VISIBLE || distanceView.getVisibility() == VISIBLE;
        boolean hasFavoriteButton = favoriteButton.getVisibility() == VISIBLE;
        ViewUtils.setVisible(arrowSpace, hasPositionOrDistance && hasFavoriteButton);
    }

    /**
     * A null positioning clears the current location and hides the arrow and distance.
     */
    public void setCurrentLocation(GeoPositioning geoPositioning) {
        if (geoPositioning != null) {
            setCurrentLocation(geoPositioning.getPoint());
        } else {
            setCurrentLocation((GeoPoint) null);
        }
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
        updateFavoriteButton();
    }

    /**
     * Setting the listener does not trigger an update; it is first notified on the next
     * updateFavoriteButton call.
     */
    public void setFavoriteStatusChangedListener(FavoriteStatusListener listener) {
        this.favoriteStatusListener = listener;
    }

    public void setLocation(Location location) {
        setLocation(location != null ? location.getGeoPoint() : null);
    }

    public void setShowDirection(boolean showDirection) {
        this.showDirection = showDirection;
        updateArrowAndDistance();
        updateArrowSpaceVisibility();
    }

    public void setShowFavorite(boolean showFavorite) {
        this.showFavorite = showFavorite;
        updateFavoriteButton();
        updateArrowSpaceVisibility();
    }

    public void setLocation(GeoPoint location) {
        // An equal point returns early, but once the stored point is null, setting null again
        // still runs a full update.
        if (this.location != null && this.location.equals(location)) {
            return;
        }
        this.location = location;
        updateArrowAndDistance();
        updateArrowSpaceVisibility();
    }

    public void setCurrentLocation(GeoPoint currentLocation) {
        // An equal position returns early to avoid re-registering the bearing listener and
        // recomputing the distance on every positioning tick.
        if (this.currentLocation != null && this.currentLocation.equals(currentLocation)) {
            return;
        }
        this.currentLocation = currentLocation;
        updateArrowAndDistance();
        updateArrowSpaceVisibility();
    }
}
