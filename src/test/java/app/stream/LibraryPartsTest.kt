/*
 * Robolectric unit tests for smaller library pieces: stream wrappers with mark, reset and length
 * checks, a map that caches its hash code, argument checks, a coordinator layout offset behavior,
 * topics and measurement clients backed by shadow platform managers, and text view and typeface
 * adapter rendering. Each test builds its object directly and traces exact values through it, so
 * every expected number comes from the inputs given in that test.
 */
package app.stream

import android.adservices.topics.Topic
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.collection.SimpleArrayMap
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.behavior.ViewOffsetBehavior
import app.stationery.TypefaceAdapter
import evvonix.AppState
import evvonix.TopicInfo
import host.ShadowMeasurementManager
import host.ShadowTopicsManager
import io.RewindableStream
import jp.co.gartalio.cutememowidget.R
import jp.co.gartalio.cutememowidget.ui.TextViewAny
import kotlinx.coroutines.runBlocking
import measurement.MeasurementManager
import measurement.registerInputEventTask
import measurement.registerUriTask
import measurement.statusTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.AppPreferences
import topics.TopicsClient
import topics.fetchTopicsTask
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class LibraryPartsTest {

    /**
     * A getter, so each use fetches the current test application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Stacks LimitedInputStream over SafeInputStream over RewindableStream over the text's bytes;
     * wrapped is assigned after construction and before any read.
     */
    private fun limited(text: String) = LimitedInputStream(SafeInputStream().apply {
        wrapped = RewindableStream(ByteArrayInputStream(text.toByteArray()))
    })

    @Test
    fun limitedStreamEnforcesTheMarksReadLimitUntilReset() {
        val stream = limited("abcdef")
        assertEquals('a'.code, stream.read())
        // mark(2) at position 1 lets only two bytes through, so an 8-byte request gets 2 ("bc"),
        // and then read gives -1 and skip gives 0. reset returns to position 1, where all 5
        // remaining bytes "bcdef" come back.
        stream.mark(2)
        val buffer = ByteArray(8)
        assertEquals(2, stream.read(buffer, 0, 8))
        assertEquals(-1, stream.read())
        assertEquals(0L, stream.skip(3))
        stream.reset()
        assertEquals(5, stream.read(buffer, 0, 8))
        assertEquals("bcdef", String(buffer, 0, 5))
    }

    @Test
    fun safeStreamKeepsTheLastFailure() {
        val failure = IOException("disk gone")
        val safe = SafeInputStream()
        // The source throws the same IOException on every read; the safe stream must rethrow that
        // same instance and also keep it in exception.
        safe.wrapped = RewindableStream(object : InputStream() {
            override fun read(): Int = throw failure
        })
        assertSame(failure, assertThrows(IOException::class.java) { safe.read() })
        assertSame(failure, safe.exception)
    }

    @Test
    fun byteBufferStreamReadsFromTheBuffersPositionAndResetsToItsMark() {
        // The bytes are 1, -1, 3 and 4. reset before any mark throws, and -1 reads back as 255
        // because read returns an unsigned byte. With the mark at position 1, skip(10) moves only
        // the 2 bytes left and read gives -1; reset then restores position 1, leaving 3 available.
        val buffer = ByteBuffer.wrap(byteArrayOf(1, -1, 3, 4))
        val stream = ByteBufferInputStream(buffer)
        assertThrows(IOException::class.java) { stream.reset() }
        assertEquals(1, stream.read())
        stream.mark(0)
        assertEquals(255, stream.read())
        assertEquals(2L, stream.skip(10))
        assertEquals(-1, stream.read())
        stream.reset()
        assertEquals(1, buffer.position())
        assertEquals(3, stream.available())
    }

    @Test
    fun lengthCheckThrowsOnlyWhenTheSourceEndsEarly() {
        // With a declared length of 5 over a 3-byte source, the first read returns 3 and the next
        // one throws because the source ended early; with a declared length of 3, the end gives -1
        // normally.
        val short = LengthCheckingInputStream(ByteArrayInputStream(ByteArray(3)), 5)
        assertEquals(3, short.read(ByteArray(8)))
        assertThrows(IOException::class.java) { short.read() }
        val whole = LengthCheckingInputStream(ByteArrayInputStream(ByteArray(3)), 3)
        assertEquals(3, whole.read(ByteArray(8)))
        assertEquals(-1, whole.read())
    }

    @Test
    fun cachedHashFollowsEveryChange() {
        // After each change the hash must match a fresh computation. Updating a to 2 changes it,
        // setting index 0 back to 1 restores the first value, putAll matches a plain
        // SimpleArrayMap holding a=1 and b=3, removing index 1 drops b, and clear gives 0.
        val map = HashCachedMap(4)
        map.put("a", 1)
        val first = map.hashCode()
        map.put("a", 2)
        assertNotEquals(first, map.hashCode())
        map.setValueAt(0, 1)
        assertEquals(first, map.hashCode())
        map.putAll(SimpleArrayMap<Any, Any>().apply { put("b", 3) })
        assertEquals(SimpleArrayMap<Any, Any>().apply { put("a", 1); put("b", 3) }.hashCode(), map.hashCode())
        map.removeAt(1)
        assertEquals(first, map.hashCode())
        map.clear()
        assertEquals(0, map.hashCode())
    }

    @Test
    fun preconditionsThrowWithTheirMessages() {
        // checkArgument takes the message first and the condition second, and checkNotNull on null
        // throws with a fixed message.
        assertEquals("bad", assertThrows(IllegalArgumentException::class.java) { Preconditions.checkArgument("bad", false) }.message)
        assertEquals("Argument must not be null", assertThrows(NullPointerException::class.java) { Preconditions.checkNotNull(null) }.message)
        Preconditions.checkArgument("fine", true)
    }

    /**
     * A concrete subclass to attach as the child's behavior.
     */
    class Offset : ViewOffsetBehavior()

    @Test
    fun viewOffsetBehaviorRecordsTheLaidOutPosition() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val parent = CoordinatorLayout(activity)
        val child = View(activity)
        val behavior = Offset()
        /**
         * The child is 50 by 40 with a left margin of 7 and a top margin of 9 inside a 200 by 200
         * parent; after layout, the helper must hold the child and its laid-out top of 9 and left
         * of 7, matching child.top.
         */
        parent.addView(child, CoordinatorLayout.LayoutParams(50, 40).apply { this.behavior = behavior; leftMargin = 7; topMargin = 9 })
        parent.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        parent.layout(0, 0, 200, 200)
        assertSame(child, behavior.offsetHelper.view)
        assertEquals(9, behavior.offsetHelper.layoutTop)
        assertEquals(7, behavior.offsetHelper.layoutLeft)
        assertEquals(9, child.top)
    }

    @Test
    fun topicsAreFetchedFromThePlatformAndItsErrorsReachTheCaller() {
        // The platform Topic takes taxonomy version, model version and topic id, while TopicInfo
        // is expected with the topic id first, in the order the topics were added.
        ShadowTopicsManager.addTopic(Topic(2L, 5L, 10010))
        ShadowTopicsManager.addTopic(Topic(2L, 5L, 10020))
        val client = TopicsClient(context)
        val result = runBlocking { client.fetchTopicsTask(AppState()).invoke(this) }
        assertEquals(listOf(TopicInfo(10010, 2L, 5L), TopicInfo(10020, 2L, 5L)), result.topics)

        // After setError, the fetch must pass the same exception type out through runBlocking.
        ShadowTopicsManager.setError(IllegalStateException("Service is not available."))
        assertThrows(IllegalStateException::class.java) { runBlocking { client.fetchTopicsTask(AppState()).invoke(this) } }
    }

    @Test
    fun measurementRegistersSourcesAndAnswersTheStatus() {
        val manager = MeasurementManager(context)
        val uri = Uri.parse("https://ads.invalid/source")
        // A down event at 1,1 serves as the input for the input-event source registration.
        val click = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 1f, 1f, 0)
        runBlocking {
            manager.registerUriTask(uri).invoke(this)
            manager.registerInputEventTask(uri, click).invoke(this)
        }
        // Each recorded registration holds the URI first and the input event second, with null for
        // the URI-only call.
        assertEquals(listOf(uri to null, uri to click), ShadowMeasurementManager.registrations.map { it[0] to it[1] })
        // The status set on the shadow, 0, must come back unchanged from statusTask.
        ShadowMeasurementManager.setStatus(0)
        assertEquals(0, runBlocking { manager.statusTask().invoke(this) })
    }

    @Test
    fun textViewsKeepGivenSpacingAndTypefaceRowsUseTheirOwnTypeface() {
        // With no lineSpacingMultiplier attribute the view uses 1.5, and a given value of 2.0 is
        // kept.
        val plain = TextViewAny(context, Robolectric.buildAttributeSet().build())
        assertEquals(1.5f, plain.lineSpacingMultiplier, 0f)
        val spaced = TextViewAny(context, Robolectric.buildAttributeSet().addAttribute(android.R.attr.lineSpacingMultiplier, "2.0").build())
        assertEquals(2.0f, spaced.lineSpacingMultiplier, 0f)

        val adapter = TypefaceAdapter(context, R.layout.spinner_item)
        // adapterContext and inflater are set by hand before getView is called.
        adapter.adapterContext = context
        adapter.inflater = android.view.LayoutInflater.from(context)
        assertEquals(3, adapter.count)
        // Row 2 reads Mono and uses the same Typeface instance that AppPreferences.getTypeface
        // returns for index 2, while drop-down row 0 uses Typeface.DEFAULT.
        val row = adapter.getView(2, null, FrameLayout(context)) as android.widget.TextView
        assertEquals("Mono", row.text.toString())
        assertSame(AppPreferences.getTypeface(context, 2), row.typeface)
        val dropDown = adapter.getDropDownView(0, null, FrameLayout(context)) as android.widget.TextView
        assertSame(android.graphics.Typeface.DEFAULT, dropDown.typeface)
    }
}
