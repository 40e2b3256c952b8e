/*
 * Builds a URL request by appending the query builder's string form to a base URL, and returns
 * null when the builder holds no parameters.
 */
package ellazo;

public final class ServiceUrlBuilder {
    public static final String TAG = TagUtils.tagFor(ServiceUrlBuilder.class);

    public final String baseUrl;

    public ServiceUrlBuilder(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public final UrlRequest buildRequest(QueryBuilder builder) {
        if (builder.parameters.isEmpty()) {
            return null;
        }

        return new UrlRequest(baseUrl + builder, null, 1);
    }
}
