/*
 * Produces map tiles for one layer by filling in that layer's URL template. The constructor
 * chooses a high- or normal-density template and splits the layer's comma-separated host list.
 * setLayers joins the selected sub-layers into layerParam and fires onShown or onHidden when the
 * value changes. getTileUrl checks the zoom bounds and the enabled flag, then builds the URL
 * through getTileBaseUrl. No URL is produced until setLayers has given a non-empty selection and
 * setEnabled(true) has been called.
 */
package ellazo;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import de.talnolor.maps.TileUrlProvider;
import de.talnolor.maps.pojo.BaseHaitiLayer;

import java.net.URL;
import kotlin.jvm.functions.Function1;
import java.util.Set;

public final class HaitiTileUrlProvider implements TileUrlProvider {

    public final BaseHaitiLayer layer;
    public final Context context;
    public final String baseUrl;
    public boolean hiDpi;
    @Nullable public String[] hosts;
    public String layerParam;
    /**
     * Next entry in hosts to use; getTileBaseUrl advances it round-robin on each call.
     */
    public int hostIndex = 0;
    public boolean enabled;
    public float zIndex = 1000;

    // Callbacks for a non-empty and for an empty layer selection
    public final Function1<TileUrlProvider, kotlin.Unit> onShown;
    public final Function1<TileUrlProvider, kotlin.Unit> onHidden;

    public HaitiTileUrlProvider(Context context, BaseHaitiLayer layer, Function1<TileUrlProvider, kotlin.Unit> onShown, Function1<TileUrlProvider, kotlin.Unit> onHidden) {
        this.layer = layer;
        this.context = context;
        this.onShown = onShown;
        this.onHidden = onHidden;
        hiDpi = TileUrlUtilsKt.isHighDensity(context);
        String url = TileUrlUtilsKt.getLayerUrl(this.layer, hiDpi);
        // On a dense screen whose layer has no high-density template, the normal template is used
        // instead. hiDpi stays true only if that template can be scaled, so the 512-pixel tile
        // size still matches what the server returns.
        if (hiDpi && url.isEmpty()) {
            // no high density url, use the default one
            url = TileUrlUtilsKt.getLayerUrl(this.layer, false);
            if (!TileUrlUtilsKt.hasScalePlaceholder(url)) {
                // the default url can't be scaled
                hiDpi = false;
            }
        }
        baseUrl = url;

        String hosts = this.layer.getHosts();
        // Entries are not trimmed: "a, b" yields "a" and " b".
        if (hosts != null && !TextUtils.isEmpty(hosts)) {
            this.hosts = hosts.split(",");
        }
    }

    public final void setLayers(Set<String> layers) {
        StringBuilder stringBuilder = new StringBuilder();
        String separator = "";
        for (String layer : layers) {
            // The separator is written before every element except the first. {"bus","tram"}
            // becomes "bus+tram", and an empty set becomes "".
            stringBuilder.append(separator).append(layer);
            separator = "+";
        }
        // layerParam starts as null, so even a first call with an empty set stores "" and fires
        // onHidden. Repeating the same selection fires nothing.
        if (!stringBuilder.toString().equals(layerParam)) {
            layerParam = stringBuilder.toString();
            // An empty selection runs onHidden, a non-empty one onShown.
            if (TextUtils.isEmpty(layerParam)) {
                onHidden.invoke(this);
            } else {
                onShown.invoke(this);
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof HaitiTileUrlProvider) {
            // Two providers count as equal when their layer ids have the same hash.
            return hashCode() == obj.hashCode();
        }
        return super.equals(obj);
    }

    @Override
    public final int getMaxZoomlevel() {
        // Imposes no zoom limit of its own; the layer's own limits are checked in getTileUrl.
        return Integer.MAX_VALUE;
    }

    @Override
    public final int getMinZoomlevel() {
        return Integer.MIN_VALUE;
    }

    @Override
    public final float getAlpha() {
        return layer.getAlphaValue();
    }

    @Override
    public final String getID() {
        return layer.getId();
    }

    @Override
    public final float getZIndex() {
        return zIndex;
    }

    @Override
    public final int hashCode() {
        return layer.getId().hashCode();
    }

    @Nullable
    @Override
    public final String getTileBaseUrl() {
        // With no sub-layer selected there is no URL, so getTileUrl returns null.
        if (TextUtils.isEmpty(layerParam)) {
            return null;
        }
        String url = UrlResolver.resolveUrl(context, baseUrl);
        url = TileUrlUtilsKt.applyScale(url, hiDpi);
        url = TileUrlUtilsKt.replacePlaceholder(url, "layer", layerParam);
        if (hosts != null) {
            // Hosts are used in turn: with hosts a, b, c, successive calls use a, b, c, a.
            String host = hosts[hostIndex];
            hostIndex = (hostIndex + 1) % hosts.length;
            url = TileUrlUtilsKt.replacePlaceholder(url, "host", host);
        }
        url = TileUrlUtilsKt.replaceTileCoordinates(url);
        return url;
    }

    @Override
    public final String getOfflineUrl() {
        return null;
    }

    @Override
    public final URL getTileUrl(int zoom, int xPosition, int yPosition) {
        // A null layer limit means unbounded on that side. With a max of 18, zoom 19 returns null,
        // as does any zoom while disabled.
        if ((layer.getMaxZoomlevel() != null && zoom > layer.getMaxZoomlevel())
                || (layer.getMinZoomlevel() != null && zoom < layer.getMinZoomlevel())
                || !enabled) {
            return null;
        }

        final String baseUrl = getTileBaseUrl();
        if (baseUrl == null) {
            return null;
        }
        try {
            final String urlString = TileUrlUtilsKt.applyTileCoordinates(xPosition, yPosition, zoom, baseUrl);
            return new URL(urlString);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final int getTileWidth() {
        // Dense mode uses 512-pixel tiles to match the scaled template; otherwise tiles are 256.
        return hiDpi ? 512 : 256;
    }

    @Override
    public final int getTileHeight() {
        return hiDpi ? 512 : 256;
    }

    @Override
    public final boolean isOnlyOnline() {
        return layer.getOnlyOnline();
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
