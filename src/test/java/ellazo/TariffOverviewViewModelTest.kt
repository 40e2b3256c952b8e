package ellazo

import de.talnolor.app.MainConfig
import de.talnolor.tariff.ExternalLink
import de.talnolor.tariff.TariffList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The connection details' tariff buttons: the sticky button carries the tariff's sticky link, the
 * external content button its external link, and the tariff list shows while the tariff offers it
 * and no info box groups stand in its place.
 */
@RunWith(RobolectricTestRunner::class)
class TariffOverviewViewModelTest {

    @Test
    fun tariffButtonsShowTheirOwnLinks() {
        val app = RuntimeEnvironment.getApplication()
        MainConfig(SettingsProvider(mapOf(), app))
        val viewModel = TariffOverviewViewModel(app)
        listOf(viewModel.linkTextLive, viewModel.linkVisible, viewModel.secondaryLinkText,
            viewModel.secondaryLinkVisible, viewModel.emptyListVisible).forEach { it.observeForever { } }

        val tariff = TariffList(
            externalLink = ExternalLink("Prices", null, null, "https://prices"),
            stickyActionExternalLink = ExternalLink("Buy", null, null, "https://buy"),
            showTariffListButton = true,
            listMode = MainConfig.TariffListMode.UNGROUPED,
        )
        viewModel.tariffState.value = kotlin.Pair(tariff, emptyList())

        assertEquals("Buy", viewModel.linkTextLive.value)
        assertEquals(true, viewModel.linkVisible.value)
        assertEquals("Prices", viewModel.secondaryLinkText.value)
        assertEquals(true, viewModel.secondaryLinkVisible.value)
        assertEquals(true, viewModel.emptyListVisible.value)
    }
}
