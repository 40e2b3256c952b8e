/*
 * Adapts a RequestParams2 connection request to the HAFExternalFavoriteTripSearch interface, so it
 * can be passed on as an external favorite trip. The reference id and title are fixed when the
 * wrapper is built. Origin, destination and vias are read from the wrapped params on each call.
 * Java serialization is customised so the params travel as the string produced by their own
 * serialize method.
 */
package de.talnolor.data.history;

import externalparams.ExternalConnectionParams;
import externalparams.ExternalFavoriteLocation;

import de.talnolor.data.Location;

import serialization.StringSerializer;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import ellazo.RequestParams2;

/**
 * A wrapper for RequestParams2 that exposes them as an external favorite trip search.
 */
public class ExternalRequestParamsWrapper extends HAFExternalFavoriteTripSearch implements Serializable {
    /**
     * The params that are used to make a request
     */
    private RequestParams2 requestParams;

    /**
     * The id that was used to trigger a connection search with the external request params.
     */
    private String externalReferenceId;

    /**
     * The name of the external connection search that was saved.
     */
    private String title;

    /**
     * Derives the id and title from the params. An ExternalConnectionParams supplies both from its
     * externalTrip. Any other params get an empty id and a title joined from the endpoint names,
     * so origin "A" and destination "B" give "A - B".
     */
    public ExternalRequestParamsWrapper(RequestParams2 params) {
        this(params,
                params instanceof ExternalConnectionParams
                        ? ((ExternalConnectionParams) params).externalTrip.getExternalReferenceId() //
                        : "",
                params instanceof ExternalConnectionParams
                        ? ((ExternalConnectionParams) params).externalTrip.getTitle() //
                        : params.origin.getName() + " - " + params.destination.getName());
    }

    public ExternalRequestParamsWrapper(RequestParams2 requestParams, String externalReferenceId,
                                        String title) {
        this.requestParams = requestParams;
        this.externalReferenceId = externalReferenceId;
        this.title = title;
    }

    /**
     * Reads the three values in exactly the order writeObject wrote them, and rebuilds the params
     * from their string form through StringSerializer.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        requestParams = StringSerializer.fromString(RequestParams2.class, (String) in.readObject());
        externalReferenceId = (String) in.readObject();
        title = (String) in.readObject();
    }

    /**
     * Writes the params as their serialized string rather than as an object, then the id and the
     * title; reordering these writes breaks readObject.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(requestParams.serialize());
        out.writeObject(externalReferenceId);
        out.writeObject(title);
    }

    @Override
    public HAFExternalFavoriteLocation getDestination() {
        // Builds a new ExternalFavoriteLocation around the destination on every call.
        return new ExternalFavoriteLocation(requestParams.destination);
    }

    @Override
    public String getExternalReferenceId() {
        return externalReferenceId;
    }

    @Override
    public HAFExternalFavoriteLocation getOrigin() {
        return new ExternalFavoriteLocation(requestParams.origin);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public List<HAFExternalFavoriteLocation> getVias() {
        // Skips null slots in the vias array and returns null, not an empty list, when no via is
        // set.
        LinkedList<HAFExternalFavoriteLocation> via = new LinkedList<>();
        for (int i = 0; i < requestParams.vias.length; i++) {
            if (requestParams.vias[i] != null) {
                via.add(new ExternalFavoriteLocation(requestParams.vias[i]));
            }
        }

        return via.size() > 0 ? via : null;
    }
}
