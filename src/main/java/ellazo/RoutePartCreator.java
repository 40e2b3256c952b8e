/*
 * Reads a RoutePart from a parcel of tagged fields. Each field is filled according to its id until
 * the end given in the header, and unrecognized ids are skipped.
 */
package ellazo;

import android.os.Parcel;
import android.os.Parcelable;

public final class RoutePartCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel( Parcel parcel ) {

		int end = ParcelUtils.readHeader(parcel);
		SettingsParcelable settingsParcelable = null;
		// Fields missing from the parcel stay false, zero or null.
		boolean z = false;
		boolean z2 = false;
		int[] firstArray = null;
		int value = 0;
		int[] secondArray = null;
		while (parcel.dataPosition() < end) {
			int i = parcel.readInt();
			switch ((char) i) {
				case 1:
					settingsParcelable = ParcelUtils.readParcelable( parcel, i, SettingsParcelable.CREATOR );
					break;
				case 2:
					z = ParcelUtils.readBoolean( parcel, i );
					break;
				case 3:
					z2 = ParcelUtils.readBoolean( parcel, i );
					break;
				case 4:
					// An array field carries a byte size, and a size of zero means null. Otherwise
					// the array is read and the position moved to start plus size, so the next
					// field is found at its declared offset.
					int firstSize = ParcelUtils.readSize( parcel, i );
					int firstStart = parcel.dataPosition();
					if (firstSize == 0) {
						firstArray = null;
					} else {
						firstArray = parcel.createIntArray();
						parcel.setDataPosition( firstStart + firstSize );
					}
					break;
				case 5:
					value = ParcelUtils.readInt( parcel, i );
					break;
				case 6:
					// Uses the same layout as field 4.
					int secondSize = ParcelUtils.readSize( parcel, i );
					int secondStart = parcel.dataPosition();
					if (secondSize == 0) {
						secondArray = null;
					} else {
						secondArray = parcel.createIntArray();
						parcel.setDataPosition( secondStart + secondSize );
					}
					break;
				default:
					ParcelUtils.skipUnknownField( parcel, i );
					break;
			}
		}
		ParcelUtils.ensureAtEnd( parcel, end );
		// Constructor arguments follow the tag order 1 through 6.
		return new RoutePart( settingsParcelable, z, z2, firstArray, value, secondArray );
	}

	@Override
	public final Object[] newArray( int i ) {

		return new RoutePart[i];
	}
}
