package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.talnolor.ui.view.OnlineImageView

/**
 * One network map, opened from the network maps list: the map that [EXTRA_MAP_NAME] names among
 * the listed maps, its description as the title and its image.
 */
class NetworkMapScreen : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val mapId = requireArguments().getString(EXTRA_MAP_NAME)
        val map = NetworkMapRepository.getMapFiles(requireContext()).value?.firstOrNull { it.id == mapId }
        title = map?.description
        return OnlineImageView(requireContext()).apply { setImageUrl(map?.uri ?: map?.thumbnailUrl) }
    }

    companion object {
        const val EXTRA_MAP_NAME = "NetworkMapScreen.EXTRA_MAP_NAME"
    }
}
