package ellazo

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.drawable.IconCompat
import com.siemens.sdk.flow.loyalty.presentation.redeem.LoyaltyRedeemFragment
import de.talnolor.android.R
import de.talnolor.data.Timestamp
import de.talnolor.utils.dialPhoneNumber

/**
 * The action selects both the branch and the type target is cast to: 0 is LoyaltyRedeemFragment, 1
 * EmergencyContactState, 2 LiveMapFragment, any other value ShortcutFragment.
 */
class ActionClickListener6(val action: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.action) {
            0 -> LoyaltyRedeemFragment.j(this.target as LoyaltyRedeemFragment, view)
            1 -> {
                val target = this.target as EmergencyContactState
                val listener = target.listener
                if (listener != null) {
                    val phoneNumber = target.contact.phoneNumber
                    val dialListener = (listener as EmergencyContactCallback).host.dialListener
                    // With no listener or no dial handler, the click does nothing and shows no
                    // message.
                    if (dialListener != null)
                        (dialListener as DialPhoneHandler).run {
                            val success = this.context.dialPhoneNumber(phoneNumber)
                            // A dial that fails, for example on a device with no phone app, shows
                            // an error dialog instead of failing silently.
                            if (!success) {
                                val titleResId = R.string.haf_emergency_not_possible
                                val messageResId = R.string.haf_emergency_no_phone_app
                                AlertDialog.Builder(this.context).apply {
                                    setTitle(titleResId)
                                    setMessage(messageResId)
                                    setPositiveButton(R.string.haf_ok, null)
                                    show()
                                }
                            }
                        }
                }
            }
            2 -> {
                val target = this.target as LiveMapFragment
                val options = target.viewModel.trainPosModeOptions.value
                if (options != null) {
                    val posModes = options.availableModes()
                    // Names are built in the order of availableModes(), so a tapped item's index
                    // points to the same mode in options.
                    val trainPosModeNames = Array(posModes.size) { i -> target.getTrainPosModeName(posModes[i]) }
                    val context = target.requireContext()
                    AlertDialog.Builder(context).apply {
                        setTitle(de.talnolor.android.map.R.string.haf_livemap_trainposmode_title)
                        setItems(
                            trainPosModeNames.map { it as CharSequence }.toTypedArray(),
                            TrainPosModeClickListener(options, target))
                        create().show()
                    }
                }
                // With no mode options yet, the click is ignored and no dialog appears.
                return
            }
            else -> {
                val target = this.target as ShortcutFragment
                // On launchers that cannot pin shortcuts nothing is built, but the fragment still
                // runs its back action below.
                if (target.requireContext().getSystemService(ShortcutManager::class.java)
                        .isRequestPinShortcutSupported
                ) {
                    // The checkbox states are copied into the shortcut before createIntent, so the
                    // launch intent reflects the current selection.
                    target.shortcut.secondOptionEnabled = target.secondOptionCheckBox.isChecked
                    target.shortcut.firstOptionEnabled = target.firstOptionCheckBox.isChecked
                    val context = target.requireContext()
                    // The current time in milliseconds becomes the shortcut id, so each pin
                    // request gets a new id and does not replace an earlier shortcut.
                    val idString = "" + Timestamp().toMillis()
                    val builder = ShortcutInfoBuilder()
                    builder.context = context
                    builder.id = idString
                    builder.label = target.nameInput.text.toString()
                    val context2 = target.requireContext()
                    builder.icon = IconCompat.createWithResource(
                        context2.resources,
                        context2.packageName,
                        if (target.shortcut.type == 2) {
                            R.mipmap.haf_icon_connection
                        } else {
                            R.mipmap.haf_icon_station
                        }
                    )
                    builder.intents = arrayOf(target.shortcut.createIntent(target.requireContext()))
                    // These checks enforce the builder's rules before build(): a blank name or a
                    // missing intent throws IllegalArgumentException.
                    if (TextUtils.isEmpty(builder.label)) {
                        throw IllegalArgumentException("Shortcut must have a non-empty label")
                    } else {
                        val intents = builder.intents
                        if (intents == null || intents.isEmpty()) {
                            throw IllegalArgumentException("Shortcut must have an intent")
                        } else {
                            val intent = target.requireContext()
                                .getSystemService(ShortcutManager::class.java)
                                .createShortcutResultIntent(builder.build())
                            // When the system returns no result intent, an empty Intent is filled
                            // with the legacy shortcut extras instead.
                            val resultIntent = intent ?: Intent()
                            val intents2 = builder.intents
                            // The legacy launch extra carries only the last intent in the array.
                            resultIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intents2!![intents2.size - 1])
                                .putExtra(Intent.EXTRA_SHORTCUT_NAME, builder.label.toString())
                            val icon = builder.icon
                            if (icon != null) {
                                val context3 = builder.context
                                val type = icon.mType
                                // For a resource icon, the id is looked up again from its stored
                                // "package:type/name" string, so an id that changed between builds
                                // still points to the right resource.
                                if (type == 2) {
                                    val key = icon.mObj1
                                    if (key != null) {
                                        val fullResName = key as String
                                        if (fullResName.contains(":")) {
                                            val resName =
                                                fullResName.split(":".toRegex(), limit = 0).toTypedArray()[1]
                                            val type2 =
                                                resName.split("/".toRegex(), limit = 0)
                                                    .toTypedArray()[0]
                                            val entryName =
                                                resName.split("/".toRegex(), limit = 0)
                                                    .toTypedArray()[1]
                                            val packageName =
                                                fullResName.split(":".toRegex(), limit = 0).toTypedArray()[0]
                                            // Entries with this placeholder name cannot be found
                                            // by name, so their stored id is left unchanged.
                                            if ("0_resource_name_obfuscated" == entryName) {
                                                Log.i(
                                                    "IconCompat",
                                                    "Found obfuscated resource, not trying to update resource id for it"
                                                )
                                            } else {
                                                val resPackage = icon.resPackage
                                                var resources: Resources? = null
                                                if ("android" == resPackage) {
                                                    resources = Resources.getSystem()
                                                } else {
                                                    val packageManager = context3!!.packageManager
                                                    try {
                                                        val applicationInfo =
                                                            packageManager.getApplicationInfo(resPackage, 8192)
                                                        if (applicationInfo != null) {
                                                            resources =
                                                                packageManager.getResourcesForApplication(
                                                                    applicationInfo
                                                                )
                                                        }
                                                    } catch (e2: PackageManager.NameNotFoundException) {
                                                        Log.e(
                                                            "IconCompat",
                                                            String.format(
                                                                "Unable to find pkg=%s for icon",
                                                                resPackage
                                                            ),
                                                            e2
                                                        )
                                                    }
                                                }
                                                // resources stays null when the package is not
                                                // found, and the !! here then throws
                                                // NullPointerException.
                                                val id = resources!!.getIdentifier(
                                                    entryName,
                                                    type2,
                                                    packageName
                                                )
                                                if (icon.mInt1 != id) {
                                                    Log.i(
                                                        "IconCompat",
                                                        "Id has changed for $resPackage $fullResName"
                                                    )
                                                    icon.mInt1 = id
                                                }
                                            }
                                        }
                                    }
                                }
                                val type3 = icon.mType
                                // Type 1 bitmaps are attached directly and type 2 as a resource
                                // reference; type 5 is converted by IconCompat.a first. Any other
                                // type throws.
                                if (type3 == 1) {
                                    resultIntent.putExtra(
                                        Intent.EXTRA_SHORTCUT_ICON,
                                        icon.mObj1 as Bitmap
                                    )
                                } else if (type3 == 2) {
                                    try {
                                        resultIntent.putExtra(
                                            Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                                            Intent.ShortcutIconResource.fromContext(
                                                context3!!.createPackageContext(icon.resPackage, 0),
                                                icon.mInt1
                                            )
                                        )
                                    } catch (e: PackageManager.NameNotFoundException) {
                                        throw IllegalArgumentException(
                                            "Can't find package ${icon.mObj1}", e
                                        )
                                    }
                                } else if (type3 == 5) {
                                    resultIntent.putExtra(
                                        Intent.EXTRA_SHORTCUT_ICON,
                                        IconCompat.a(icon.mObj1 as Bitmap?)
                                    )
                                } else {
                                    throw IllegalArgumentException(
                                        "Icon type not supported for intent shortcuts"
                                    )
                                }
                            }
                            // The pin callback is an immutable broadcast PendingIntent that wraps
                            // the legacy result intent, with request code 0.
                            val intentSender =
                                PendingIntent.getBroadcast(target.context, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE)
                                    .intentSender
                            target.requireContext().getSystemService(ShortcutManager::class.java)
                                .requestPinShortcut(builder.build(), intentSender)
                        }
                    }
                }
                // Runs whether or not pinning is supported, so the shortcut screen always closes
                // after the click.
                target.handleBackAction()
                return
            }
        }
    }
}
