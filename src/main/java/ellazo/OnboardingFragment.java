/*
 * Runs a full-screen onboarding flow as a sequence of pages in a pager that cannot be swiped.
 * onAttach builds the page list into an activity-scoped OnboardingViewModel and resets the current
 * page when none is stored or the stored one is out of range. onViewCreated then reads that list,
 * so onAttach must have run first. onViewCreated wires the pager, the tab indicator, the previous,
 * next and close buttons bound to view-model LiveData, a page-change observer, and a back callback
 * that steps one page back. Permission results are passed to the current page when it implements
 * PermissionsResultListener.
 */
package ellazo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;

import de.talnolor.android.R;
import de.talnolor.ui.view.DisableableViewPager;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OnboardingFragment extends BaseScreenFragment {

    /**
     * The page the flow restarts at when no valid position is stored.
     */
    public static final int START_PAGE = 0;

    /**
     * Scoped to the activity, so the pages and current position are shared through it and outlive
     * this fragment's view. It is set in onAttach and read by the later callbacks.
     */
    public OnboardingViewModel viewModel;

    @Override
    public final boolean hidesAppBarOnShow() {
        return true;
    }

    @Override
    public final boolean supportsNavigationBanner() {
        return false;
    }

    @Override
    public final boolean supportsNavigationDrawer() {
        return false;
    }

    @Override
    public final boolean supportsBottomNavigation() {
        return false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        viewModel = new ViewModelProvider(requireActivity()).get(OnboardingViewModel.class);

        List<OnboardingPage> pages = new ArrayList<>();
        pages.add(new WelcomePage(this));
        // If building LocationPage throws a NullPointerException, the stack trace is printed and
        // the flow continues with one page fewer.
        try {
            pages.add(new LocationPage(this));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        pages.add(new AvatarOnboardingView(this, TalnolorUtilsKt.getNavigator(this)));
        pages.add(new OnboardingFavoritePage(this, TalnolorUtilsKt.getNavigator(this), OnboardingFavoritePage.OnboardingPageConfig.HomePageConfig.INSTANCE));
        pages.add(new OnboardingFavoritePage(this, TalnolorUtilsKt.getNavigator(this), OnboardingFavoritePage.OnboardingPageConfig.FavoritePageConfig.INSTANCE));
        pages.add(new DonePage(this, R.layout.haf_view_kidsapp_onboarding_page_done));

        // The list is rebuilt on every attach and replaces any earlier list in the shared view
        // model.
        viewModel.pages = pages;
        Integer currentPosition = viewModel.currentPage.getValue();
        // A null or out-of-range position resets to START_PAGE. Example: a saved index 5 with only
        // five pages (indices 0 to 4) resets to 0.
        if (currentPosition == null || currentPosition >= pages.size()) {
            viewModel.setCurrentPage(START_PAGE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.haf_screen_kids_app_onboarding, container, false);

        // Replaces the top padding with the status-bar inset and keeps the other three sides.
        view.setPadding(view.getPaddingLeft(), ViewUtils.getStatusBarTopInset(requireActivity()), view.getPaddingRight(), view.getPaddingBottom());

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        List<OnboardingPage> pages = viewModel.pages;
        ItemPagerAdapter pagerAdapter = new ItemPagerAdapter(pages);

        // pager with swiping disabled
        DisableableViewPager pager = view.findViewById(R.id.navigation_swipe);
        pager.setPagingEnabled(false);
        pager.setAdapter(pagerAdapter);

        TabLayout pageIndicator = view.findViewById(R.id.navigation_page_indicator);
        pageIndicator.setupWithViewPager(pager);
        // Indicator tabs are made non-clickable, so pages change only through the buttons, the
        // back callback and the view model.
        ViewUtils.makeTabsClickable(pageIndicator, false);

        View previousButton = view.findViewById(R.id.button_previous_item);
        bindPreviousButton(previousButton, viewModel.previousButtonState);
        previousButton.setOnClickListener(new PreviousClickListener(this, pager));

        View nextButton = view.findViewById(R.id.button_next_item);
        bindButtonEnabled(nextButton, viewModel.nextButtonEnabled);
        bindButtonVisibility(nextButton, viewModel.nextButtonVisible);
        nextButton.setOnClickListener(new NextClickListener(this, pages, pager));

        View closeButton = view.findViewById(R.id.button_close);
        bindButtonEnabled(closeButton, viewModel.closeButtonEnabled);
        closeButton.setOnClickListener(new ButtonClickListener(2, this));

        // Each currentPage value is applied to the pager through PageChangeObserver, which holds
        // the adapter and the pager.
        viewModel.currentPage.observe(getViewLifecycleOwner(), new PageChangeObserver(this, pagerAdapter, pager));

        ValueSink onBackPressedCallback = new ValueSink(false) {
            @Override
            public final void onBackPressed() {
                // Back requests the page before the pager's current item. Example: on item 3 it
                // requests page 2.
                viewModel.setCurrentPage(pager.getCurrentItem() - 1);
            }
        };

        // Registered against the view lifecycle, so the dispatcher removes the callback when the
        // view is destroyed. BackObserver receives it on every page change.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), onBackPressedCallback);
        viewModel.currentPage.observe(getViewLifecycleOwner(), new BackObserver(onBackPressedCallback));
    }

    @Override
    public final void onPermissionsChanged(Map<String, Boolean> results) {
        Integer position = viewModel.currentPage.getValue();
        // With no current position nothing is forwarded. A position outside the list makes get
        // throw.
        OnboardingPage page = position == null ? null : viewModel.pages.get(position);
        if (page instanceof PermissionsResultListener) {
            ((PermissionsResultListener) page).onPermissionsResult(results);
        }
    }

    /** The previous button stays in its place, shown while [state] holds true. */
    private void bindPreviousButton(View button, LiveData<Boolean> state) {
        state.observe(getViewLifecycleOwner(), shown -> button.setVisibility(Boolean.TRUE.equals(shown) ? View.VISIBLE : View.INVISIBLE));
    }

    private void bindButtonEnabled(View button, LiveData<Boolean> enabled) {
        // A null value counts as false and disables the button.
        enabled.observe(getViewLifecycleOwner(), on -> button.setEnabled(Boolean.TRUE.equals(on)));
    }

    private void bindButtonVisibility(View button, LiveData<Boolean> visible) {
        // GONE removes the next button from the layout, unlike the INVISIBLE used for the previous
        // button.
        visible.observe(getViewLifecycleOwner(), shown -> button.setVisibility(Boolean.TRUE.equals(shown) ? View.VISIBLE : View.GONE));
    }
}
