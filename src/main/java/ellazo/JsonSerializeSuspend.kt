/*
 * Captures a value, serializer and charset, then on invoke streams the value as JSON into the
 * given scope.
 */
package ellazo

import java.nio.charset.Charset
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.KSerializer

class JsonSerializeSuspend(
        private val json: KotlinxSerializationJsonExtensions,
        private val value: Any?,
        private val serializer: KSerializer<*>,
        private val charset: Charset
) {

        suspend operator fun invoke(scope: FlowWriteScope) {
            // Precondition: value must be a Flow, or the cast throws.
            @Suppress("UNCHECKED_CAST")
            json.writeFlow(value as Flow<*>, serializer as KSerializer<Any?>, charset, scope)
        }
    }
