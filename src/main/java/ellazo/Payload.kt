package ellazo

/** What a [PayloadReceiver] is handed (DispatchRunnable4's kind 0). */
interface Payload
