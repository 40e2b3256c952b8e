package de.talnolor.ui.view.perl

import androidx.fragment.app.FragmentActivity
import de.talnolor.data.TalnolorDataTypes.LineStyle
import de.talnolor.utils.StyledLineResourceProvider
import ellazo.PerlStyleProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The perl of a change in the connection details (PerlStyleProvider, as DetailsScreenObserver makes it), bound to
 * its PerlView: the view's defaults are replaced by the walk provider's dotted line, with no marker.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePerlTest {

    @Test
    fun changePerlDrawsTheWalkLineWithoutMarker() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val perl = PerlStyleProvider(true, StyledLineResourceProvider.forChange(activity))

        PerlView(activity, null).bindViewModel(perl, activity)

        assertEquals(LineStyle.DOTTED, perl.upperStyleOutput.value)
        assertEquals(LineStyle.DOTTED, perl.lowerStyleOutput.value)
        assertEquals(PerlView.MarkerStyle.NONE, perl.markerStyleOutput.value)
        assertEquals(4, perl.getItemType())
    }
}
