package ellazo

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import kotlin.Unit

object JsonContentNegotiation : (ContentNegotiation.Config) -> Unit {
    override fun invoke (config: ContentNegotiation.Config) {
        // The shared JsonCodec instance is used, so HTTP bodies follow the same JSON settings as
        // the rest of the code.
        val jSON2 = JsonCodec.jSON2
        config.register(
                ContentType.Application.Json,
                KotlinxSerializationConverter(jSON2))
    }

}
