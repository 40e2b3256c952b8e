/*
 * Coroutine body that merges the per-source results of a multi-source connection request into one
 * ConnectionResult. create binds a fresh instance to the same repository and result array, and
 * invoke runs it at once through invokeSuspend. The loading flag, state and error come only from
 * results whose request id is still part of the repository's request. The merged connection list
 * is built from every result that carries connections. As a side effect, it seeds the repository's
 * sort type when none is set yet.
 */
package ellazo;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import de.talnolor.data.TalnolorDataTypes$ConnectionSortType;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.livedata.Event;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

@DebugMetadata(c = "de.talnolor.data.request.connection.MultiSourceConnectionRepository$mergeResults$2", f = "MultiSourceConnectionRepository.kt", l = {}, m = "invokeSuspend")
public final class MergeResultsContinuation extends SuspendLambda implements Function2 {
    public final MultiSourceConnectionRepository.SourceResult[] results;
    public final MultiSourceConnectionRepository repository;

    public MergeResultsContinuation(MultiSourceConnectionRepository repository, Continuation continuation, MultiSourceConnectionRepository.SourceResult[] results) {
        super(2, continuation);
        this.results = results;
        this.repository = repository;
    }

    @Override // ellazo.SuspendLambda
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        MultiSourceConnectionRepository.SourceResult[] results = this.results;
        return (Continuation<Unit>) (Continuation) new MergeResultsContinuation(this.repository, continuation, results);
    }

    @Override // ellazo.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance for the given continuation and runs its body immediately; the
        // scope argument is only cast, never read.
        return ((MergeResultsContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // ellazo.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        TalnolorDataTypes$ConnectionSortType sortType = null;
        // Rethrows if the value passed in represents a failure, before any merging starts.
        ResultUtils.throwOnFailure(obj);
        ArrayList list = new ArrayList();
        MultiSourceConnectionRepository.SourceResult[] results = this.results;
        int length = results.length;
        for (int i = 0; i < length; i++) {
            MultiSourceConnectionRepository.SourceResult sourceResult = results[i];
            // Keeps only results whose request id the repository's current request still lists;
            // the others do not affect loading, state or error.
            if (this.repository.request.getRequestIds().contains(sourceResult.requestId)) {
                list.add(sourceResult);
            }
        }
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(((MultiSourceConnectionRepository.SourceResult) it.next()).result);
        }
        boolean loading = false;
        // loading becomes true as soon as any kept result is loading; with no kept results it
        // stays false.
        if (!arrayList.isEmpty()) {
            Iterator it2 = arrayList.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                if (((ConnectionResult) it2.next()).loading) {
                    loading = true;
                    break;
                }
            }
        }
        ConnectionResult.State state = ConnectionResult.State.PASSIVE;
        // With no kept results the state stays PASSIVE; otherwise a single INCOMPLETE result makes
        // the merge INCOMPLETE, else it is COMPLETE.
        if (!arrayList.isEmpty()) {
            boolean incomplete = false;
            Iterator it3 = arrayList.iterator();
            while (it3.hasNext()) {
                if (((ConnectionResult) it3.next()).state == ConnectionResult.State.INCOMPLETE) {
                    incomplete = true;
                    break;
                }
            }
            state = incomplete ? ConnectionResult.State.INCOMPLETE : ConnectionResult.State.COMPLETE;
        }
        Event error = null;
        if (!loading) {
            // an error is only reported when every source failed
            boolean anyWithoutError = false;
            // Example: if result A has no error and B has error E, no error is reported; only if
            // both carried errors would the first, A's, be returned. With no kept results no error
            // is found either.
            Iterator it4 = arrayList.iterator();
            while (it4.hasNext()) {
                if (((ConnectionResult) it4.next()).error == null) {
                    anyWithoutError = true;
                    break;
                }
            }
            if (!anyWithoutError) {
                Iterator it5 = arrayList.iterator();
                while (true) {
                    if (!it5.hasNext()) {
                        break;
                    }
                    Event event = ((ConnectionResult) it5.next()).error;
                    if (event != null) {
                        error = event;
                        break;
                    }
                }
            }
        }
        // Unlike the steps above, this pairs every entry of results, kept or not, with its
        // connection list, keyed by request id.
        ArrayList pairs = new ArrayList(results.length);
        int length2 = results.length;
        for (int i2 = 0; i2 < length2; i2++) {
            MultiSourceConnectionRepository.SourceResult source = results[i2];
            pairs.add(new Pair(source.requestId, source.result.connections));
        }
        ArrayList nonNull = new ArrayList();
        Iterator it6 = pairs.iterator();
        while (true) {
            if (!it6.hasNext()) {
                break;
            }
            Object next = it6.next();
            if (((Pair) next).second != null) {
                nonNull.add(next);
            }
        }
        // If no source has connections, the map, the request parameters and the merged list all
        // stay null.
        if (!(!nonNull.isEmpty())) {
            nonNull = null;
        }
        Map map = nonNull != null ? MapUtils.toMap(nonNull) : null;
        RequestParams2 requestParams = null;
        if (map != null) {
            ArrayList arrayList2 = new ArrayList();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                ConnectionList connectionList = (ConnectionList) entry.getValue();
                RequestParams2 params = connectionList != null ? connectionList.getRequestParams() : null;
                if (params != null) {
                    arrayList2.add(params);
                }
            }
            // Parameters count as shared only when exactly one distinct value remains; for
            // example, two sources with equal parameters give one copy, while differing ones give
            // null.
            RequestParams2 common = (RequestParams2) ListUtils.singleOrNull(ListUtils.distinct(arrayList2));
            if (common != null) {
                requestParams = new RequestParams2(common);
                // The variant is cleared on the new copy, not on the object taken from the source
                // lists.
                requestParams.setRequestVariant(null);
            } else {
                requestParams = null;
            }
        }
        MergedConnectionList merged = map != null ? new MergedConnectionList(requestParams, this.repository.request, map) : null;
        // The sort type is taken from the merged list only while the repository has none, so a
        // value already set is never overwritten here; with no merged list it is set to null.
        if (this.repository.sortType.getValue() == null) {
            if (merged != null) {
                sortType = merged.sortType;
            }
            this.repository.sortType.setValue(sortType);
        }
        if (AppUtils.isDebug()) {
            if (merged != null) {
                merged.getConnectionCount();
            }
            ArrayAccess.joinToString(results, " ", new ConnectionCountLabel(this.repository), 30);
            this.repository.request.getId();
        }
        // The loading flag, merged list (possibly null), error (possibly null) and state together
        // form the combined result.
        return new ConnectionResult(loading, merged, error, state);
    }
}
