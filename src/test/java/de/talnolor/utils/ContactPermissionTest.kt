/*
 * Walks ContactPermissionUtils through the states that decide whether the contacts permission view
 * appears again, using the "firststart" preference store that holds its counters. PreferenceStore
 * is initialised before each test because every check reads that store. The start count and close
 * date are written straight into the store as strings, so the test needs no real app starts or
 * elapsed days.
 */
package de.talnolor.utils

import android.Manifest
import ellazo.PreferenceStore
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** When the app asks again for the contacts permission: never closed, or closed long ago after enough starts. */
@RunWith(RobolectricTestRunner::class)
class ContactPermissionTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun init() = PreferenceStore.init(app)

    @Test
    fun theViewReturnsOnlyAfterThirtyDaysAndTenStartsUntilClosedTwice() {
        // Robolectric grants no permissions by default, so the permission is needed; never closed,
        // the view shows and no starts are counted yet.
        assertTrue(ContactPermissionUtils.needsContactPermission(app))
        assertTrue(ContactPermissionUtils.shouldShowContactPermissionView())
        assertFalse(ContactPermissionUtils.shouldCountAppStarts(app))

        // First close: the view hides and counting app starts begins.
        ContactPermissionUtils.setUserClosedPermissionInfo(false)
        val store = PreferenceStore.getStore("firststart")
        // Ten starts alone are not enough, because the close date just written is still recent.
        store.put(ContactPermissionUtils.CONTACTS_PERMISSION_APP_START_COUNT, "10")
        assertFalse(ContactPermissionUtils.shouldShowContactPermissionView())
        assertTrue(ContactPermissionUtils.shouldCountAppStarts(app))

        // Thirty-one days back in millis, past the thirty day wait.
        val longAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(31)
        store.put("contacts_permission_dialog_closed_by_user_date", longAgo.toString())
        assertTrue(ContactPermissionUtils.shouldShowContactPermissionView())
        // Nine starts with an old close date is one start short.
        store.put(ContactPermissionUtils.CONTACTS_PERMISSION_APP_START_COUNT, "9")
        assertFalse(ContactPermissionUtils.shouldShowContactPermissionView())

        // a second close without the user's choice closes it for good
        store.put(ContactPermissionUtils.CONTACTS_PERMISSION_APP_START_COUNT, "10")
        // A second close, even with ten starts and an old date, hides the view and stops the
        // counting.
        ContactPermissionUtils.setUserClosedPermissionInfo(false)
        assertFalse(ContactPermissionUtils.shouldShowContactPermissionView())
        assertFalse(ContactPermissionUtils.shouldCountAppStarts(app))
    }

    @Test
    fun aGrantedPermissionIsNotAskedFor() {
        // Once the permission is granted, the view is not needed and starts are not counted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        assertFalse(ContactPermissionUtils.needsContactPermission(app))
        assertFalse(ContactPermissionUtils.shouldCountAppStarts(app))
    }
}
