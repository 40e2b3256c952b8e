package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ellazo.Connection;

/**
 * The Class ProductsView.<br/>
 * May show all the products of a connection.
 */
public abstract class ProductsView extends View {

    /** The connection. */
    public Connection connection = null;

    /** The connection id. */
    public int connectionId = -1;

    public ProductsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductsView(Context context, AttributeSet attrs, int defStyle) {
        // defStyle is passed on to View.
        super(context, attrs, defStyle);
    }

    /**
     * Sets the connection to show.
     *
     * @param conn         the connection.
     * @param connectionId the connection id
     */
    public void setConnection(Connection conn, int connectionId) {
        connection = conn;
        this.connectionId = connectionId;
        // reload runs before invalidate so the redraw uses data for the new connection.
        reload();
        invalidate();
    }

    /**
     * Gets the item count.
     *
     * @return the item count
     */
    public abstract int getItemCount();

    /**
     * Sets the progress.
     *
     * @param duration the duration
     * @param walklen  the walklen
     */
    public void setProgress(int duration, int walklen) {}

    /**
     * Reload the {@link Connection} parts of the view for the new selected
     * connection in {@link #setConnection(Connection, int) }.
     */
    public abstract void reload();

}
