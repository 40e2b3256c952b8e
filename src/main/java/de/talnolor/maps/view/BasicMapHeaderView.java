package de.talnolor.maps.view;

import android.view.View;

/**
 * Abstract base type for map header views; it adds no members.
 */
public abstract class BasicMapHeaderView extends View {
}
