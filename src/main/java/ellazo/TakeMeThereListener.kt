/*
 * Handles a click in an image-choice popup menu for a picker. Depending on the item, it opens an
 * icon selection screen, starts camera capture or gallery selection with cropping, or opens an
 * initials editor, seeding each screen from the previous result where one exists. After a handled
 * item it reports the choice type to Webbug under the optional event name. An unknown item returns
 * false and tracks nothing.
 */
package ellazo

import android.os.Bundle
import android.view.MenuItem
import de.talnolor.common.R
import de.talnolor.data.history.SmartLocationResourceProvider
import de.talnolor.tracking.Webbug
import de.talnolor.utils.IconPickerImplementation

class TakeMeThereListener(
	picker: IconPickerImplementation, selection: IconPicker.IconPickerResult?, val name : String?, requestKey : String?) : PopupMenuHelper.OnMenuItemClickListener {
	/**
	 * Constructor values are stored as Any: onMenuItemClick casts them to the picker, its previous result and an event
	 * name.
	 */
	val picker: Any = picker
	val selection: Any? = selection
	val requestKey: Any? = requestKey

	override fun onMenuItemClick(item: MenuItem): Boolean {
		val pickerImplementation = picker as IconPickerImplementation
		val previous = selection as IconPicker.IconPickerResult?
		val eventName = requestKey as String?
		pickerImplementation.callback?.onPickerOpened()
		var trackType: String
		val navigation = pickerImplementation.viewNavigation
		val itemId = item.itemId
		if (itemId == R.id.menu_takemethere_icon) {
			var iconName: String? = null
			// Only a previous result supplies an icon key. Without one, the screen receives no
			// icon argument.
			if (previous != null) {
				iconName = previous.imageKey
			}
			val iconPicker = TakeMeThereIconSelectionScreen()
			val arguments = Bundle()
			if (iconName != null) {
				arguments.putString("TakeMeThereIconSelectionScreen.icon", iconName)
			}
			if (pickerImplementation.iconRequestKey != null) {
				arguments.putString("TakeMeThereIconSelectionScreen.requestKey", pickerImplementation.iconRequestKey)
			}
			iconPicker.arguments = arguments
			// Both screens are opened for a result with the same request code 7.
			navigation.navigateForResult(iconPicker, 7)
			trackType = "icon"
		} else if (itemId == R.id.menu_takemethere_camera) {
			pickerImplementation.imageCropper.checkCameraPermissionTakePhotoAndCrop()
			trackType = "camera"
		} else if (itemId == R.id.menu_takemethere_gallery) {
			pickerImplementation.imageCropper.chooseGalleryPhotoAndCrop()
			trackType = "album"
		} else if (itemId == R.id.menu_takemethere_initials) {
			// Initials come from the previous label, or else are derived from name. If both are
			// null, the editor gets no initials argument.
			var initialsText = previous?.imageLabel
			if (initialsText == null) {
				initialsText = name?.let { SmartLocationResourceProvider.makeInitials(it) }
			}
			trackType = "initials"
			val iconPicker = TakeMeThereInitialsEditScreen()
			val arguments = Bundle()
			if (initialsText != null) {
				arguments.putString("TakeMeThereInitialsEditScreen.initials", initialsText)
			}
			if (pickerImplementation.initialsRequestKey != null) {
				arguments.putString("TakeMeThereInitialsEditScreen.requestKey", pickerImplementation.initialsRequestKey)
			}
			iconPicker.arguments = arguments
			navigation.navigateForResult(iconPicker, 7)
		} else {
			return false
		}
		// Tracking happens only when an event name was given. trackType is one of icon, camera,
		// album or initials.
		eventName?.let { Webbug.trackEvent(it, Webbug.KeyValue("type", trackType)) }
		return true
	}
}
