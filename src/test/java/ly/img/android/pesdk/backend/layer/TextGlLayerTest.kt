/*
 * Runs the layer under Robolectric with native graphics so bitmaps really render, using a font
 * file from the system. settle polls its condition up to 200 times, sleeping 50 ms and draining
 * the main looper on each miss, so worker tasks and main-thread posts can finish.
 */
package ly.img.android.pesdk.backend.layer

import android.graphics.Color
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.ThreadUtils
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper.shadowMainLooper

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextGlLayerTest {
    private val stateHandler = StateHandler()
    private val loadState = stateHandler.getStateModel(LoadState::class.java)
    private val config = TextStickerConfig("Hi", Color.RED, "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf")
    private val layer = TextGlLayer(stateHandler, TextLayerSettings(config))
    private val texture get() = layer.glTexture.bitmap!!

    private fun settle(done: () -> Boolean) = repeat(200) {
        if (!done()) {
            Thread.sleep(50)
            shadowMainLooper().idle()
        }
    }

    private fun setUp(sourceWidth: Int) {
        loadState.sourceSize = ImageSize(sourceWidth, 100)
        layer.setup()
        // Waits until the first texture is marked rendered and no cache load is pending.
        settle { layer.isInitialTextureRendered && !layer.isCacheLoading }
    }

    @Test
    fun setupLoadsTheFontAndDrawsTheTextToFillTheTexture() {
        setUp(400)
        assertNotNull(config.typeface)
        // Width follows the source width; height is the one computed in loadBitmapCache.
        assertEquals(400 to layer.neededCacheSize[1], texture.width to texture.height)
        // Red near the bottom-left and top-right corners shows the text spans the texture.
        assertEquals(Color.RED, texture.getPixel(10, texture.height - 10))
        assertEquals(Color.RED, texture.getPixel(390, 10))
    }

    @Test
    fun clampsEachSideOfTheTexture() {
        setUp(0)
        // A source width of 0 is expected to give a 1 by 1 texture, and 5000 to stop at 2048.
        assertEquals(1 to 1, texture.width to texture.height)
        loadState.sourceSize = ImageSize(5000, 100)
        layer.refreshTexture()
        settle { texture.width > 1 }
        assertEquals(2048, texture.width)
    }

    @Test
    fun drawBeforeSetupDrawsNothingButClearsLoadingAndNotifies() {
        layer.isCacheLoading = true
        // Runs the draw directly on the test thread, with no setup done.
        DrawTextCacheRunnable("test", "test", layer).run()
        assertFalse(layer.isCacheLoading || layer.isInitialTextureRendered)
        // A pending main-looper message shows something was posted.
        assertFalse(shadowMainLooper().isIdle)
    }

    @Test
    fun rendersThenDoesTheRefreshAskedForDuringADraw() {
        setUp(400)
        val height = texture.height
        // While the lock is held, the second refresh is expected to land during the first load;
        // the longer text then gives a smaller height at the same width.
        layer.loadPictureCacheTaskLock.withLock {
            layer.refreshTexture()
            shadowMainLooper().idle()
            config.text = "Hi there"
            layer.refreshTexture()
        }
        settle { texture.height < height }
        assertTrue(texture.height < height)
    }

    @Test
    fun providersGiveTheStateHandlersModels() {
        assertSame(loadState, LoadStateProvider(layer)())
        assertSame(stateHandler.getStateModel(TransformSettings::class.java), TransformSettingsProvider(layer)())
    }

    @Test
    fun replaceThreadRunnableRunsOnlyTheNewestWaitingOne() {
        val ran = StringBuffer()
        val gate = ReentrantLock()
        fun invoke(name: String) = object : ThreadUtils.ReplaceThreadRunnable("test") {
            override fun run() { gate.withLock { ran.append(name) } }
        }.invoke()
        // Task 1 starts and blocks on the gate, which settle waits for; 2 is queued and 3 clears
        // it, so 1 then 3 run.
        gate.withLock {
            invoke("1")
            settle { gate.hasQueuedThreads() }
            invoke("2")
            invoke("3")
        }
        settle { ran.length > 1 }
        assertEquals("13", ran.toString())
    }
}
