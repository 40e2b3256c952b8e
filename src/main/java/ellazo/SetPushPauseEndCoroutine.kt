/*
 * Extends PushPauseManager to keep a stored push abo's pause limit in step: it clears the limit,
 * or fetches it from the subscription backend and stores it, returning Failure only when no limit
 * comes back.
 */
package ellazo

import de.talnolor.android.R
import de.talnolor.data.push.PushRepository
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.utils.Text

suspend fun PushPauseManager.setPushPauseEnd(push: PushRepository, pushId: String, pauseUntilEnd: Boolean) : PushPauseManager.PauseResult {
  if (!push.dao.hasAbo(pushId))
    return PushPauseManager.PauseResult.Idle
  if (!pauseUntilEnd) {
    push.dao.updatePauseLimit(pushId, null)
    return PushPauseManager.PauseResult.Idle
  }
  // Only the first abo returned for this id is read, so an empty result also gives the failure
  // below.
  val newPauseLimit = TalnolorSubscriptionRequest.getSubscriptionDetails(
    context,
    PushRegistrationHandler.getInstance().getUserId(context),
    arrayListOf(pushId)
  ).pushAbos.firstOrNull()?.pauseLimit
  if (newPauseLimit == null) {
    return PushPauseManager.PauseResult.Failure(Text.FromResource(R.string.haf_error_push_snooze_today_failed))
  } else {
    push.dao.updatePauseLimit(pushId, newPauseLimit)
  }
  return PushPauseManager.PauseResult.Idle
}
