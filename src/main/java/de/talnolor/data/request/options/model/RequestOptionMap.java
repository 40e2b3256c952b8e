package de.talnolor.data.request.options.model;

import java.util.HashMap;

/**
 * The request options that the app offers, by key.
 */
public class RequestOptionMap extends HashMap<String, RequestOption<?>> {
}
