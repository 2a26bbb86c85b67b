/*
 * Connects a text sticker to a GL texture through flags shared with the runnables it hands itself
 * to. setup builds the texture and invokes the font runnable; refreshTexture starts
 * loadBitmapCache, or only sets wantRefresh while a cache load is marked running. loadBitmapCache
 * sizes the cache and invokes the drawing runnable, and render draws only once
 * isInitialTextureRendered is set.
 */
package ly.img.android.pesdk.backend.layer

import android.graphics.Canvas
import java.util.concurrent.locks.ReentrantLock
import ly.img.android.opengl.textures.GlCanvasTexture
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerBindable

/**
 * A layer that draws a text sticker into a GL texture on workers and renders it. Call [setup] and
 * [render] from the GL context; after setup, the font is loaded and the text drawn by themselves.
 */
class TextGlLayer(override val stateHandler: StateHandler, val settings: TextLayerSettings) :
    StateHandlerBindable {
    /**
     * Default identity string of this instance, used as the group and id that key this layer's
     * worker queues.
     */
    private val id = toString()
    private val rect by lazy(GlLayerRectFactory)
    private val program by lazy(GlProgramStickerFactory)
    lateinit var glTexture: GlCanvasTexture
    val loadState get() = LoadStateProvider(this)() as LoadState
    val loadPictureCacheTaskLock = ReentrantLock()
    val textInBoundsDrawer = TextInBoundsDrawer(settings.stickerConfig)
    /**
     * Target [width, height] for the cache bitmap.
     */
    val neededCacheSize = IntArray(2)
    val afterTextureUpdated = RenderRunnable(this)
    var isSetupDone = false
    var isInitialTextureRendered = false
    var isCacheLoading = false
    var wantRefresh = false

    fun setup() {
        glTexture = GlCanvasTextureFactory()
        isSetupDone = true
        LoadFontRunnable(id, id, this).invoke()
    }

    fun refreshTexture() {
        if (isCacheLoading) wantRefresh = true else LoadBitmapCacheRunnable(this).invoke()
    }

    fun loadBitmapCache() {
        val width = ImageSizeProvider(this)().width
        val bounds = textInBoundsDrawer.update().obtainRealRectWithBounds()
        neededCacheSize[0] = width
        // Keeps the text's aspect ratio: width 400 with bounds of 200 by 50 gives a height of 100.
        neededCacheSize[1] = (width * bounds.height() / bounds.width()).toInt()
        bounds.recycle()
        // Set before invoking, so refreshes arriving during the draw only set wantRefresh.
        isCacheLoading = true
        DrawTextCacheRunnable(id, id, this).invoke()
    }

    fun drawText(canvas: Canvas, stickerConfig: TextStickerConfig, textDrawer: TextInBoundsDrawer) {
        val bounds = textDrawer.obtainRealRectWithBounds()
        // Shifts the text so its bounds' top-left sits at the origin: a bounds top of -70 puts the
        // baseline at y 70.
        canvas.drawText(stickerConfig.text, -bounds.left, -bounds.top, textDrawer.paint)
        bounds.recycle()
    }

    fun render() {
        if (isInitialTextureRendered) program.draw(rect, glTexture)
    }
}
