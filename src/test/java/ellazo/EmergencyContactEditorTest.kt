package ellazo

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.EmergencyContacts
import de.talnolor.emergencycontact.storage.room.EmergencyContact
import de.talnolor.emergencycontact.storage.room.EmergencyContactDatabase
import de.talnolor.main.AppLaunch
import de.talnolor.main.TalnolorApp
import de.talnolor.ui.view.ErasableEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import kotlin.concurrent.thread

/**
 * The emergency contacts from the app's start: the navigation action EmergencyContacts shows the stored
 * contacts; its add button opens the editor for a new contact, a row the editor of that contact, whose
 * save button stores a contact once name and number are given and changed, and which deletes it after a
 * question, but never the last one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class EmergencyContactEditorTest {

    private val dao by lazy { EmergencyContactsViewModel.database(RuntimeEnvironment.getApplication()).contactDao() }

    /** Opens this test's own store first: Robolectric may hand the screens an application of an earlier test. */
    @Before
    fun freshStore() {
        EmergencyContactDatabase.instance = null
        dao
    }

    private fun store(vararg contacts: Pair<String, String>) = thread {
        for ((name, number) in contacts) dao.insert(EmergencyContact(name, number, DrawableIcon(ColorDrawable(Color.RED), 0)))
    }.join()

    private fun stored(): List<Pair<String, String>> {
        EmergencyContactDataSource(RuntimeEnvironment.getApplication()).executor.submit {}.get()
        var contacts: List<EmergencyContact>? = null
        dao.all.observeForever { contacts = it }
        BoardFlow.settleUntil { contacts != null }
        return contacts.orEmpty().map { it.name to it.phoneNumber }
    }

    /** The app started, with the contacts screen of the action open. */
    private fun openContacts(): TalnolorApp {
        val app = AppLaunch.start()
        EmergencyContacts.execute(app, app.talnolorViewNavigation)
        AppLaunch.settle()
        return app
    }

    /** Returns the row of the contact on the contacts screen shown, its list laid out. */
    private fun TalnolorApp.row(name: String): View {
        val screen = talnolorViewNavigation.getMainFragment() as EmergencyContactsFragment
        val list = screen.requireView().findViewById<RecyclerView>(R.id.emergency_contact_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.emergency_contact_name).text.toString() == name }
    }

    private fun TalnolorApp.editor() = talnolorViewNavigation.getMainFragment() as EmergencyContactEditFragment

    // typed text reaches the model while the field is being edited (no input method here)
    private fun EmergencyContactEditFragment.type(field: Int, text: String) = requireView().findViewById<ErasableEditText>(field).run {
        editing = true
        editText.setText(text)
        editing = false
        AppLaunch.settle()
    }

    private fun EmergencyContactEditFragment.save() {
        AppLaunch.assertOnScreen(requireView().findViewById(R.id.emergency_contact_button_save))
        requireView().findViewById<View>(R.id.emergency_contact_button_save).performClick()
        AppLaunch.settle()
    }

    @Test
    fun theAddButtonStoresANewContactOnceNameAndNumberAreEntered() {
        val app = openContacts()
        AppLaunch.assertOnScreen(app.findViewById(R.id.emergency_contact_fab_add))
        app.findViewById<View>(R.id.emergency_contact_fab_add).performClick()
        AppLaunch.settle()
        val editor = app.editor()

        editor.type(R.id.emergency_contact_input_name, "Anna")
        assertEquals(emptyList<Pair<String, String>>(), stored())
        editor.type(R.id.emergency_contact_input_phonenumber, "+4930123")
        // nothing is stored before save is tapped
        assertEquals(emptyList<Pair<String, String>>(), stored())
        editor.save()

        assertEquals(listOf("Anna" to "+4930123"), stored())
        // saved, the editor closes: the list shows again
        assertTrue(app.talnolorViewNavigation.getMainFragment() is EmergencyContactsFragment)
    }

    @Test
    fun aRowOpensItsContactAndAChangedNumberIsStored() {
        store("Anna" to "+4930123")
        val app = openContacts()
        app.row("Anna").let { AppLaunch.assertOnScreen(it, it.findViewById(R.id.emergency_contact_name)) }
        app.row("Anna").performClick()
        AppLaunch.settle()
        val editor = app.editor()
        assertEquals("+4930123", editor.requireView().findViewById<ErasableEditText>(R.id.emergency_contact_input_phonenumber).editText.text.toString())
        // the fields say what they take
        assertEquals(listOf("Name", "Phone"), listOf(R.id.emergency_contact_input_name, R.id.emergency_contact_input_phonenumber)
            .map { editor.requireView().findViewById<ErasableEditText>(it).editText.hint.toString() })
        AppLaunch.assertOnScreen(editor.requireView().findViewById(R.id.emergency_contact_input_name),
            editor.requireView().findViewById(R.id.emergency_contact_input_phonenumber))

        editor.type(R.id.emergency_contact_input_phonenumber, "+4930999")
        editor.save()

        assertEquals(listOf("Anna" to "+4930999"), stored())
    }

    @Test
    fun aContactIsDeletedAfterTheQuestionButNotTheLastOne() {
        store("Anna" to "+4930123", "Ben" to "+4930456")
        val app = openContacts()

        fun delete(name: String) {
            app.row(name).performClick()
            AppLaunch.settle()
            AppLaunch.assertOnScreen(app.editor().requireView().findViewById(R.id.emergency_contact_button_delete))
            app.editor().requireView().findViewById<View>(R.id.emergency_contact_button_delete).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            AppLaunch.settle()
        }

        delete("Ben")
        assertEquals(listOf("Anna" to "+4930123"), stored())

        delete("Anna")
        assertEquals(listOf("Anna" to "+4930123"), stored())
        val refusal = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(refusal.findViewById<TextView>(android.R.id.message)!!.text.toString().contains("Anna"))
    }
}
