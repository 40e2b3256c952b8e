/*
 * Screen for creating or editing one emergency contact. onAttach picks the contact from the
 * activity-scoped contacts list by the id argument, sets the title, and builds the edit view model
 * and controller. onViewCreated then binds the photo, name and phone inputs and the save and
 * delete buttons to that view model, and sends clicks to the controller. Both must have run before
 * any binding, since viewModel and controller are lateinit. The back handler stays off until there
 * are unsaved changes.
 */
package ellazo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.app.dataflow.scopedViewModelProvider
import de.talnolor.ui.view.ErasableEditText
import de.talnolor.utils.hideKeyboard
import de.talnolor.utils.livedata.bindDrawable
import de.talnolor.utils.livedata.bindEnabled

open class EmergencyContactEditFragment : BaseScreenFragment() {

    companion object {
        const val NO_FLAGS = 0
    }

    lateinit var viewModel: EmergencyContactEditViewModel
    lateinit var controller: EmergencyContactEditController

    /**
     * Starts disabled, so back leaves normally. When it is enabled, it hides the keyboard and asks
     * for confirmation. Leaving trims the navigator route, and staying only closes the dialog.
     */
    val backCallback = object : androidx.activity.OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            requireContext().hideKeyboard(requireView())
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(R.string.haf_emergency_ask_leave_without_save)
            builder.setPositiveButton(
                R.string.haf_kids_leave
            ) { dialog, which ->
                navigator.trimRoute()
            }
            builder.setNegativeButton(R.string.haf_kids_stay, null)
            builder.show()
        }
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        showTitle = true
        // Registered with this fragment as lifecycle owner, so the callback only applies while the
        // fragment's lifecycle is active.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)

        val args = requireArguments()
        // A missing id gives -1. Only a positive id gets the edit title, so ids 0 and -1 both show
        // the new-contact title.
        val contactId = args.getInt("ARG_CONTACT_ID", -1)
        val title = if (contactId > 0) {
            context.getString(R.string.emergency_title_editscreen_edit)
        } else context.getString(R.string.emergency_title_editscreen_new)
        this.title = title

        // Shares the contacts view model across the activity under the "kids-emergency" key, so
        // the list already loaded by the contacts screen is reused.
        val contactViewModel = scopedViewModelProvider(requireActivity(), this, "kids-emergency").get(EmergencyContactsViewModel::class.java)

        val preferenceDataSource = PreferencesDataSource.getInstance(context)
        val emergencyContactDataSource = EmergencyContactDataSource(context)
        viewModel = EmergencyContactEditViewModel(preferenceDataSource,emergencyContactDataSource)
        // If the list is not loaded or no uid matches (for example id -1), setContact gets null.
        viewModel.setContact(contactViewModel.contacts.value?.firstOrNull { it.uid == contactId })

        controller = EmergencyContactEditController( this, context, EmergencyContactEditCallback(this) )
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.haf_screen_emergency_contact_edit, container, false)
    }

    final override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen pauses.
        requireContext().hideKeyboard(requireView())
    }


    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val picture = view.findViewById<ImageView>(R.id.emergency_contact_image_photo)
        // Each view is looked up as nullable, and it is bound only if the layout contains it.
        picture?.let {
            picture.bindDrawable(this, viewModel.photo)
            picture.setOnClickListener {
                controller.onPictureEditClicked()
            }
        }
        val editImageButton = view.findViewById<ImageView>(R.id.emergency_contact_edit_photo)
        editImageButton?.setOnClickListener {
            controller.onPictureEditClicked()
        }
        val nameInput: ErasableEditText? = view.findViewById(R.id.emergency_contact_input_name)
        val name = viewModel.name
        // Binds the input to the name LiveData, with a LiveDataTextSetter built on the same
        // LiveData.
        nameInput?.observeEditText(this, name, LiveDataTextSetter(name))

        val phoneInput: ErasableEditText? = view.findViewById(R.id.emergency_contact_input_phonenumber)
        val phone = viewModel.phoneNumber
        phoneInput?.observeEditText(this, phone, LiveDataTextSetter(phone))

        // While there is something to save, back asks before leaving.
        viewModel.saveEnabled.observe(viewLifecycleOwner) {
            backCallback.isEnabled = it
        }

        val saveButton: Button? = view.findViewById(R.id.emergency_contact_button_save)
        saveButton?.let {
            // The save button is always made visible, and its enabled state follows saveEnabled.
            saveButton.visibility = View.VISIBLE
            it.bindEnabled(viewLifecycleOwner, viewModel.saveEnabled)
            saveButton.setOnClickListener {
                controller.onSaveClick()
            }
        }
        val deleteButton = view.findViewById<Button>(R.id.emergency_contact_button_delete)
        deleteButton?.let {
            // The delete button is shown only when canDelete allows it.
            bindVisibility(it, viewModel.canDelete)
            it.setOnClickListener {
                controller.onDeleteClick()
            }
        }
    }
}
