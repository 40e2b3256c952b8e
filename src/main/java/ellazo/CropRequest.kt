/*
 * Value holder that pairs crop options with a Uri, with equality, hash and text form covering
 * both.
 */
package ellazo

import android.net.Uri

class CropRequest (
    @JvmField val cropImageOptions: CropOptions,
) {
    @JvmField val uri: Uri? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CropRequest) return false
        if (uri != other.uri) return false
        if (cropImageOptions != other.cropImageOptions) return false

        return true
    }

    override fun hashCode(): Int {
        // With uri null the seed is 0, so the hash is just cropImageOptions.hashCode().
        var result = uri?.hashCode() ?: 0
        result = 31 * result + cropImageOptions.hashCode()
        return result
    }

    override fun toString(): String {
        return "CropImageContractOptions(uri=$uri, cropImageOptions=$cropImageOptions)"
    }
}
