/*
 * Binds a settings panel of seek bars, value labels and a switch to the shared
 * BarGraphRatingParameters singleton that tunes bar graph rating. The constructor looks up the
 * views in the given container, shows each current parameter as text, and sets the range and
 * starting position of each seek bar that exists. Three penalties use a logarithmic scale through
 * penaltyToProgress and progressToPenalty, the two proportionality penalties map progress one to
 * one, and the minimum bar width is kept in pixels but shown in dp. Parameters change only when a
 * drag ends or the switch flips, and each change calls notifyDataSetChanged on the adapter so the
 * list redraws.
 */
package ellazo;

import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import de.talnolor.android.R;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.BarGraphRatingParameters;
import de.talnolor.utils.ViewUtils;

import java.util.Locale;

public final class BarGraphSettingsEditor {

    public SwitchMaterial fullWidthSwitch;

    public LinearLayout penaltyEditor;
    /**
     * Overlap, no-label and monotonic bars span 0 to 100000 on a log scale, the two proportional
     * bars span 0 to 100, and the width bar spans 0 to 50 pixels.
     */
    public SeekBar overlapSeek;
    public SeekBar noLabelSeek;
    public SeekBar monoSeek;
    public SeekBar sectionPropSeek;
    public SeekBar globalPropSeek;
    public SeekBar minBarWidthSeek;

    public TextView overlapText;
    public TextView noLabelText;
    public TextView monoText;
    public TextView sectionPropText;
    public TextView globalPropText;
    public TextView minBarWidthText;

    /**
     * Source of the views and of the Context used for resources and for px-to-dp conversion.
     */
    public final ViewGroup container;
    /**
     * Told to redraw after every parameter change.
     */
    public final ConnectionOverviewAdapter adapter;

    /** Maps a penalty logarithmically onto the seek bar range, in steps of 1000. */
    public static int penaltyToProgress(int penalty) {
        // Penalties of 1 or less, including zero and negatives, sit at the left end, which also
        // keeps Math.log away from zero and negative input.
        if (penalty <= 1) {
            return 0;
        } else {
            // The ratio is log base 100000 of the penalty times 100, so 100000 gives 100; the int
            // cast truncates before the multiply, so penalty 100 gives 40 and progress 40000, and
            // penalty 150 (about 43.5) lands on 43000.
            double xProgress = Math.log(penalty) * 100.0
                    / Math.log(100000);
            return (int) xProgress * 1000;
        }
    }

    public BarGraphSettingsEditor(ViewGroup container, ConnectionOverviewAdapter adapter) {

        this.container = container;
        this.adapter = adapter;

        // getDimension yields pixels, so the default width is stored in the same unit the width
        // seek bar works in.
        BarGraphRatingParameters.getInstance().setDefaultMinimumVisibleBarWidth(
                container.getContext().getResources().getDimension(R.dimen.haf_hperl_min_bar_width));

        // A lookup yields null when the layout lacks that view; the seek bars and the switch are
        // checked before use.
        penaltyEditor = container.findViewById(R.id.penalty_editor_view);
        overlapSeek = container.findViewById(R.id.seek_overlap_editor);
        noLabelSeek = container.findViewById(R.id.seek_no_label_editor);
        monoSeek = container.findViewById(R.id.seek_mono_editor);
        sectionPropSeek = container.findViewById(R.id.seek_section_prop_editor);
        globalPropSeek = container.findViewById(R.id.seek_global_prop_editor);
        minBarWidthSeek = container.findViewById(R.id.seek_min_bar_width_editor);

        overlapText = container.findViewById(R.id.text_seek_overlap);
        noLabelText = container.findViewById(R.id.text_seek_no_label);
        monoText = container.findViewById(R.id.text_seek_mono);
        sectionPropText = container.findViewById(R.id.text_seek_section);
        globalPropText = container.findViewById(R.id.text_seek_global);
        minBarWidthText = container.findViewById(R.id.text_seek_min_bar_width);


        fullWidthSwitch = container.findViewById(R.id.switch_signets_use_full_width);

        // Labels show the stored values rather than slider positions, so a log-scaled penalty
        // reads as its actual number.
        ViewUtils.setText(overlapText, String.format(Locale.getDefault(), "%d",
                BarGraphRatingParameters.getInstance().getOverlapPenalty()));
        ViewUtils.setText(noLabelText, String.format(Locale.getDefault(), "%d",
                BarGraphRatingParameters.getInstance().getNoLabelPenalty()));
        ViewUtils.setText(monoText, String.format(Locale.getDefault(), "%d",
                BarGraphRatingParameters.getInstance().getNonMonotonicPenalty()));
        ViewUtils.setText(sectionPropText, String.format(Locale.getDefault(), "%d",
                BarGraphRatingParameters.getInstance().getSectionNonProportionalPenalty()));
        ViewUtils.setText(globalPropText, String.format(Locale.getDefault(), "%d",
                BarGraphRatingParameters.getInstance().getGlobalNonProportionalPenalty()));
        // The width is stored in pixels and shown in dp with one decimal.
        ViewUtils.setText(minBarWidthText, String.format(Locale.getDefault(), "%2.1fdp",
                AppUtils.pxToDp(container.getContext(), BarGraphRatingParameters.getInstance().getMinimumVisibleBarWidth())));

        // One listener serves all six seek bars and tells them apart by view id.
        SeekBarProgressListener seekBarListener = new SeekBarProgressListener();

        if (overlapSeek != null) {
            // The listener acts only when a drag ends, so the setProgress call below does not
            // write back into the parameters.
            overlapSeek.setOnSeekBarChangeListener(seekBarListener);
            // The max is set before the progress because a SeekBar starts with a max of 100 and
            // setProgress clamps to the current max.
            overlapSeek.setMax(100000);
            overlapSeek.setProgress(penaltyToProgress(
                    BarGraphRatingParameters.getInstance().getOverlapPenalty()));
        }
        if (noLabelSeek != null) {
            noLabelSeek.setOnSeekBarChangeListener(seekBarListener);
            noLabelSeek.setMax(100000);
            noLabelSeek.setProgress(penaltyToProgress(
                    BarGraphRatingParameters.getInstance().getNoLabelPenalty()));
        }
        if (monoSeek != null) {
            monoSeek.setOnSeekBarChangeListener(seekBarListener);
            monoSeek.setMax(100000);
            monoSeek.setProgress(penaltyToProgress(BarGraphRatingParameters.getInstance().getNonMonotonicPenalty()));
        }

        if (sectionPropSeek != null) {

            sectionPropSeek.setOnSeekBarChangeListener(seekBarListener);
            // These two penalties map progress one to one, so only stored values from 0 to 100 are
            // shown exactly.
            sectionPropSeek.setMax(100);
            sectionPropSeek.setProgress(BarGraphRatingParameters.getInstance().getSectionNonProportionalPenalty());

        }
        if (globalPropSeek != null) {

            globalPropSeek.setOnSeekBarChangeListener(seekBarListener);
            globalPropSeek.setMax(100);
            globalPropSeek.setProgress(BarGraphRatingParameters.getInstance().getGlobalNonProportionalPenalty());

        }

        if (minBarWidthSeek != null) {
            minBarWidthSeek.setOnSeekBarChangeListener(seekBarListener);
            minBarWidthSeek.setMax(50);
            // The pixel width is truncated to int and clamped to the 0 to 50 range.
            minBarWidthSeek.setProgress((int) BarGraphRatingParameters.getInstance().getMinimumVisibleBarWidth());
        }

        if (fullWidthSwitch != null) {
            // Setting the checked state before attaching the listener keeps the initial value from
            // triggering a parameter write and a redraw.
            fullWidthSwitch.setChecked(BarGraphRatingParameters.getInstance().isUseFullWidth());
            fullWidthSwitch.setOnCheckedChangeListener(new FullWidthCheckListener());
        }
    }

    /**
     * Writes the switch state into the shared parameters and redraws the list; as an inner class
     * it reaches the outer adapter.
     */
    public final class FullWidthCheckListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            BarGraphRatingParameters.getInstance().setUseFullWidth(isChecked);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Writes a seek bar position into the shared parameters only when the user lets go, then
     * refreshes that label and the adapter.
     */
    public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {

        /** Inverse of penaltyToProgress: maps seek bar progress exponentially back to a penalty. */
        public int progressToPenalty(int progress) {
            // With minPenalty 1, y0 is 0, so the result is e raised to ln(100000) times (progress
            // - 1) / 99999, truncated: progress 1 gives 1, and 100000 gives about 100000.
            int minPenalty = 1;
            int maxProgress = 100000;
            double y0 = Math.log(minPenalty);
            double a = Math.log(maxProgress) - y0;
            return (int) Math.exp((y0 + a * (progress - 1)) / (maxProgress - 1));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Do nothing
        }

        /**
         * Intermediate positions during a drag are ignored, so the graph updates once per drag.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Do nothing
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            int progress = seekBar.getProgress();

            if (seekBar.getId() == R.id.seek_overlap_editor) {
                // Progress 0 stores a penalty of 0 directly instead of passing it through the
                // exponential mapping.
                if (progress > 0) {
                    BarGraphRatingParameters.getInstance().setOverlapPenalty(progressToPenalty(progress));
                } else {
                    BarGraphRatingParameters.getInstance().setOverlapPenalty(progress);
                }
                overlapText.setText(String.format(Locale.getDefault(), "%d",
                        BarGraphRatingParameters.getInstance().getOverlapPenalty()));
            } else if (seekBar.getId() == R.id.seek_no_label_editor) {
                if (progress > 0) {
                    BarGraphRatingParameters.getInstance().setNoLabelPenalty(progressToPenalty(progress));
                } else {
                    BarGraphRatingParameters.getInstance().setNoLabelPenalty(progress);
                }
                noLabelText.setText(String.format(Locale.getDefault(), "%d",
                        BarGraphRatingParameters.getInstance().getNoLabelPenalty()));
            } else if (seekBar.getId() == R.id.seek_mono_editor) {
                if (progress > 0) {
                    BarGraphRatingParameters.getInstance().setNonMonotonicPenalty(progressToPenalty(progress));
                } else {
                    BarGraphRatingParameters.getInstance().setNonMonotonicPenalty(progress);
                }
                monoText.setText(String.format(Locale.getDefault(), "%d",
                        BarGraphRatingParameters.getInstance().getNonMonotonicPenalty()));
            } else if (seekBar.getId() == R.id.seek_section_prop_editor) {
                // Proportional penalties take the raw position.
                BarGraphRatingParameters.getInstance().setSectionNonProportionalPenalty(progress);
                sectionPropText.setText(String.format(Locale.getDefault(), "%d",
                        BarGraphRatingParameters.getInstance().getSectionNonProportionalPenalty()));
            } else if (seekBar.getId() == R.id.seek_global_prop_editor) {
                BarGraphRatingParameters.getInstance().setGlobalNonProportionalPenalty(progress);
                globalPropText.setText(String.format(Locale.getDefault(), "%d",
                        BarGraphRatingParameters.getInstance().getGlobalNonProportionalPenalty()));
            } else if (seekBar.getId() == R.id.seek_min_bar_width_editor) {
                // Stored in pixels, matching how the constructor positions this bar.
                BarGraphRatingParameters.getInstance().setMinimumVisibleBarWidth(progress);
                minBarWidthText.setText(String.format(Locale.getDefault(), "%2.1fdp",
                        AppUtils.pxToDp(container.getContext(),
                                BarGraphRatingParameters.getInstance().getMinimumVisibleBarWidth())));
            }

            // Runs after every branch, including for ids that match none of them.
            adapter.notifyDataSetChanged();
        }
    }
}
