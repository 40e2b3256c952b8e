package ellazo

import kotlinx.serialization.json.JsonElement
import kotlin.Unit

suspend fun JsonTreeReader.readDeepRecursive(scope: DeepRecursiveScope<Unit, JsonElement>) : JsonElement
{
    val read : Byte = lexer.peekNextToken()
    // token codes: 6 opens an object, 8 opens an array, 1 and 0 are plain values
    return when(read.toInt())
    {
        6 -> readObject(scope)
        8 -> readArray()
        1 -> {
            readValue(true)
        }
        0 -> {
            readValue(false)
        }
        else -> {
            lexer.fail("Can't begin reading element, unexpected token")
        }
    }
}
