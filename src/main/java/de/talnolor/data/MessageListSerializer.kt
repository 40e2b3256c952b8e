/*
 * Serializes message lists, passing each message through MessageSerializer.
 */
package de.talnolor.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

class MessageListSerializer : KSerializer<List<TalnolorMessage>> by ListSerializer(TalnolorMessage.MessageSerializer)
