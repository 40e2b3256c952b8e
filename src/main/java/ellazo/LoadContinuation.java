/*
 * Holds the suspension state of the load coroutine and re-enters load when the coroutine resumes.
 */
package ellazo;

@DebugMetadata(c = "de.talnolor.map.viewmodel.GeoFeaturesUtilsKt", f = "GeoFeaturesUtils.kt", l = {22}, m = "load")
public final class LoadContinuation extends ContinuationImpl {
	public HciGeoFeatureClient geoSource;
	public Object result;
	public int labelState;

	public LoadContinuation( Continuation<? super LoadContinuation> continuation ) {

		super((Continuation) continuation);
	}

	@Override
	public final Object invokeSuspend( Object obj ) {

		this.result = obj;
		// Setting the sign bit marks the label as resumed, so load reuses this continuation
		// instead of creating a new one.
		this.labelState |= Integer.MIN_VALUE;
		return GeoFeaturesUtils.load( null, null, null, this );
	}
}
