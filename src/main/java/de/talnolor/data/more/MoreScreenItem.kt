/*
 * One more screen entry with optional texts and icon, an action type defaulting to SCREEN with its
 * target, and an enabled flag.
 */
package de.talnolor.data.more

data class MoreScreenItem(var title: String? = null, var desc: String? = null, var icon: String? = null,
                          var actionType: MoreActionType = MoreActionType.SCREEN, var actionTarget: String? = null, var actionTargetRes: String? = null,
                          var extBrowser: Boolean? = false, var enabled: Boolean = true)
