package ellazo

import android.graphics.drawable.Drawable

/**
 * One of the kids' planner's avatars: its picture and the image name it was made from (none for
 * the fallback picture).
 */
class Avatar(val drawable: Drawable, val name: String?)
