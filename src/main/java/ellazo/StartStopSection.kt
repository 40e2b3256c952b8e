package ellazo

import de.talnolor.data.Stop

/** First row of the kids' journey list: the stop where the trip starts (view type 0). */
class StartStopSection(stop: Stop, formatter: KidsFormatter, cancelStyle: Boolean) : StopSection(stop, 0, formatter, cancelStyle)
