package ellazo

import android.content.DialogInterface

/**
 * A screen that asks for initials; its result handler is dismissed once a result is in.
 */
interface InitialsHost {
    val resultHandler: DialogInterface
}
