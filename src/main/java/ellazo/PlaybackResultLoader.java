/*
 * Coroutine body that loads the HciResponse recorded for a request: it builds a file name from the
 * request, opens that file from the bundled assets or else from the app's private files, and
 * decodes the stored result. The file namer is the captured one or, when that is null, the top of
 * HciRecorder's recorder stack. A missing file is logged and then reported as
 * HciRecorderException, and a decoding error is also rethrown as HciRecorderException.
 */
package ellazo;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Stack;

@DebugMetadata(c = "de.talnolor.net.hci.HciRecorder$playback$2", f = "HciRecorder.kt", l = {}, m = "invokeSuspend")
public final class PlaybackResultLoader extends SuspendLambdaBase implements Function2 {
    public final Context $context;
    public final HciRecorder.FileNamer $namer;
    public final TalnolorRequest $request;

    public PlaybackResultLoader(Context context, TalnolorRequest talnolorRequest, HciRecorder.FileNamer fileNamer, Continuation continuation) {
        super(2, continuation);
        this.$namer = fileNamer;
        this.$request = talnolorRequest;
        this.$context = context;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return new PlaybackResultLoader(this.$context, this.$request, this.$namer, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PlaybackResultLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any other work.
        ResultKt.throwOnFailure(result);
        HciRecorder.FileNamer namer = this.$namer;
        if (namer == null) {
            // Falls back to the most recently pushed namer; peek on an empty Stack throws
            // EmptyStackException.
            namer = HciRecorder.INSTANCE.getRecorders().peek();
        }
        TalnolorRequest talnolorRequest = this.$request;
        String fileName = namer.buildFileName(talnolorRequest);
        // the serialized request is not used further
        JsonConfig.json.encode(TalnolorRequest.Companion.serializer(), talnolorRequest);
        Stack<HciRecorder.FileNamer> recorders = HciRecorder.INSTANCE.getRecorders();
        Context context = this.$context;
        // the recorded result is looked up in the bundled assets first, then in the app's files
        ClassLoader classLoader = HciRecorder.class.getClassLoader();
        // Asset lookup goes through the class loader with an assets/ prefix; a null class loader
        // skips straight to the private files.
        InputStream resourceAsStream = classLoader != null ? classLoader.getResourceAsStream("assets/" + fileName) : null;
        if (resourceAsStream == null) {
            try {
                // openFileInput reads from the app's private files directory; its
                // FileNotFoundException is caught and turned into null.
                FileInputStream openFileInput = context.openFileInput(fileName);
                resourceAsStream = openFileInput != null ? openFileInput : null;
            } catch (FileNotFoundException notFound) {
                resourceAsStream = null;
            }
            if (resourceAsStream == null) {
                Log.e("HciRecorder", "result file not found: " + fileName);
                resourceAsStream = null;
            }
        }
        if (resourceAsStream != null) {
            HciResponse hciResponse;
            try {
                try {
                    // Any exception while decoding is rewrapped as HciRecorderException keeping
                    // only its message; the outer catch closes the stream with that throwable and
                    // rethrows it.
                    hciResponse = ((HciRecorder.FileContent) JsonStreams.decode(JsonConfig.json, HciRecorder.FileContent.Companion.serializer(), resourceAsStream)).result;
                } catch (Exception e) {
                    throw new HciRecorderException("HciRecorder: Error reading result: " + e.getMessage());
                }
            } catch (Throwable th) {
                CommonUtils.closeFinally(resourceAsStream, th);
                throw th;
            }
            // On the normal path the stream is closed with no pending throwable before the
            // response is returned.
            CommonUtils.closeFinally(resourceAsStream, null);
            return hciResponse;
        }
        // Reached only when neither source had the file, after the error was logged.
        throw new HciRecorderException("HciRecorder: no result stored for this request");
    }
}
