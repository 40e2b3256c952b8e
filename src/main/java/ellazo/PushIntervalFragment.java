/*
 * Screen for editing an interval push subscription, which binds a shared PushEditViewModel, found
 * through a scope name in its arguments, to a route header, begin and end buttons, weekday and
 * monitor-flag choices, save and delete buttons and an options summary. newInstance supplies the
 * arguments, onCreate resolves the view model from them, and onCreateView then reads and binds it.
 * MainConfig flags decide whether weekdays and flags appear inline as checkboxes or behind a
 * button. ErrorDialogCallback shows a loading dialog while a push request runs and an error alert
 * if it fails.
 */
package ellazo;

import de.talnolor.app.MainConfig;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import de.talnolor.android.R;
import de.talnolor.app.dataflow.ViewModelScopesKt;
import de.talnolor.ui.view.ComplexButton;
import de.talnolor.ui.view.OptionDescriptionView;
import de.talnolor.utils.ConnectionOptionDescriptionProvider;
import de.talnolor.utils.livedata.BindingUtils;

public class PushIntervalFragment extends BaseFragment {

    public static final int
            NO_RESULT = 0;

    public PushSubscriber
            intervalHelper;

    public PushSubscriber
            subscriptionHelper;

    /**
     * Registered in onCreate and unregistered in onDestroy, and its result goes to a
     * LocationPermissionCallback.
     */
    public ActivityResultLauncher<String[]>
            permissionLauncher;

    public PushEditViewModel
            viewModel;

    /**
     * Both are read from the arguments in onCreate, where scopeName is required and
     * subscriptionTrigger may be null.
     */
    public String
            subscriptionTrigger,
            scopeName;

    public PushIntervalFragment() {}

    /**
     * Stores both values under the keys that onCreate reads, and a null scopeName makes onCreate
     * throw.
     */
    public static PushIntervalFragment newInstance(String scopeName, String subscriptionTrigger) {
        Bundle arguments = new Bundle();
        arguments.putString("ScopedViewModels.scopeName", scopeName);
        arguments.putString("PushIntervalScreen.SubscriptionTrigger", subscriptionTrigger);

        PushIntervalFragment fragment = new PushIntervalFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments both fields keep their current values, so on a fresh fragment
        // scopeName stays null and the check below throws.
        final Bundle args = getArguments();
        if (args != null) {
            scopeName 		   = args.getString("ScopedViewModels.scopeName");
            subscriptionTrigger = args.getString("PushIntervalScreen.SubscriptionTrigger");
        }

        if (scopeName == null) {
            throw new IllegalArgumentException("viewmodelscope needs to be provided");
        }

        // The view model is keyed by the activity and the scope name, so fragments that pass the
        // same scope name get one shared PushEditViewModel.
        viewModel = ViewModelScopesKt.activityScopedProvider(requireActivity(), this, scopeName).get(PushEditViewModel.class);

        setTitle(R.string.haf_pushdialog_iv_title);
        setDefaultMenuActionsEnabled(true);

        // Registration happens in onCreate because the Activity Result API requires it before the
        // fragment is started.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new LocationPermissionCallback(this));

    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View mainView = (ViewGroup) inflater.inflate(R.layout.haf_screen_push_interval, container, false);

        TextView timespanView = mainView.findViewById(R.id.push_interval_header);

        // Without request params the header keeps the text from its layout.
        RequestParams2 params = viewModel.getReqParams();
        if (params != null) {
            String startName = params.getStart().getName();
            String targetName = params.getTarget().getName();
            timespanView.setText(getString(R.string.haf_push_interval_header, startName, targetName));
            timespanView.setContentDescription(getString(R.string.haf_descr_from_to, startName, targetName));
        }

        ((TextView) mainView.findViewById(R.id.push_interval_notice))
                .setText(String.format(getResources().getString(R.string.haf_pushdialog_iv_description), MainConfig.instance.getInt("PUSH_MAX_INTERVALL_MINUTES", 120)));

        // bind weekday checkboxes
        if (!MainConfig.instance.getBoolean("PUSH_WEEKDAYS_ON_SUBSCREEN", true)) {

            // The weekdays are shown inline only when PUSH_WEEKDAYS_ON_SUBSCREEN is false, which
            // by default it is not; otherwise a repeat button with a live summary and a click
            // listener is shown instead.
            LinearLayout checkboxesContainer = mainView.findViewById(R.id.weekday_checkboxes_container);
            checkboxesContainer.setVisibility(View.VISIBLE);

            TextView headerTextView = checkboxesContainer.findViewById(R.id.checkboxes_header_text);
            headerTextView.setText(getResources().getString(R.string.haf_push_repeat_description));

            PushAboViews.INSTANCE.bindWeekdayCheckboxes(requireContext(), this, checkboxesContainer, viewModel);
        } else {

            ComplexButton repeatContainer = mainView.findViewById(R.id.push_interval_repeat);
            repeatContainer.setVisibility(View.VISIBLE);

            // The summary text follows the view model for as long as the view lifecycle lasts.
            new PushAboViews.RepeatSummaryLiveData(requireContext(), viewModel)
                    .observe(getViewLifecycleOwner(), repeatContainer::setSummaryText);

            repeatContainer.setOnClickListener(new PageForwardClickListener(1, this));
        }

        ComplexButton beginContainer = mainView.findViewById(R.id.push_interval_begin);

        // Begin and end use the same observer class, and each writes into its own button.
        viewModel.getIntervalBeginLive().observe(getViewLifecycleOwner(), new IntervalBeginObserver(this, beginContainer));

        beginContainer.setOnClickListener(new FragmentClickListener5(this, 1));

        ComplexButton endContainer = mainView.findViewById(R.id.push_interval_end);

        viewModel.getIntervalEndLive().observe(getViewLifecycleOwner(), new IntervalBeginObserver(this, endContainer));

        endContainer.setOnClickListener(new ClickActionHandler2(this, 0));

        ComplexButton flagsHeaderContainer = mainView.findViewById(R.id.push_interval_type);
        LinearLayout flagsCheckboxesContainer = mainView.findViewById(R.id.type_checkboxes_container);

        // With an empty text array no flag controls are shown, and the save button's enabled state
        // is not tied to active flags.
        String[] infoTxts = getResources().getStringArray(R.array.haf_push_monitorflags_text_interval_array);

        if (infoTxts.length > 0) {

            // The flag checkboxes are shown inline unless PUSH_MONITORFLAGS_ON_SUBSCREEN is true,
            // and it defaults to false.
            if (!MainConfig.instance.getBoolean("PUSH_MONITORFLAGS_ON_SUBSCREEN", false)) {

                flagsCheckboxesContainer.setVisibility(View.VISIBLE);

                TextView headerTextView = flagsCheckboxesContainer.findViewById(R.id.checkboxes_header_text);
                headerTextView.setText(getResources().getString(R.string.haf_push_monitorflags_description));

                PushAboViews.INSTANCE.bindFlagCheckboxes(requireContext(), flagsCheckboxesContainer, viewModel);
            } else {

                flagsHeaderContainer.setVisibility(View.VISIBLE);
                flagsHeaderContainer.setOnClickListener(new ActionClickListener(this, 1));
            }

            // Save stays enabled only while the view model reports active flags.
            BindingUtils.bindEnabled(mainView.findViewById(R.id.push_interval_save), getViewLifecycleOwner(), viewModel.getHasActiveFlags());
        }

        View saveContainer = mainView.findViewById(R.id.push_interval_save);

        // The listener is set in every case, but when flags exist, clicks reach it only while the
        // button is enabled.
        saveContainer.setOnClickListener(new SaveClickListener(this, 1));

        View deleteContainer = (Button) mainView.findViewById(R.id.push_interval_delete);

        // Delete keeps its layout visibility unless isEditing() returns false, in which case it
        // becomes visible and gets a click listener.
        if (!viewModel.isEditing()) {

            deleteContainer.setVisibility(View.VISIBLE);
            deleteContainer.setOnClickListener(new DeleteClickListener(this, 1));
        }

        OptionDescriptionView optionsContainer = mainView.findViewById(R.id.options_description);

        // The options summary uses the same request params as the header, and the provider decides
        // whether it is visible.
        ConnectionOptionDescriptionProvider optionDescProvider = new ConnectionOptionDescriptionProvider(getContext(), viewModel.getReqParams());
        optionsContainer.setDescriptionText(OptionDescriptionView.buildDescriptionText(optionDescProvider, getResources()));
        optionsContainer.setVisibility(OptionDescriptionView.getDescriptionVisibility(optionDescProvider));

        return mainView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guards against onCreate having stopped before the launcher was registered.
        if (permissionLauncher != null) {
            permissionLauncher.unregister();
        }
    }

    /**
     * Shows a loading dialog when a push request starts, and if the request fails it dismisses the
     * dialog and may show an alert.
     */
    public class ErrorDialogCallback implements PushProgressCallback {

        public final ProgressDialog dialog;

        public ErrorDialogCallback(final ProgressDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onStart() {
            dialog.show();
            // Setting the content after show replaces the default progress content with the
            // loading layout.
            dialog.setContentView(R.layout.haf_load_view);
        }

        @Override
        public final void onError(final CharSequence errorMessage) {
            // The dialog is dismissed before the check, so it closes even when no alert is shown.
            dialog.dismiss();
            Fragment fragment = PushIntervalFragment.this;
            // only show the error while this screen is the current one
            if (fragment == TalnolorNavigationProvider.getNavigator(fragment).getMainFragment()) {
                // The alert offers only a cancel button, which has no action.
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                builder.setTitle(R.string.haf_error_push);
                builder.setMessage(errorMessage);
                builder.setNegativeButton(R.string.haf_cancel, null);
                builder.show();
            }
        }
    }
}
