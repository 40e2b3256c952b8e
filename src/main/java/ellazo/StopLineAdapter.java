/*
 * Adapter that shows a journey's stops as simple rows, each with a stop name and a perl marker.
 * The constructor builds one label item per stop, flagging the first as start and the last as end,
 * and one stop perl model per item. bindItemView pairs item and model by position and sets the
 * text, line style and marker.
 */
package ellazo;

import androidx.lifecycle.LifecycleOwner;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.data.StopSequence;
import de.talnolor.ui.view.perl.PerlView;
import de.talnolor.ui.view.perl.PerlViewModel;
import de.talnolor.utils.StyledLineResourceProvider;

import java.util.ArrayList;

public final class StopLineAdapter extends LayoutBindingAdapter {
    public final ArrayList items;
    public final ArrayList perlModels;
    public final LifecycleOwner lifecycleOwner;

    public StopLineAdapter(Context context, JourneyCardData journey, StyledLineResourceProvider styledLineResourceProvider, LifecycleOwner lifecycleOwner) {
        super(R.layout.haf_view_stop_line_simple);
        int i;
        StopSequence stopSequenceV = journey.getStopSequence();
        ArrayList arrayList = new ArrayList(stopSequenceV.size());
        // For n stops, the first and last items come from the flagged calls and the loop adds
        // indexes 1 to n-2; for example, 5 stops give items 0, 1-3 and 4.
        int size = stopSequenceV.size() - 1;
        arrayList.add(StopLineItems.create(context, stopSequenceV.get(0), styledLineResourceProvider, true, false));
        for (int i2 = 1; i2 < size; i2++) {
            arrayList.add(StopLineItems.create(context, stopSequenceV.get(i2), styledLineResourceProvider, false, false));
        }
        arrayList.add(StopLineItems.create(context, stopSequenceV.get(size), styledLineResourceProvider, false, true));
        this.items = arrayList;
        PerlResourceProvider perlResourceProvider = new PerlResourceProvider(context);
        // Perl models are built after the items, so getItemCount already reflects the item list.
        int itemCount = getItemCount();
        ArrayList arrayList2 = new ArrayList(itemCount);
        for (i = 0; i < itemCount; i = i + 1) {
            arrayList2.add(new JourneyPerl.StopPerlViewModel(journey, journey.getStopSequence().get(i), false, perlResourceProvider));
        }
        this.perlModels = arrayList2;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override // ellazo.LayoutBindingAdapter
    public final void bindItemView(int i, View itemView) {
        RealtimeLineLabelBuilder realtimeLineLabelBuilder = (RealtimeLineLabelBuilder) this.items.get(i);
        TextView textView = (TextView) itemView.findViewById(R.id.text_stop_name);
        // 1 is Typeface.BOLD and 0 is Typeface.NORMAL: only the last row is bold, and it also gets
        // the big marker.
        int i2 = i == getItemCount() - 1 ? 1 : 0;
        if (textView != null) {
            textView.setText(realtimeLineLabelBuilder.buildTitle());
            textView.setTypeface(null, i2);
        }
        PerlView perlView = (PerlView) itemView.findViewById(R.id.perl);
        if (perlView != null) {
            // The model is bound to the view with the lifecycle owner before it is styled.
            perlView.bindViewModel((PerlViewModel) this.perlModels.get(i), this.lifecycleOwner);
            realtimeLineLabelBuilder.applyLineStyle((PerlViewModel) this.perlModels.get(i));
            ((PerlViewModel) this.perlModels.get(i)).setMarkerStyle(i2 != 0 ? PerlView.MarkerStyle.BIG : PerlView.MarkerStyle.SMALL);
        }
    }

    @Override // ellazo.LayoutBindingAdapter
    public final int getItemCount() {
        return this.items.size();
    }
}
