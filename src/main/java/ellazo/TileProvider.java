/*
 * Schedules tile loads on a fixed-size thread pool. Each enqueue adds a coordinate to the pending
 * set and submits one worker from createTask. Each TileLoader worker repeatedly claims a pending
 * tile that is not already in progress, loads it, removes it from both collections and reports to
 * the listener. It stops when no unclaimed tile remains. pending is synchronized on itself, while
 * inProgress is a concurrent queue.
 */
package ellazo;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import de.talnolor.app.MainConfig;

import java.net.UnknownHostException;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class TileProvider {

	public final int threadCount;
	public final Context context;
	public ExecutorService executor;
	public final LinkedHashSet<TileCoordinate> pending;
	public final ConcurrentLinkedQueue<TileCoordinate> inProgress = new ConcurrentLinkedQueue();
	public BitmapTileCache tileSource;
	public final TileListener listener;

	public TileProvider(
			Context context,
			int threadCount,
			TileListener tileListener,
			BitmapTileCache tileSource
	) {

		this.executor = Executors.newFixedThreadPool( threadCount, new BackgroundThreadFactory() );
		this.context = context;
		this.threadCount = threadCount;
		this.listener = tileListener;
		this.tileSource = tileSource;
		pending = new LinkedHashSet();
	}

	public int getMaxZoom() {

		// With a tile source set, its rows field is returned; otherwise the configured value,
		// defaulting to 22.
		return tileSource != null
				? tileSource.rows
				: MainConfig.instance.getInt( "TILES_MAXIMUM_ZOOMLEVEL", 22 );
	}

	public int getMinZoom() {

		// With a tile source set, its tileSize field is returned; otherwise the configured value,
		// defaulting to 0.
		return tileSource != null
				? tileSource.tileSize
				: MainConfig.instance.getInt( "TILES_MINIMUM_ZOOMLEVEL", 0 );
	}

	public final void enqueue( final TileCoordinate tile ) {

		synchronized (pending) {
			pending.add( tile );
		}
		try {
			// The pool is rebuilt if the field has been cleared. A terminated pool gets no task,
			// so the tile waits in pending for an already running worker to pick it up.
			if (executor == null) {
				executor = Executors.newFixedThreadPool( threadCount, new BackgroundThreadFactory() );
			}
			if (!executor.isTerminated()) {
				executor.execute( createTask() );
			}
		} catch (Exception ex) {
			ex.getClass().toString();
			ex.getMessage();
		}
	}

	public abstract Runnable createTask();

	public void setTileSource( final BitmapTileCache tileSource ) {

		// Rejects null, so an existing source is never replaced by null through this method.
		if (tileSource == null) {
			throw new IllegalArgumentException( "the tilesource can not be null" );
		}
		this.tileSource = tileSource;
	}

	@Override
	public final boolean equals( final Object obj ) {

		// Two providers are equal when their simple class names match and their tile sources are
		// equal.
		return obj instanceof TileProvider
				&& getClass().getSimpleName().equals( obj.getClass().getSimpleName() )
				&& tileSource.equals( ((TileProvider) obj).tileSource );
	}

	@Override
	public final int hashCode() {

		int hash = getClass().hashCode();
		// Combines the tile source hash multiplied by 17 with the class hash.
		return tileSource.hashCode() * 17 + hash;
	}

	/**
	 * Worker that drains pending tiles one at a time until none is left unclaimed.
	 */
	public abstract class TileLoader implements Runnable {

		public final Context context;

		public TileLoader( final Context context ) {

			this.context = context;
		}

		@Override
		public final void run() {

			while (true) {
				BitmapDrawable bitmapDrawable = null;
				TileCoordinate tile;
				synchronized (pending) {
					Iterator<TileCoordinate> iterator = pending.iterator();
					tile = null;
					// The scan keeps the last unclaimed tile in iteration order. With pending A,
					// B, C and A in progress, C is chosen. A concurrent-modification error
					// restarts the scan unless a tile was already found.
					while (iterator.hasNext()) {
						try {
							final TileCoordinate temp = iterator.next();
							if (!inProgress.contains( temp )) {
								tile = temp;
							}
							continue;
						} catch (final ConcurrentModificationException ex) {
							if (tile != null) {
								break;
							}
							iterator = pending.iterator();
						}
					}
					if (tile != null) {
						// The tile is claimed inside the pending lock, where the in-progress check
						// was also made, so two workers cannot pick the same tile.
						inProgress.add( tile );
					}
				}
				// When no unclaimed tile is found, this worker stops.
				if (tile == null) {
					break;
				}
				try {
					bitmapDrawable = loadTile( tile );
				} catch (final UnknownHostException uhe) {
					// An unknown host drops every pending and in-progress tile, which stops
					// further loads. The current tile is still reported done below.
					Log.e( "TileProviderModule", "Tile loader can't continue: " + uhe.getMessage() );
					synchronized (pending) {
						pending.clear();
					}
					inProgress.clear();
				} catch (final Throwable th) {
					Log.e( "TileProviderModule", "Error loading tile " + tile, th );
				}
				// A failed or null load is reported done without a drawable.
				if (bitmapDrawable == null) {
					synchronized (pending) {
						pending.remove( tile );
					}
					inProgress.remove( tile );
					listener.onTileDone( tile, TileProvider.this );
				} else {
					synchronized (pending) {
						pending.remove( tile );
					}
					inProgress.remove( tile );
					listener.onTileLoaded( tile, bitmapDrawable );
					// A stale tile is shown and reported done so that it can be requested again.
					if (TileDrawables.isStale( bitmapDrawable )) {
						listener.onTileDone( tile, TileProvider.this );
					}
				}
			}
		}

		/**
		 * An UnknownHostException thrown here clears the whole queue; any other throwable skips
		 * only this tile.
		 */
		public abstract BitmapDrawable loadTile(TileCoordinate tile) throws UnknownHostException;
	}
}
