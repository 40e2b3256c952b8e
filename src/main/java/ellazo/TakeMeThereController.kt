/*
 * Drives editing of a favorite location by filling a FavoriteLocationViewModel from a picked
 * contact, an icon choice or a location search. It also passes permission results on to
 * positionResolver. onConfirm and onDiscard are optional hooks fired around dialogs and pickers.
 * Picker and search results reach the view model only after setupCallbacks registers the
 * listeners.
 */
package ellazo

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.view.View

import de.talnolor.common.R
import de.talnolor.data.Location
import de.talnolor.data.history.SmartLocationResourceProvider
import de.talnolor.utils.CurrentPositionResolver
import de.talnolor.utils.DatabaseUtils
import de.talnolor.utils.mask

import java.util.regex.Pattern
import kotlin.Unit

open class TakeMeThereController(
    val context: Context,
    val activityResultLauncher: ActivityResultLauncher<Array<String>>,
    val viewModel: FavoriteLocationViewModel,
    val locationSearch: LocationSearch,
    val iconPicker: IconPicker,
    activityResultCaller: ActivityResultCaller,
) {

    /**
     * While this is null, onPermissionResult drops the result.
     */
    var positionResolver: CurrentPositionResolver? = null

    /**
     * onConfirm runs before the search dialog, the icon picker or a contact-derived location
     * selection. onDiscard runs when the icon picker closes.
     */
    var onConfirm: (() -> Unit)? = null
    var onDiscard: (() -> Unit)? = null

    /**
     * These are open so subclasses can swap texts. All but deleteConfirmText are resource ids, and
     * deleteConfirmText is resolved through context.
     */
    open val questionText get() = R.string.haf_question_save_or_discard
    open val positiveLabel get() = R.string.haf_yes
    open val positiveText get() = R.string.haf_yes
    open val negativeLabel get() = R.string.haf_no
    open val negativeText get() = R.string.haf_no
    open val deleteConfirmText: CharSequence get() = context.getString(R.string.haf_location_favorite_confirm_delete)

    fun onPermissionResult(result: Map<String, Boolean>) {
        positionResolver?.onPermissionStateChange(result)
    }

    /**
     * Takes a picked contact URI, reads its _id and loads the full contact. It then sets the
     * alias, the image and the location on the view model.
     */
    val contactPickerLauncher =
        ActivityResultHelper(activityResultCaller) { contactUri: Uri ->
            val contactsReader = ContactsReader(context)
            var contactId: Long? = null

            var cursor: Cursor? = null
            // Any exception while querying leaves contactId null, which skips the rest of the
            // handler. The finally block closes the cursor in every case.
            try {
                cursor = context.contentResolver.query(contactUri, null, null, null, null)

                if (cursor != null && cursor.moveToFirst()) {
                    contactId = DatabaseUtils.getLongOrFallback(cursor, "_id", null)
                }
            } catch (e: Exception) {
                // an unreadable contact leaves the id empty
            } finally {
                cursor?.close()
            }

            // A second query by contact_id reads only the first matching row. Its cursor is closed
            // whether or not a row was found.
            val contact = contactId?.let { id ->
                contactsReader.queryContacts("contact_id=$id")
            }?.let { contactCursor ->
                val result = if (contactCursor.moveToFirst()) {
                    contactsReader.readContact(contactCursor, true, true)
                } else {
                    null
                }
                contactCursor.close()
                result
            }

            if (contact != null) {

                viewModel.setAlias(contact.name)

                // If the contact has a photo, it is masked with the emoji mask drawable. Without a
                // photo, the name's initials become the image label.
                contact.photo?.let { avatar ->
                    viewModel.updateImage(
                        iconResult = IconPicker.IconPickerResult(
                            bitmap = avatar.mask(ContextCompat.getDrawable(
                                    context,
                                    R.drawable.haf_emoji_mask
                                )
                            ),
                        )
                    )
                } ?: viewModel.updateImage(
                    iconResult = IconPicker.IconPickerResult(
                        imageLabel = SmartLocationResourceProvider.makeInitials(contact.name)
                    ),
                )

                // The old location is cleared before the address is read, so a contact with no
                // usable address ends with no location.
                viewModel.setLocation(null)

                // Runs of line breaks become ", ", so "Main St 1\nSpringfield" gives "Main St 1,
                // Springfield". An empty result counts as no address.
                contact.address?.let { address ->
                    var streetAddress: String? =
                        Pattern.compile("[\\n\\r]+")
                            .matcher(address)
                            .replaceAll(", ")

                    if (streetAddress != null && streetAddress.isEmpty()) {
                        streetAddress = null
                    }

                    streetAddress?.let {
                        val location = Location(it)
                        onConfirm?.invoke()
                        locationSearch.onLocationSelected(
                            location
                        )
                    }
                }
            }
        }

    /**
     * Seeds the picker with the current candidate's bitmap, icon key and initials, or with nulls
     * when there is no candidate. The alias is passed as the name.
     */
    fun onIconClick(it: View) {
        val candidate = viewModel.candidateSource.value

        iconPicker.selectIcon(
            context = context,
            anchorView = it,
            currentValue = IconPicker.IconPickerResult(
                bitmap = candidate?.bitmap,
                imageKey = candidate?.iconKey,
                imageLabel = candidate?.initials,
            ),
            name = viewModel.aliasLiveData.value,
            backStackKey = "takemethere-icon-changed",
        )
    }

    /**
     * Opens the location search prefilled with the current name, in non-extended mode.
     */
    fun onSubmit() {
        onConfirm?.invoke()
        val params = ScreenOptions().apply {
            initialText = viewModel.nameLiveData.value
            extendedMode = false
        }
        locationSearch.showDialog(params, null, -1)
    }

    fun setupCallbacks() {
        locationSearch.registerCallback(LocationAndInsetsListener(this))

        iconPicker.setCallback(object : IconPicker.IconPickerCallback {

            override fun onIconSelected(result: IconPicker.IconPickerResult) {
                viewModel.updateImage(result)
            }

            override fun onPickerOpened() {
                onConfirm?.invoke()
            }

            override fun onPickerClosed() {
                onDiscard?.invoke()
            }
        })
    }

}
