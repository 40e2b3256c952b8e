/*
 * Retrofit converter that writes a value as JSON through the given Gson type adapter and returns
 * the bytes as a request body typed as UTF-8 JSON.
 */
package ellazo

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonWriter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.OutputStreamWriter
import java.nio.charset.Charset

internal class GsonRequestBodyConverter<T> (private val gson: Gson, private val adapter: TypeAdapter<T>) : Converter<T, RequestBody>
{
    companion object {
        val MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()

        private val UTF_8: Charset = Charset.forName("UTF-8")
    }

    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        // The bytes are written as UTF-8 so that they match the charset declared in MEDIA_TYPE.
        val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
        val jsonWriter: JsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing flushes the writer chain into the buffer; reading the buffer before this could
        // miss characters still held by the writers.
        jsonWriter.close()
        val content = buffer.readByteString()
        return content.toRequestBody(MEDIA_TYPE)
    }
}
