package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * A page of the navigation card pager: inflates layoutResId, binds its views in bindViews and
 * shows the card it is handed while that card is of dataClass.
 */
abstract class CardFragment<T : Card> : Fragment() {
    abstract val layoutResId: Int
    abstract val dataClass: Class<out T>

    private val card = MutableLiveData<T?>()

    fun cardData(): LiveData<T?> = card

    fun setCard(value: Card?) {
        card.value = if (value != null && dataClass.isInstance(value)) dataClass.cast(value) else null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutResId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
    }

    open fun bindViews(cardContent: View) {
    }
}
