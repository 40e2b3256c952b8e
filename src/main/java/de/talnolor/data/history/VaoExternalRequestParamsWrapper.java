/*
 * Adapts a RequestParams2 to the external trip search interface. Origin, destination and vias are
 * wrapped as VaoExternalLocationWrapper on each call, while id and title are fixed at
 * construction. Java serialization is customized so the request params are stored as their
 * serialize() string.
 */
package de.talnolor.data.history;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ellazo.TalnolorRequest;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import ellazo.RequestParams2;

/**
 * This adapts RequestParams2 to the external trip search interface, using custom
 * serialization.
 */
public class VaoExternalRequestParamsWrapper extends HAFExternalFavoriteTripSearch implements Serializable {
    private String externalReferenceId;
    private String title;
    private RequestParams2 requestParams;

    public VaoExternalRequestParamsWrapper(@NonNull RequestParams2 _requestParams) {
        // For an internal wrapper, the id and alias of its external search are reused. For other
        // params the id is empty and the title joins the endpoint names, e.g. start A and target B
        // give "A - B".
        this(_requestParams, _requestParams instanceof VaoInternalRequestParamsWrapper ? ((VaoInternalRequestParamsWrapper) _requestParams).getExtID() : "",
                _requestParams instanceof VaoInternalRequestParamsWrapper ? ((VaoInternalRequestParamsWrapper) _requestParams).getAlias() :
                        _requestParams.getStart().getName() + " - " + _requestParams.getTarget().getName());
    }

	public VaoExternalRequestParamsWrapper(@NonNull RequestParams2 _requestParams,
                                           @NonNull String _externalReferenceId, @NonNull String _title) {
        requestParams = _requestParams;
        externalReferenceId = _externalReferenceId;
        title = _title;
    }

    /**
     * Fields are read in the order writeObject writes them: the params string, restored via
     * TalnolorRequest.deserialize, then the id, then the title. Changing the order on one side
     * alone breaks stored data.
     */
    private void readObject(ObjectInputStream i) throws IOException, ClassNotFoundException {
        requestParams = TalnolorRequest.deserialize(RequestParams2.class, (String) i.readObject());
        externalReferenceId = (String) i.readObject();
        title = (String) i.readObject();
    }

    private void writeObject(ObjectOutputStream o) throws IOException {
        o.writeObject(requestParams.serialize());
        o.writeObject(externalReferenceId);
        o.writeObject(title);
    }

    @Override
    public HAFExternalFavoriteLocation getDestination() {
        // Builds a new wrapper on each call, so two calls return distinct objects.
        return new VaoExternalLocationWrapper(requestParams.getTarget());
    }

    @NonNull
    @Override
    public String getExternalReferenceId() {
        return externalReferenceId;
    }

    @Override
    public HAFExternalFavoriteLocation getOrigin() {
        return new VaoExternalLocationWrapper(requestParams.getStart());
    }

    @Nullable
    @Override
    public String getTitle() {
        return title;
    }

    @Nullable
    @Override
    public List<HAFExternalFavoriteLocation> getVias() {
        LinkedList<HAFExternalFavoriteLocation> result = new LinkedList<>();
        // Checks every via slot from 0 to getMaxViaCount() - 1 and skips empty slots, keeping the
        // remaining vias in order.
        for (int i = 0; i < requestParams.getMaxViaCount(); i++) {
            if (requestParams.getVia(i) != null) {
                result.add(new VaoExternalLocationWrapper(requestParams.getVia(i)));
            }
        }
        // An empty result becomes null, which callers such as the factory's success check for
        // before iterating.
        return result.size() > 0 ? result : null;
    }
}
