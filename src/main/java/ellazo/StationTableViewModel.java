/*
 * Holds the LiveData a station table screen binds to. Six values are derived from one
 * request-parameter LiveData through mapLiveData, each with its own mapper object. Three plain
 * mutable values track focus and whether the device is being located. Most mappers get the data
 * source. The station input description mapper and the options text mapper get this model itself,
 * which is passed while the constructor is still running.
 */
package ellazo;

import androidx.lifecycle.MediatorLiveData;

public final class StationTableViewModel {

    public final MediatorLiveData<CharSequence> locationText;

    public final MediatorLiveData<Boolean> hasOptions;

    public final MediatorLiveData<String> stationInputDescription;

    public final MediatorLiveData<CharSequence> optionsText;

    public final MediatorLiveData<Boolean> options;

    public final MediatorLiveData<CharSequence> timeText;

    public final MutableLiveData<Boolean> stationInputFocused;

    public final MutableLiveData<Boolean> nearbyFocused;
    /** Set while the current position button locates the device. */
    public final MutableLiveData<Boolean> locatingCurrentPosition;

    public final StationTableDataSource provider;

    public StationTableViewModel(MutableLiveData<RequestParams> configLiveData,
                                 StationTableDataSource provider) {

        this.provider = provider;

        this.locationText = LiveDataExtensionsKt.mapLiveData(configLiveData, new SourceValueMapper(provider));

        this.hasOptions = LiveDataExtensionsKt.mapLiveData(configLiveData, new SourceFlagMapper(provider));

        this.stationInputDescription = LiveDataExtensionsKt.mapLiveData(configLiveData, new ModelStateMapper(this));

        this.optionsText = LiveDataExtensionsKt.mapLiveData(configLiveData, new ModelSourceMapper(0, this, provider));

        // This mapper is the only one built without the data source or the model.
        this.options = LiveDataExtensionsKt.mapLiveData(configLiveData, new ConfigMapper());

        this.timeText = LiveDataExtensionsKt.mapLiveData(configLiveData, new SourceStateMapper(provider));

        // A MutableLiveData made with no initial value holds null until a value is set or posted.
        this.stationInputFocused = new MutableLiveData<>();

        this.nearbyFocused = new MutableLiveData<>();
        this.locatingCurrentPosition = new MutableLiveData<>();

    }

}
