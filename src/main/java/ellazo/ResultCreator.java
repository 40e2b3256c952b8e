/*
 * Rebuilds a ClientRecord from a parcel of tagged fields that ends at the length given in its
 * header. Also allocates ClientRecord arrays of a requested size.
 */
package ellazo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ResultCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel( final Parcel parcel ) {

		int end = ParcelUtils.readHeader(parcel);
		RecordList emptyRecords = EmptyRecords.INSTANCE;
		List list = EmptyLists.EMPTY;
		// Fields missing from the parcel keep these defaults: zero for the ints, null for the
		// strings and parent, and the shared empty list.
		int i = 0;
		int i2 = i;
		int i3 = i2;
		String str = null;
		String str2 = null;
		String str3 = null;
		ClientRecord parent = null;
		while (parcel.dataPosition() < end) {
			int readInt = parcel.readInt();
			// The low 16 bits of each header are the field id. The whole header is passed to the
			// reader so it can find the field's size. Unrecognized ids are skipped.
			switch ((char) readInt) {
				case 1:
					i = ParcelUtils.readInt(parcel, readInt);
					break;
				case 2:
					i2 = ParcelUtils.readInt(parcel, readInt);
					break;
				case 3:
					str = ParcelUtils.readString(parcel, readInt);
					break;
				case 4:
					str2 = ParcelUtils.readString(parcel, readInt);
					break;
				case 5:
					i3 = ParcelUtils.readInt(parcel, readInt);
					break;
				case 6:
					str3 = ParcelUtils.readString(parcel, readInt);
					break;
				case 7:
					parent = ParcelUtils.readParcelable(parcel, readInt, ClientRecord.CREATOR);
					break;
				case 8:
					list = ParcelUtils.readTypedList(parcel, readInt, FeatureRecord.CREATOR);
					break;
				default:
					ParcelUtils.skipUnknownField(parcel, readInt);
					break;
			}
		}
		ParcelUtils.ensureAtEnd(parcel, end);
		// The constructor takes field 5 after the three strings, so its argument order differs
		// from the tag order.
		return new ClientRecord(i, i2, str, str2, str3, i3, list, parent);
	}

	@Override
	public final Object[] newArray( final int size ) {
		return new ClientRecord[size];
	}
}
