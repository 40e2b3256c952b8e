/*
 * Declares the steps of one HTTP exchange: writing the request headers and body, flushing and
 * finishing the request, reading the response headers and body, and cancelling.
 */
package ellazo;

import io.ktor.client.statement.HttpResponse;
import java.io.IOException;

public interface RequestCodec {
    void cancel();

    long contentLength(HttpResponse response);

    ByteSink createRequestBody(HttpRequest request, long j);

    void finishRequest() throws IOException;

    void flushRequest() throws IOException;

    RealConnection getConnection();

    ByteSource openResponseBody(HttpResponse response);

    HttpResponse.Builder readResponseHeaders(boolean z) throws IOException;

    void writeRequestHeaders(HttpRequest request) throws IOException;
}
