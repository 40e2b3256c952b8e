package de.talnolor.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * The messages of a product, stop or journey as a list of TalnolorMessage.
 */
class MessageListSerializer : KSerializer<List<TalnolorMessage>> by ListSerializer(TalnolorMessage.MessageSerializer)
