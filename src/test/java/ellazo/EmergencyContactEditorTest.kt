package ellazo

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import de.talnolor.android.R
import de.talnolor.emergencycontact.storage.room.EmergencyContactDatabase
import de.talnolor.ui.view.ErasableEditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The emergency contact editor: a new contact's name and number, once both are entered, are saved to the
 * contacts' store.
 */
@RunWith(RobolectricTestRunner::class)
class EmergencyContactEditorTest {

    class HostActivity : AppCompatActivity(), FragmentStackHost {
        override val stackController by lazy { FragmentStackController(this, HashMap(), ArrayList(), emptyList()) {} }
    }

    @Test
    fun aNewContactIsStoredOnceNameAndNumberAreEntered() {
        EmergencyContactDatabase.instance = null
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val editor = EmergencyContactEditFragment().apply { arguments = Bundle() }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, editor).commitNow()
        val view = editor.requireView()

        // typed text reaches the model while the field is being edited (no input method here)
        fun ErasableEditText.type(text: String) { editing = true; editText.setText(text); editing = false }
        view.findViewById<ErasableEditText>(R.id.emergency_contact_input_name).type("Anna")
        view.findViewById<ErasableEditText>(R.id.emergency_contact_input_phonenumber).type("+4930123")
        shadowOf(Looper.getMainLooper()).idle()
        editor.viewModel.repository.executor.submit {}.get()

        val dao = EmergencyContactsViewModel.database(RuntimeEnvironment.getApplication()).contactDao()
        var stored = emptyList<de.talnolor.emergencycontact.storage.room.EmergencyContact>()
        dao.all.observeForever { stored = it }
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (stored.isNotEmpty()) break
            Thread.sleep(20)
        }
        assertEquals(listOf("Anna" to "+4930123"), stored.map { it.name to it.phoneNumber })
    }
}
