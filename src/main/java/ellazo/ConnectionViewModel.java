package ellazo;

import androidx.lifecycle.LifecycleOwner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base holder for the state of one connection row; subclasses override the journeys, adapter and
 * reset hooks.
 */
public abstract class ConnectionViewModel {
    public CharSequence description = null;
    public boolean enabled;
    public boolean expanded;
    public Drawable icon = null;
    public String id = null;
    public String label = null;
    public CharSequence title;
    /**
     * Both LiveData start from the field values at construction, which are null here; later
     * assignments to title or message do not update them.
     */
    public final MutableLiveData<CharSequence> titleData = new MutableLiveData<>(this.title);
    public SpannableStringBuilder message = null;
    public final MutableLiveData<CharSequence> messageData = new MutableLiveData<>(this.message);
    public NavigationMessageAdapter navigationAdapter = null;
    public de.talnolor.data.Product product = null;
    public boolean selected;
    public LayoutBindingAdapter sectionAdapter = null;
    public String tag = null;
    public CharSequence subtitle = null;
    public boolean visible;
    /** The page's texts: the instruction, the station, its further info, the duration, the line's signet and further infos. */
    public CharSequence instruction = null;
    public CharSequence stationName = null;
    public CharSequence additionalStationInfo = null;
    public CharSequence duration = null;
    public CharSequence signetText = null;
    public CharSequence additionalInfos = null;
    /** Set by the pager from the page's place: a page before it, one after it, and the finish button on the last. */
    public boolean hasPrevious;
    public boolean hasNext;
    public boolean showFinishButton;
    /** Key under which the page's tooltip is shown once. */
    public String tooltipKey = null;

    public List<de.talnolor.data.Journey> getJourneys() {
        return null;
    }

    public boolean hasAlternatives() {
        List<de.talnolor.data.Journey> journeys = getJourneys();
        return journeys != null && !journeys.isEmpty();
    }

    /** Whether the page may show its tooltip: it points at the alternatives, so only with alternatives. */
    public boolean canShowTooltip() {
        return hasAlternatives();
    }

    public boolean hasMessage() {
        // An empty message counts as no message, the same as null.
        return this.message != null && this.message.length() > 0;
    }

    public RecyclerView.Adapter<?> getAdapter(Context context, LifecycleOwner owner) {
        return this.sectionAdapter;
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void updateNavigation(final Context context, final IvSection section, final CharSequence title) {
        // Both adapters are replaced on every call, so any earlier adapters are dropped.
        this.navigationAdapter = new NavigationMessageAdapter<>(context, MessageContainerProvider.getInstance(context).getContainer("NavigateGis"), null);
        this.navigationAdapter.setData(section);
        this.sectionAdapter = new SectionAdapter(section);
        de.talnolor.data.GisData gisData = section.getGisData();
        // When GIS data has a context but no segments yet, it is loaded asynchronously and the
        // callbacks finish the update; the synchronous path below is skipped.
        if (gisData.getHasGisContext() && gisData.getSegments().isEmpty()) {
            GisUtilsKt.refreshAsync(gisData,
                    context,
                    new GisNavigateCallback(this, section, title),
                    new GisErrorCallback(this, title));
            return;
        }
        RecyclerView.Adapter<?> adapter2 = this.sectionAdapter;
        // The title is posted only if there is at least one section item or navigation message,
        // for example 0 + 2 > 0.
        if (adapter2 != null && this.navigationAdapter != null && adapter2.getItemCount() + this.navigationAdapter.getItemCount() > 0) {
            this.messageData.postValue(title);
        }
    }

    public void reset() {
    }

    /** Brings the page's state up to date; the navigate screen calls it every minute. */
    public void refresh() {
    }
}
