package ellazo;

import io.ktor.client.request.HttpRequestBuilder;

@DebugMetadata(c = "de.talnolor.net.HttpClientFactoryKt$ForceRevalidateCachePlugin$1$1", f = "HttpClientFactory.kt", l = {}, m = "invokeSuspend")
public final class ForceRevalidateCacheSuspend extends SuspendLambdaBase implements SuspendFunction4 {
    public HttpRequestBuilder requestBuilder;

    public ForceRevalidateCacheSuspend(Continuation<? super ForceRevalidateCacheSuspend> continuation) {
        super(4, (Continuation) continuation);
    }

    @Override // ellazo.SuspendFunction4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Only the request builder and the continuation are used; the other two arguments are
        // ignored.
        HttpRequestBuilder httpRequestBuilder = (HttpRequestBuilder) obj2;
        Continuation continuation = (Continuation) obj4;
        ForceRevalidateCacheSuspend suspend = new ForceRevalidateCacheSuspend(continuation);
        suspend.requestBuilder = httpRequestBuilder;
        return suspend.invokeSuspend(Unit.INSTANCE);
    }

    @Override // ellazo.SuspendLambdaBase
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // In a request, max-age=0 refuses any stored response older than zero seconds, which
        // forces the cache to revalidate.
        this.requestBuilder.getHeaders().append("Cache-Control", "max-age=0");
        return Unit.INSTANCE;
    }
}
