/*
 * Builds the tile URL providers for one map mode. When the mode supports offline use, it also
 * starts installing the mode's base package and records its offline settings with the offline map
 * manager. On high-density screens the retina URLs are tried first with 512-pixel tiles; the plain
 * URLs are used when retina is off or gave no provider. Each HostTileProvider rotates through the
 * mode's comma-separated hosts and takes its alpha and zoom limits from the mode.
 * OfflineTileSource tells the installer whether its package file is still missing.
 */
package ellazo;

import android.content.Context;
import android.text.TextUtils;

import de.talnolor.maps.TileUrlProvider;
import de.talnolor.maps.component.MapComponent;
import de.talnolor.maps.pojo.MapMode;
import de.talnolor.maps.pojo.OfflineSupport;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;

public final class MapTileLayers {

    public final Context context;
    public final MapMode mapMode;
    public final MapComponent mapComponent;
    public final boolean retinaEnabled;
    /**
     * Filled in constructor order, with retina providers before plain ones.
     */
    public final ArrayList<TileUrlProvider> tileProviders = new ArrayList<>();

    public MapTileLayers(Context context, MapMode mapMode, MapComponent mapComponent) {
        this.context = context;
        this.mapMode = mapMode;
        this.mapComponent = mapComponent;

        // Holds every z-index handed out so far, so that no two providers share one.
        HashSet zIndices = new HashSet();

        boolean retinaEnabled = TileUrlUtilsKt.isHighDensity(context);

        // Assigned before any provider is made; HostTileProvider.getTileBaseUrl reads this outer
        // field when it scales URLs.
        this.retinaEnabled = retinaEnabled;

        if (retinaEnabled && mapMode.getRetinaUrls().size() > 0) {
            for (int i = 0; i < mapMode.getRetinaUrls().size(); i++) {
                String urlString = (String) mapMode.getRetinaUrls().get(i);
                // Null entries are skipped and use up no z-index.
                if (urlString != null) {
                    String urlTemplate = TileUrlUtilsKt.resolveUrlPlaceholders(urlString);
                    int tileSize = 512;
                    // Example: with no providers yet the first index is 0.01, the next 1.01, then
                    // 2.01; the loop repeats only if that value is already taken.
                    float zIndex = (float) tileProviders.size();
                    // pick a z-index that no other layer uses yet
                    do {
                        zIndex += 0.01f;
                    } while (zIndices.contains(Float.valueOf(zIndex)));
                    zIndices.add(Float.valueOf(zIndex));
                    tileProviders.add(new HostTileProvider(zIndex, tileSize, urlTemplate));
                }
            }
        }

        // Runs when retina is off, or when it is on but added no provider, e.g. because every
        // retina entry was null.
        if ((!retinaEnabled || tileProviders.isEmpty()) && mapMode.getUrls().size() > 0) {
            for (int i = 0; i < mapMode.getUrls().size(); i++) {
                String urlString = (String) mapMode.getUrls().get(i);
                if (urlString != null) {
                    String urlTemplate = TileUrlUtilsKt.resolveUrlPlaceholders(urlString);
                    int tileSize = 256;
                    // Plain URLs stay at 256 pixels unless the screen is high-density and the
                    // template carries a scale placeholder.
                    if (retinaEnabled && TileUrlUtilsKt.hasScalePlaceholder(urlTemplate)) {
                        tileSize = 512;
                    }
                    float zIndex = (float) tileProviders.size();
                    do {
                        zIndex += 0.01f;
                    } while (zIndices.contains(Float.valueOf(zIndex)));
                    zIndices.add(Float.valueOf(zIndex));
                    tileProviders.add(new HostTileProvider(zIndex, tileSize, urlTemplate));
                }
            }
        }

        // Without offline support no installer starts and nothing is registered with the manager.
        if (mapMode.getOfflineSupport() != null) {
            MapTileLayers.OfflineTileSource offlineTileSource = new OfflineTileSource();
            new OfflinePackageInstaller(context, null, offlineTileSource).start();
            OfflineMapManager manager = OfflineMapManager.getInstance();
            String id = mapMode.getId();
            OfflineSupport offlineSupport = mapMode.getOfflineSupport();
            // Keyed by mode id, so a later layer set for the same mode replaces this entry.
            manager.offlinePackages.put(id, offlineSupport);
        }
    }

    /**
     * Serves tile URLs for one URL template and spreads requests over the mode's hosts; the mode,
     * context and retina flag are read from the enclosing instance.
     */
    public final class HostTileProvider implements TileUrlProvider {
        /**
         * Starts false, so getTileUrl returns null until setEnabled(true) is called.
         */
        public boolean enabled;
        /**
         * Starts at -1 so that the first rotation selects index 0.
         */
        public int index;
        public final ArrayList urls;
        public final float zIndex;
        public final int size;

        public HostTileProvider(float zIndex, int size, String tileUrlTemplate) {
            this.index = -1;
            this.urls = new ArrayList();
            this.zIndex = zIndex;
            this.size = size;
            String hostsString = mapMode.getHosts();
            // A null or empty hosts string leaves the template itself as the only URL.
            String[] hosts = hostsString != null ? TextUtils.isEmpty(hostsString) ? null : hostsString.split(",") : null;
            if (hosts != null) {
                for (String host : hosts) {
                    // Each host fills the host placeholder, giving one URL per host in list order.
                    String hostUrl = TileUrlUtilsKt.replacePlaceholder(tileUrlTemplate, "host", host);
                    this.urls.add(hostUrl);
                }
            } else {
                this.urls.add(tileUrlTemplate);
            }
        }

        /**
         * Round robin over urls: with three hosts, successive calls use 0, 1, 2, 0. The chosen URL
         * then gets its tile coordinate placeholders replaced and retina scale applied, and is
         * resolved against the context.
         */
        @Override
        public String getTileBaseUrl() {
            // rotate through the configured hosts
            this.index = (this.index + 1) % this.urls.size();
            String tileBaseUrl = (String) this.urls.get(this.index);
            String withTileCoordinates = TileUrlUtilsKt.replaceTileCoordinates(tileBaseUrl);
            String withScale = TileUrlUtilsKt.applyScale(withTileCoordinates, retinaEnabled);
            return UrlResolver.resolveUrl(context, withScale);
        }

        @Override
        public String getID() {
            return mapMode.getId();
        }

        @Override
        public boolean isOnlyOnline() {
            return false;
        }

        /**
         * Null unless the mode supports offline use; otherwise it is the manager's path for this
         * mode id.
         */
        @Override
        public String getOfflineUrl() {
            String offlinePath = null;
            if (mapMode.getOfflineSupport() != null) {
                offlinePath = OfflineMapManager.getInstance().getOfflinePath(context, mapMode.getId());
            }
            return offlinePath;
        }

        @Override
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * The mode's alpha is a percentage: 75 gives 0.75, and no value gives a fully opaque 1.0.
         */
        @Override
        public float getAlpha() {
            Integer alphaPercent = mapMode.getAlpha();
            float alpha = 1.0f;
            if (alphaPercent != null) {
                alpha = ((float) alphaPercent.intValue()) / 100.0f;
            }
            return alpha;
        }

        /**
         * Takes the lower of the offline and mode maxima. For example, 16 and 18 give 16; with
         * neither set the result is Integer.MAX_VALUE.
         */
        @Override
        public int getMaxZoomlevel() {
            int maxZoomOffline = Integer.MAX_VALUE;
            if (mapMode.getOfflineSupport() != null && mapMode.getOfflineSupport().getMaxZoomlevel() != null) {
                maxZoomOffline = (int) mapMode.getOfflineSupport().getMaxZoomlevel();
            }
            if (mapMode.getMaxZoomlevel() != null) {
                maxZoomOffline = Math.min(maxZoomOffline, (int) mapMode.getMaxZoomlevel());
            }
            return maxZoomOffline;
        }

        /**
         * Takes the higher of the offline and mode minima. For example, 5 and 8 give 8; with
         * neither set the result is Integer.MIN_VALUE.
         */
        @Override
        public int getMinZoomlevel() {
            int minZoom = Integer.MIN_VALUE;
            if (mapMode.getOfflineSupport() != null && mapMode.getOfflineSupport().getMinZoomlevel() != null) {
                minZoom = (int) mapMode.getOfflineSupport().getMinZoomlevel();
            }
            if (mapMode.getMinZoomlevel() != null) {
                minZoom = Math.max(minZoom, (int) mapMode.getMinZoomlevel());
            }
            return minZoom;
        }

        /**
         * Tiles are square, so width and height both return size.
         */
        @Override
        public int getTileWidth() {
            return this.size;
        }

        @Override
        public int getTileHeight() {
            return this.size;
        }

        /**
         * x, y and zoom are filled into a freshly rotated base URL; a result that is not a valid
         * URL gives null rather than an exception.
         */
        @Override
        public URL getTileUrl(int x, int y, int zoom) {
            if (!enabled) {
                return null;
            }
            String baseUrl = getTileBaseUrl();
            String url = TileUrlUtilsKt.applyTileCoordinates(x, y, zoom, baseUrl);
            try {
                return new URL(url);
            } catch (MalformedURLException e) {
                return null;
            }
        }

        @Override
        public float getZIndex() {
            return zIndex;
        }
    }

    /**
     * Describes the mode's base package to the offline installer; no package URL, version or
     * checksum is supplied, and those return null, -1 and null.
     */
    public final class OfflineTileSource implements OfflinePackageInstaller.Callback {

        public File file;

        /**
         * file stays null when there is no base package, which makes needsInstall return false.
         */
        public OfflineTileSource() {
            String basePackage = getBasePackage();
            if (!TextUtils.isEmpty(basePackage)) {
                File extDir = context.getExternalFilesDir("tiles");
                this.file = new File(extDir, basePackage);
            }
        }

        /**
         * True only when a package file is expected but is not yet on disk.
         */
        @Override
        public boolean needsInstall() {
            return file != null && !file.exists();
        }

        /**
         * Empty when the mode has no offline support.
         */
        @Override
        public String getBasePackage() {
            String basePackage = "";
            if (mapMode.getOfflineSupport() != null) {
                basePackage = mapMode.getOfflineSupport().getBasePackage();
            }
            return basePackage;
        }

        @Override
        public String getPackageUrl() {
            return null;
        }

        @Override
        public int getPackageVersion() {
            return -1;
        }

        @Override
        public String getPackageChecksum() {
            return null;
        }
    }
}
