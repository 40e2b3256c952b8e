/*
 * Runs one UI update chosen by the kind code on the object passed as data: kind 0 settles a swiped
 * history row back to rest, kind 1 refreshes a connection details screen, and any other kind
 * toggles a flag on an overview adapter's footer node. Kind 1 does most of the work, filling the
 * sot hint, header, quick actions with subscription messages, offline hint, message lists and
 * alternatives button from the screen's current connection and configuration flags. None of the
 * kind 1 steps run when the screen has no current connection.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.history.History
import de.talnolor.navigation.NavigationManagerProvider
import de.talnolor.ui.history.view.LocationHistoryItemView
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.utils.ConcurrencyUtils
import de.talnolor.utils.StringUtils
import de.talnolor.utils.setVisible
import de.talnolor.utils.isItTrue
import java.util.LinkedList

class FailureRunnable(val kind: Int, val data: Any) : Runnable {

     /**
      * Kinds 0 and 1 are matched exactly; every other value, not just 2, takes the footer path,
      * and each branch casts data, so a mismatched object throws ClassCastException.
      */
     override fun run() {
          when (kind) {
               0 -> {
                    var historyItemView = data as LocationHistoryItemView.Listener

                    // The deletion failed: the swiped row slides back.
                    historyItemView.outer.settleToRest()
               }
               1 -> {
                    val screen = data as ConnectionDetailsScreen

                    val connection = screen.currentConnection

                    // skip if no connection present
                    if (connection != null) {
                         // The sot hint is updated only when the holder and its view both exist;
                         // otherwise this block is skipped and the later steps still run.
                         val sotHint = screen.sotHintHolder
                         if (sotHint != null) {
                              val sotView = sotHint.view
                              if (sotView != null) {
                                   val info = sotHint.info
                                   val request = sotHint.callback
                                   // The hint is shown (0 is View.VISIBLE) only when info carries
                                   // a date and the request is a sot request or has a journey; any
                                   // other case hides it with 8, View.GONE.
                                   if (info != null && info.getDateTime() != null && (request.isSotRequest || request.journey != null)) {
                                        sotView.visibility = 0

                                        val view = sotView.findViewById<TextView>(R.id.sot_header)
                                        if (view != null) {
                                             // Header text goes by priority: a journey gives the
                                             // on-train text, else realtime data gives the
                                             // realtime text, else the live text.
                                             if (request.journey != null) {
                                                  view.setText(R.string.haf_sot_header_ontrain)
                                             } else if (info.getRealtime() != null) {
                                                  view.setText(R.string.haf_sot_header_realtime)
                                             } else {
                                                  view.setText(R.string.haf_sot_header_live)
                                             }
                                        }

                                        if (info.getDateTime() != null) {
                                             // Builds the text as nice date, a comma and space,
                                             // then nice time, both taken from the same date
                                             // value.
                                             sotView.findViewById<TextView>(R.id.sot_date).text = "${StringUtils.getNiceDate(sotView.context, info.getDateTime())}, ${StringUtils.getNiceTime(sotView.context, info.getDateTime())}"
                                        }

                                        val positionView = sotView.findViewById<TextView>(R.id.sot_position)
                                        if (positionView != null) {
                                             // Position and bottom divider are always hidden on
                                             // this path, whichever header text was chosen.
                                             positionView.visibility = 8
                                        }

                                        val dividerView = sotView.findViewById<View>(R.id.sot_divi_bot)
                                        if (dividerView != null) {
                                             dividerView.visibility = 8
                                        }

                                   } else {
                                        sotView.setVisibility(8)
                                   }
                              }
                         }

                         val refreshLayout = screen.refreshLayout
                         if (refreshLayout != null) {
                              // Pull to refresh needs both the global config flag and the screen's
                              // own refresh permission.
                              refreshLayout.isEnabled = MainConfig.instance.isPullToRefreshEnabled() && screen.isRefreshEnabled()
                         }

                         // The header view is filled unless the screen has connection params and
                         // the swipe header setting is on, in which case it is left as it is.
                         if (screen.currentConnectionParams == null || !MainConfig.instance.getBoolean("DETAILS_SWIPE_HEADER", false)) {
                              val headView = screen.headView
                              if (headView != null) {
                                   headView.setConnection(screen.requestParams, connection, -1, false, true, null as String?, "ConnectionDetailsHeaderInfo", null)
                                   headView.setVisibility(0)
                              }
                         }

                         val quickactions = screen.quickactions
                         if (quickactions != null) {
                              // The save button state mirrors whether this connection is already
                              // stored in history.
                              quickactions.setSaveButtonState(History.isStored(connection))
                              // rootView is asserted non-null; a null root at this point throws
                              // NullPointerException.
                              val rootView = screen.rootView!!
                              if (MainConfig.instance.isPushFlagSet(Int.MAX_VALUE)) {
                                   val subscriptionMode = MainConfig.instance.getString("PUSH_CONSECTION_SUBSCRIPTION_INFO_TEXT", "")

                                   // negative mode lists the sections that cannot be subscribed
                                   val negativeMode = (if (!subscriptionMode.equals("POSITIVE")) 2 else 1) == 2
                                   val unsubscribable = LinkedList<JourneyCardData>()
                                   val journeyIndices = LinkedList<Int>()
                                   var journeyCount = 0

                                   // One pass counts journey sections, collects the unsubscribable
                                   // ones in both modes and, in positive mode, remembers every
                                   // journey index. Example: sections walk, journey A
                                   // (subscribable), journey B (not) give journeyCount 2,
                                   // unsubscribable [B] and, in positive mode, indices [1, 2].
                                   for (i in 0 until connection.sectionCount) {
                                        if (connection.getSection(i) is JourneyCardData) {
                                             ++journeyCount
                                             if (!negativeMode) {
                                                  journeyIndices.add(Integer.valueOf(i))
                                             }

                                             if (!(connection.getSection(i) as JourneyCardData).journey.isSubscribable) {
                                                  unsubscribable.add(
                                                      connection.getSection(
                                                          i
                                                      ) as JourneyCardData
                                                  )
                                             }
                                        }
                                   }

                                   // Reset before deciding, so a disabled state from an earlier
                                   // run does not carry over when the outer condition below is
                                   // false.
                                   screen.subscriptionDisabled = false
                                   // When the switch is off, the connection has journeys and
                                   // request params exist, this block is skipped and subscription
                                   // stays enabled with no message. With no journeys, journeyCount
                                   // and unsubscribable.size are both 0, so the disabled branch is
                                   // taken.
                                   if (MainConfig.instance.getBoolean("ENABLE_CONSECTION_SUBSCRIPTION", false) || journeyCount <= 0 || screen.requestParams == null) {
                                        // Messages are built when push type 1 or 2 is on, request
                                        // params exist, the connection is not an individual-only
                                        // one hidden by the setting, and not every journey
                                        // section is unsubscribable. Otherwise subscription is
                                        // marked disabled.
                                        if ((MainConfig.instance.isPushFlagSet(1) || MainConfig.instance.isPushFlagSet(2))
                                                  && !(MainConfig.instance.getBoolean("PUSH_HIDE_FOR_IV_CONNECTIONS", false) && ConnectionDetailsScreen.isIndividualOnly(connection))
                                                  && journeyCount != unsubscribable.size && screen.requestParams != null) {
                                             // If every journey is subscribable no message is
                                             // shown and pendingId is left unchanged.
                                             if (!unsubscribable.isEmpty()) {
                                                  if (negativeMode) {
                                                       var names = StringBuilder()

                                                       for (i in 0 until unsubscribable.size) {
                                                            val section = unsubscribable.get(i)
                                                            val direction = section.journey.destination
                                                            val directionText: String
                                                            // The suffix is added only for a non-empty
                                                            // destination: a space, the localized direction
                                                            // word, a space, then the destination.
                                                            if (!TextUtils.isEmpty(direction)) {
                                                                 directionText = " " + screen.requireContext().getString(R.string.haf_title_stationlist_direction) + " " + direction
                                                            } else {
                                                                 directionText = ""
                                                            }

                                                            names.append(section.name)
                                                            names.append(directionText)
                                                            names.append(", ")
                                                       }

                                                       // Cuts the last two characters, the trailing
                                                       // separator, so "A, B, " becomes "A, B"; the list is
                                                       // non-empty here, so the check always holds.
                                                       if (names.length >= 2) {
                                                            names = StringBuilder(names.substring(0, names.length - 2))
                                                       }

                                                       val message = screen.requireContext().getString(R.string.haf_connection_subscription_sub_negative, names.toString())
                                                       ConnectionDetailsScreen.showStateMessage(R.drawable.haf_subscription, rootView, message)
                                                       // pendingId keeps the joined names shown in the
                                                       // message; a non-null value later puts the push
                                                       // button into its in-sections state.
                                                       screen.pendingId = names.toString()
                                                  } else {
                                                       val names = StringBuilder()

                                                       for (i in 0 until journeyIndices.size) {
                                                            // journeyIndices holds every journey section, so
                                                            // subscribable ones are filtered again here; in the
                                                            // earlier example only A is listed.
                                                            val section = connection.getSection(journeyIndices.get(i))
                                                            if (section is JourneyCardData && section.journey.isSubscribable) {
                                                                 names.append(section.name)
                                                                 names.append(", ")
                                                            }
                                                       }

                                                       // Same trailing separator trim as in negative mode.
                                                       val trimmedNames = if (names.length >= 2) StringBuilder(names.substring(0, names.length - 2)) else names
                                                       val message = rootView.context.getString(R.string.haf_connection_subscription_sub, trimmedNames.toString())
                                                       ConnectionDetailsScreen.showStateMessage(R.drawable.haf_subscription, rootView, message)
                                                       screen.pendingId = trimmedNames.toString()
                                                  }
                                             }
                                        } else {
                                             // Marks subscription disabled and shows the disabled
                                             // icon and text instead of a section list.
                                             screen.subscriptionDisabled = true
                                             val message = rootView.context.getString(R.string.haf_connection_subscription_disabled)
                                             ConnectionDetailsScreen.showStateMessage(R.drawable.haf_subscription_disabled, rootView, message)
                                        }
                                   }
                              }

                              // subscriptionDisabled is reset above only when that flag check
                              // passed; otherwise the value already on the screen is read. The
                              // push button is unavailable only when subscription is disabled and
                              // either the flag is off or the connection is individual-only.
                              if (screen.subscriptionDisabled && (!MainConfig.instance.isPushFlagSet(Int.MAX_VALUE) || ConnectionDetailsScreen.isIndividualOnly(connection))) {
                                   quickactions.setPushButtonUnavailable(true)
                              } else {
                                   quickactions.setPushButtonUnavailable(false)
                                   // The button shows its in-sections state when pendingId holds a
                                   // section list from this run or an earlier one.
                                   quickactions.setPushButtonInSections(screen.pendingId != null)
                                   // The push state is read on a background thread, not on this one.
                                   ConcurrencyUtils.runOnBackgroundThread(PushStateUpdateTask(1, screen))

                                   val stateMessage = screen.rootView!!.findViewById<View>(R.id.subscription_state_message)
                                   if (stateMessage != null) {
                                        stateMessage.setVisibility(8)
                                   }
                              }

                              // The navigation manager's callback reads the screen's connection, this one.
                              NavigationManagerProvider.bindToLifecycle(screen, NavigationStateCallback(screen))
                              // quickactionConfig must be non-null here; navigation is hidden when
                              // the connection has no navigation target, and updateButtons then
                              // applies the config.
                              screen.quickactionConfig!!.hideNavigation = !NavigationUtils.hasNavigationTarget(connection)
                              quickactions.updateButtons(screen.quickactionConfig)
                         }

                         val offlineText = screen.offlineText
                         if (offlineText != null) {
                              // The offline hint shows for online-hybrid screens or when
                              // forOfflineConnection is true, with text chosen by the history
                              // filter; otherwise it is hidden.
                              val showOfflineHint = screen.isOnlineHybrid() || screen.forOfflineConnection.isItTrue()
                              offlineText.visibility = if (showOfflineHint) 0 else 8
                              if (showOfflineHint) {
                                   offlineText.text = StringUtils.getOfflineHintText(screen.context, screen.historyFilter)
                              }
                         }

                         val lowerMessageList = screen.lowerMessageList
                         // The lower list is only ever shown here, never hidden, and footerAdapter
                         // must be non-null once the list exists.
                         if (lowerMessageList != null && screen.footerAdapter!!.getCount() > 0) {
                              lowerMessageList.setVisibility(0)
                         }

                         val upperDivider = screen.rootView!!.findViewById<View>(R.id.rt_upper_message_list_divider)
                         val upperMessageList = screen.upperMessageList
                         // Unlike the lower list, the upper list and its optional divider are
                         // shown or hidden together, based on the header adapter's item count.
                         if (upperMessageList != null && screen.headerAdapter!!.getCount() > 0) {
                              upperMessageList.setVisibility(0)
                              upperDivider?.setVisibility(0)
                         } else if (upperMessageList != null) {
                              upperMessageList.setVisibility(8)
                              upperDivider?.setVisibility(8)
                         }

                         val showAlternatives: Boolean
                         // The button needs a non-hybrid screen and a non-negative index from
                         // findFirstTrainSection. Config value 2 always shows it, 1 shows it only
                         // when the problem state is neither NOINFO nor INTIME, and any other
                         // value hides it; for example mode 1 with INTIME gives false.
                         if (!screen.isOnlineHybrid() && ChecksumUtil.findFirstTrainSection(connection) >= 0) {
                              val alternativesMode = MainConfig.instance.getInt("DETAILS_SHOW_ALTERNATIVES_BUTTON", 0)
                              if (if (alternativesMode != 1) alternativesMode == 2
                                        else connection.getProblemState() != TalnolorDataTypes.ProblemState.NOINFO
                                        && connection.getProblemState() != TalnolorDataTypes.ProblemState.INTIME) {
                                   showAlternatives = true
                              } else {
                                   showAlternatives = false
                              }
                         } else {
                              showAlternatives = false
                         }

                         screen.showAlternativesButton.setVisible(showAlternatives
                         )
                    }
               }
               else -> {
                    val footerData = data as ConnectionOverviewAdapter

                    // Each run flips the footer node's penalty flag and redraws the node; with no
                    // footer node nothing happens.
                    var n = footerData.footerNode
                    if (n != null) {
                         n.showSignetPenalty = !n.showSignetPenalty
                         footerData.updateNodeDisplay(n)
                    }
               }

          }
     }

}
