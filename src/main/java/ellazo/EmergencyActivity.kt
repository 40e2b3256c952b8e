package ellazo

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Emergency screen that the menu's ShowEmergencyMenuAction opens; it shows ListOwner. */
class EmergencyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, ListOwner()).commit()
        }
    }
}
