package ellazo;

/**
 * Derives the station table's display values from one config LiveData.
 */
public final class StationTableViewModel {

    public final MappedLiveData liveA;

    public final MappedLiveData liveB;

    public final MappedLiveData liveE;

    public final MappedLiveData liveF;

    public final MappedLiveData liveD;

    public final MappedLiveData liveC;

    public final MutableLiveData<Boolean> flagA;

    public final MutableLiveData<Boolean> flagB;

    public StationTableViewModel(MutableLiveData configLiveData,
                                 StationTableSource provider) {

        // Every mapped value follows configLiveData, so all update together on each config change.
        this.liveA = LiveDataExtensionsKt.mapLiveData(configLiveData, new SourceValueMapper(provider));

        this.liveB = LiveDataExtensionsKt.mapLiveData(configLiveData, new SourceFlagMapper(provider));

        this.liveE = LiveDataExtensionsKt.mapLiveData(configLiveData, new ModelStateMapper(this));

        this.liveF = LiveDataExtensionsKt.mapLiveData(configLiveData, new ModelSourceMapper(0, this, provider));

        this.liveD = LiveDataExtensionsKt.mapLiveData(configLiveData, new ConfigMapper());

        this.liveC = LiveDataExtensionsKt.mapLiveData(configLiveData, new SourceStateMapper(provider));

        // The two flags start without a value until set.
        this.flagA = new MutableLiveData<>();

        this.flagB = new MutableLiveData<>();

    }

}
