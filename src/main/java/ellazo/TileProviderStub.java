/*
 * Binder stub for a tile-provider delegate interface. It decodes tile requests from incoming
 * Parcels, asks getTile for the image and writes the result into the reply.
 */
package ellazo;

import android.os.Parcel;

public abstract class TileProviderStub extends BinderStub implements TileProviderDelegate {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    public TileProviderStub() {
        super("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
    }

    @Override
    public final boolean dispatchTransact(int transactionCode, Parcel in, Parcel out) {
        if (transactionCode == 1) {
            // Arguments are read in the order x, y, zoom, and enforceNoDataAvail then checks that
            // no extra data follows.
            int x = in.readInt();
            int y = in.readInt();
            int zoom = in.readInt();
            ParcelReader.enforceNoDataAvail(in);
            TileImage tileImage = ((MapTileProvider) this).getTile(x, y, zoom);
            out.writeNoException();
            // The reply carries 0 for no tile, or 1 followed by the tile's own Parcel form, so the
            // reader must check the flag before reading a tile.
            if (tileImage == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                tileImage.writeToParcel(out, 1);
            }
            return true;
        }
        // Any other code is reported as unhandled.
        return false;
    }
}
