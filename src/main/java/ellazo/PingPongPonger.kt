/*
 * Answers each incoming websocket ping with a pong carrying the same payload, until the ping
 * channel is closed and consumed.
 */
package ellazo

import io.ktor.websocket.Frame
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach

private suspend fun pingPongPonger(
  incoming: ReceiveChannel<Frame.Ping>,
  pongChannel: SendChannel<Frame.Pong>,
) {
  incoming.consumeEach { ping ->
    gk0.a.b("Received ping message, sending pong message")
    pongChannel.send(Frame.Pong(ping.data, vi4.b))
  }
}
