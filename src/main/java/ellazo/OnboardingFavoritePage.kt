/*
 * Builds one onboarding page for editing a home or favorite location entry, with texts and name
 * visibility taken from an OnboardingPageConfig. The view is bound to a viewModel from
 * QuickAccessViewModelProvider: alias and location name flow in through LiveData. Saving happens
 * only through proceedWhenComplete, whose callback runs when the viewModel's saved event arrives.
 * Permission results are forwarded to a handler keyed by the page type.
 */
package ellazo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.lifecycle.map
import de.talnolor.android.R
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.ui.view.ErasableEditText
import de.talnolor.utils.livedata.bindDrawable
import de.talnolor.utils.livedata.bindText
import de.talnolor.utils.livedata.observeEvent

class OnboardingFavoritePage(
    onBoardingScreen: BaseFragment,
    viewNavigation: FragmentStackController,
    val page: OnboardingPageConfig
) : OnboardingPage(onBoardingScreen), PermissionsResultListener {
    var view: View? = null
    /**
     * Because permissionsHandler's initializer reads viewModel, this lazy value is created while
     * the page is constructed.
     */
    internal val viewModel by lazy(QuickAccessViewModelProvider(onBoardingScreen, this))
    var onSuccessCallback: Runnable? = null

    /**
     * The key joins a fixed prefix with the page type, for example "OnboardingFavorite.0" for the
     * home page config.
     */
    internal val permissionsHandler =
        PermissionsHandler(
            onBoardingScreen,
            onBoardingScreen.permissionsRequest,
            viewNavigation,
            viewModel,
            "OnboardingFavorite." + page.type,
            onBoardingScreen
        )

    override fun onPermissionsResult(result: Map<String, Boolean>) {
        permissionsHandler.handlePermissionsResult(result)
    }

    override fun createView(container: ViewGroup): View {
        // The inflated view is kept and reused on later calls. Listeners and observers below are
        // registered only when the view is first inflated.
        this.view?.let { return it }
        // Inflated with attachToRoot false: container only supplies layout parameters, and the
        // view is not added to it here.
        val view = this.view ?: LayoutInflater.from(context).inflate(
            R.layout.haf_screen_takemethere_item_edit_onboarding,
            container,
            false
        ).also { this.view = it }
        permissionsHandler.onCreateView()

        view.findViewById<View>(R.id.layout_avatar)?.setOnClickListener(ClickDispatcher2(0, this))
        view.findViewById<ImageView>(R.id.kidsapp_avatar_icon).bindDrawable(onboardingScreen,
            viewModel.getTitle(context)
        )

        //Name takemethere
        view.findViewById<ErasableEditText>(R.id.input_takemethere_name)?.let {
            // A null alias becomes empty text, so the field shows nothing rather than a missing
            // value; typed text is passed to SearchTextForwarder.
            it.observeEditText(onboardingScreen, viewModel.aliasLiveData.map<String?, CharSequence> { alias -> alias.orEmpty() }, SearchTextForwarder(this))
            page.nameHintRes?.let { hint -> it.setEditTextHint(hint) }
            // When both views exist, exactly one of the editable field and the read-only label is
            // visible, chosen by nameHidden; the home config shows the label.
            it.isVisible = !page.nameHidden
        }
        view.findViewById<TextView>(R.id.text_takemethere_name)?.let {
            it.bindText(onboardingScreen, viewModel.aliasLiveData.map { alias -> alias.orEmpty() })
            it.isVisible = page.nameHidden
        }

        //Location takemethere
        view.findViewById<TextView>(R.id.button_takemethere_location)?.let {
            it.bindText(onboardingScreen, viewModel.nameLiveData.map { name -> name.orEmpty() })
            it.setHint(page.locationHintRes)
            it.setOnClickListener(IndexedClickListener(1, this))
        }

        //Description takemethere
        view.findViewById<TextView>(R.id.text_takemethere_onboarding_page_description)?.let {
            it.setText(page.descriptionRes)
        }

        viewModel.eventText.observeEvent(onboardingScreen, "", LiveDataObserver(1, this)::onChanged)
        viewModel.saved.observeEvent(onboardingScreen) {
            onSuccessCallback?.run()
        }

        return view
    }

    override val candidate: OnboardingPageViewModel?
        get() = viewModel

    override fun proceedWhenComplete(onSuccess: OnboardingSuccessCallback) {
        // Does nothing, and never runs onSuccess, while there is no candidate or it is incomplete.
        val candidate = viewModel.candidateSource.value as SmartLocationCandidate?
        if(candidate == null || !candidate.isComplete) return
        // Stored before saving so that the saved observer finds it when the event fires; that
        // observer exists only after createView has run.
        this.onSuccessCallback = onSuccess
        viewModel.saveFavorite()
    }

    /**
     * Fixed per-page settings: type feeds the permissions key, a null nameHintRes keeps the
     * field's existing hint, and nameHidden picks the label over the editable field.
     */
    sealed class OnboardingPageConfig(
        val type: Int,
        @StringRes val descriptionRes: Int,
        @StringRes val nameHintRes: Int?,
        @StringRes val locationHintRes: Int,
        val nameHidden: Boolean
    ) {
        data object HomePageConfig : OnboardingPageConfig(
            type = 0,
            descriptionRes = R.string.haf_kids_onboarding_home_page_description,
            nameHintRes = null,
            locationHintRes = R.string.haf_kids_onboarding_home_page_location_hint,
            nameHidden = true
        )

        data object FavoritePageConfig : OnboardingPageConfig(
            type = 1,
            descriptionRes = R.string.haf_kids_onboarding_favorite_page_text,
            nameHintRes = R.string.haf_kids_onboarding_favorite_page_name_hint,
            locationHintRes = R.string.haf_kids_onboarding_favorite_page_location_hint,
            nameHidden = false
        )
    }
}
