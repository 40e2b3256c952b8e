package ellazo

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.view.BasicMapContent
import de.talnolor.navigation.NavigationManagerProvider

/**
 * The map that a started navigation opens (from the connection details and the navigation banner), in its
 * own view model scope ("NavigationMapScreenScope"): its content is the navigation's card pager
 * ([NavigateMapContent]), whose cards (the trip, then its sections: [NavigationCardsViewModel]) follow the
 * navigation of the service's manager.
 */
class NavigationMapScreen : MapScreen() {

    private val navigateContent by lazy { NavigateMapContent(requireContext()).also { it.mapViewModelArgs = arguments } }

    override val mapContent: BasicMapContent
        get() = navigateContent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NavigationManagerProvider.bindToLifecycle(this) { navigation ->
            val connection = navigation.connection ?: return@bindToLifecycle
            val cards = ViewModelProvider(this)[NavigationCardsViewModel::class.java].apply { buildSections(connection) }
            navigateContent.setNavigation(navigation, cards.sections.value.orEmpty())
        }
    }
}
