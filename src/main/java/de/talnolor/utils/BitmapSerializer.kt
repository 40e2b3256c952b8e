/*
 * Converts bitmaps to and from text: serializing compresses to PNG and Base64-encodes the bytes as
 * one string, and deserializing reverses both steps.
 */
package de.talnolor.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.io.ByteArrayOutputStream

// Serializes a bitmap as a Base64 encoded PNG string.
class BitmapSerializer : KSerializer<Bitmap> {
    override val descriptor = PrimitiveSerialDescriptor("Bitmap", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Bitmap) {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality hint of 100 matters only for lossy formats.
        value.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        // The DEFAULT flag inserts line breaks into the output, and decoding with DEFAULT accepts
        // them.
        val base64 = Base64.encodeToString(byteArray, Base64.DEFAULT)
        encoder.encodeString(base64)
    }

    override fun deserialize(decoder: Decoder): Bitmap {
        val base64 = decoder.decodeString()
        val byteArray = Base64.decode(base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
    }

}
