package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.sothree.slidinguppanel.SlidingUpPanelLayout

/**
 * One card of the navigation's card pager (NavigateMapContent.CardPagerAdapter): it shows, in its
 * own layout, the card at its CARD_INDEX argument among the connection's cards
 * (ConnectionDetailsViewModel2.sections), when that card is of its [dataClass].
 */
abstract class CardFragment<T : Any> : Fragment() {

    abstract val layoutResId: Int

    abstract val dataClass: Class<out T>

    private val cardIndex: Int
        get() = requireArguments().getInt("de.talnolor.arguments.CARD_INDEX")

    /** The sliding panel that holds the card pager, or null while the card is not inside one. */
    val slidingUpPanel: SlidingUpPanelLayout?
        get() {
            var parent = view?.parent
            while (parent != null && parent !is SlidingUpPanelLayout) {
                parent = parent.parent
            }
            return parent as SlidingUpPanelLayout?
        }

    /** The card that this fragment shows; null while there is none at its index, or one of another kind. */
    fun cardData(): LiveData<T?> =
        ViewModelProvider(requireActivity())[ConnectionDetailsViewModel2::class.java].sections.map { cards ->
            cards.getOrNull(cardIndex)?.takeIf { dataClass.isInstance(it) }?.let { dataClass.cast(it) }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutResId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
    }

    /** Finds the card's views in [cardContent] and starts showing its data. */
    open fun bindViews(cardContent: View) {
    }
}
