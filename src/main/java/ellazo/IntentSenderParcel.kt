/*
 * Carries an IntentSender, its optional fill-in Intent and two flag integers across a Parcel.
 * writeToParcel and createFromParcel must keep the same order: sender, intent, mask, values. A
 * change to one side shifts every later read.
 */
package ellazo

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable-Daten eines IntentSender.
 * @param intentSender Der Intent Sender
 * @param intent Der Intent der zum Intent Sender gehört
 * @param flagsMask Der Flag Bitmaske
 * @param flagsValues Die Flags
 */
@SuppressLint("BanParcelableUsage")
class IntentSenderParcel(val intentSender: IntentSender, val intent: Intent?, val flagsMask: Int, val flagsValues: Int): Parcelable {
    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(intent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    companion object CREATOR : Parcelable.Creator<IntentSenderParcel> {
        override fun createFromParcel(inParcel: Parcel): IntentSenderParcel {
            // The sender is required, and a null read throws here. The intent that follows may
            // come back null.
            val sender = inParcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!
            val intent = inParcel.readParcelable<Intent>(Intent::class.java.classLoader)
            val flagsMask = inParcel.readInt()
            val flagsValues = inParcel.readInt()
            return IntentSenderParcel(sender, intent, flagsMask, flagsValues)
        }

        /**
         * Gives a typed array of empty slots for the framework to fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<IntentSenderParcel>(size)
    }

}
