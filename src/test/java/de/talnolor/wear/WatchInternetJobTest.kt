/*
 * Runs a watch's internet request through WearCommunicationListener under Robolectric and checks
 * the answer the watch would read back. ShadowWearable replaces Wearable's static getChannelClient
 * with the WatchChannel held in its companion, so watchRequest must store the channel there before
 * the listener opens it. WatchChannel is both the channel and its client: it feeds the request
 * text from a byte stream, collects the listener's answer in a byte buffer and releases a latch on
 * close. The test waits on that latch, then reads the buffer. Each test starts its own HciServer,
 * which publishes the feed that the request fetches.
 */
package de.talnolor.wear

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.Wearable
import de.talnolor.main.AppLaunch
import hciserver.HciServer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * A watch's internet request: the system hands the watch's channel to the app's wearable listener, which
 * makes the request on the phone's connection (the journey-planner server stand-in's news feed) and
 * writes the answer back into the channel. Play services' channel client is a stand-in here: the test
 * machine has no Play services.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WatchInternetJobTest.ShadowWearable::class], instrumentedPackages = ["com.google.android.gms.wearable.Wearable"])
class WatchInternetJobTest {

    /** The channel as the watch's side writes and reads it. */
    class WatchChannel(context: Context, request: String) : ChannelClient(context, GoogleApi.Settings.DEFAULT_SETTINGS),
        ChannelClient.Channel {
        /**
         * The listener reads the request from here: the request string as UTF-8 bytes, handed out
         * through an already completed task.
         */
        private val input = ByteArrayInputStream(request.toByteArray())
        val answer = ByteArrayOutputStream()
        /**
         * A count of one, so the first close, with or without an error code, releases
         * watchRequest's wait.
         */
        val closed = CountDownLatch(1)
        override fun getNodeId() = "watch"
        override fun getPath() = "/talnolor/internetaccess/request"
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = Unit
        override fun getInputStream(channel: Channel): Task<InputStream> = Tasks.forResult(input)
        override fun getOutputStream(channel: Channel): Task<OutputStream> = Tasks.forResult(answer)
        /**
         * The returned task has already completed, and the latch is counted down, so the answer is
         * complete once the wait ends.
         */
        override fun close(channel: Channel): Task<Void> = Tasks.forResult<Void>(null).also { closed.countDown() }
        override fun close(channel: Channel, errorCode: Int): Task<Void> = close(channel)
        /**
         * The calls below throw, so if the listener makes any of them the test fails with an
         * exception instead of passing quietly.
         */
        override fun openChannel(nodeId: String, path: String): Task<Channel> = throw UnsupportedOperationException()
        override fun receiveFile(channel: Channel, uri: Uri, append: Boolean): Task<Void> = throw UnsupportedOperationException()
        override fun registerChannelCallback(callback: ChannelCallback): Task<Void> = throw UnsupportedOperationException()
        override fun registerChannelCallback(channel: Channel, callback: ChannelCallback): Task<Void> = throw UnsupportedOperationException()
        override fun sendFile(channel: Channel, uri: Uri): Task<Void> = throw UnsupportedOperationException()
        override fun sendFile(channel: Channel, uri: Uri, start: Long, length: Long): Task<Void> = throw UnsupportedOperationException()
        override fun unregisterChannelCallback(callback: ChannelCallback): Task<Boolean> = throw UnsupportedOperationException()
        override fun unregisterChannelCallback(channel: Channel, callback: ChannelCallback): Task<Boolean> = throw UnsupportedOperationException()
    }

    @Implements(Wearable::class)
    class ShadowWearable {
        companion object {
            /**
             * Shared by all tests in the process; each watchRequest overwrites it, and a lookup
             * while it is null throws through the !!.
             */
            var channel: WatchChannel? = null

            @JvmStatic
            @Implementation
            fun getChannelClient(context: Context): ChannelClient = channel!!
        }
    }

    private lateinit var server: HciServer

    @Before
    fun startServer() {
        // Started on port 0; the requests read the server's actual port back through port().
        server = HciServer(HciServer.timetableFile(), "talnolor-local", null).start(0)
        // The traffic feed, with the item text that the first test looks for in the answer.
        server.publish("traffic", "Traffic", "Works on the S1", "No trains to the airport on Sunday")
    }

    @After
    fun stopServer() = server.stop()

    /** The system's delivery of the watch's channel to the registered listener; gives the watch's answer. */
    private fun watchRequest(request: String): String {
        // The started activity serves as the context for the channel and for the listener's
        // package.
        val activity = AppLaunch.start()
        val channel = WatchChannel(activity, request)
        ShadowWearable.channel = channel
        // create() brings the service up as the system would before it delivers a channel event.
        val listener = Robolectric.buildService(WearCommunicationListener::class.java,
            Intent(ChannelClient.ACTION_CHANNEL_EVENT).setPackage(activity.packageName)).create().get()
        listener.onChannelOpened(channel)
        // Fails the test if the listener has not closed the channel within 20 seconds, instead of
        // reading a half-written answer.
        assertTrue(channel.closed.await(20, TimeUnit.SECONDS))
        // The answer is a status line followed by the body, e.g. "200\n<?xml…".
        return channel.answer.toString()
    }

    @Test
    fun theWatchGetsTheAnswerToItsInternetRequest() {
        // The trailing newline ends the request line.
        val answer = watchRequest("GET https://localhost:${server.port()}/rss/traffic\n")
        assertTrue(answer, answer.startsWith("200\n<?xml"))
        assertTrue(answer, answer.contains("Works on the S1"))
    }

    @Test
    fun aFailedRequestIsAnsweredWithItsStatus() {
        // the server's own error passes on as it is; a request that can't be made at all gives status 0
        assertEquals("404\n", watchRequest("GET https://localhost:${server.port()}/rss/unknown\n"))
        // Text with no request line at all gets a bare "0\n" with no body.
        assertEquals("0\n", watchRequest("no request line"))
    }
}
