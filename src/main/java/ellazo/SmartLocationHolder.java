/*
 * Keeps a location name in live data and derives locationResults from it through mapLiveData, with
 * a SmartLocationSource built on a resource provider and the context.
 */
package ellazo;

import androidx.lifecycle.LiveData;
import android.content.Context;

import de.talnolor.data.history.SmartLocationResourceProvider;

public final class SmartLocationHolder {
    public final MutableLiveData<String> nameLiveData = new MutableLiveData<>();
    public final LiveData locationResults;
    public SmartLocationHolder(Context context, String name) {
        this.nameLiveData.setValue(name);
        SmartLocationResourceProvider provider = new SmartLocationResourceProvider(context);
        this.locationResults = LiveDataExtensionsKt.mapLiveData(this.nameLiveData, new SmartLocationSource(provider, context));
    }
}
