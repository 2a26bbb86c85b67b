/*
 * Renders the layer's text into its canvas texture as a replaceable job keyed by a thread id.
 * Under the layer's cache lock it sizes the texture, clears it, scales the canvas so the text
 * bounds fill it and lets the layer draw; it then always resets isCacheLoading and fires
 * afterTextureUpdated.
 */
package ly.img.android.pesdk.backend.layer

import android.graphics.Color
import android.graphics.PorterDuff
import android.util.Log

import kotlin.concurrent.withLock

import ly.img.android.pesdk.utils.clamp
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * Draws the text into the canvas texture of the layer.
 */
class DrawTextCacheRunnable(
    private val id: String, threadId: String?,

    private val layer: TextGlLayer
) : ThreadUtils.ReplaceThreadRunnable(threadId) {
    override fun run() {
        // Serializes this draw with any other code that takes the same layer lock.
        layer.loadPictureCacheTaskLock.withLock {
            try {
                if (layer.isSetupDone) {
                    val textDrawer = layer.textInBoundsDrawer.workerSafe.update()
                    val textRectF = textDrawer.obtainRealRectWithBounds()
                    // Each side is clamped to 1..2048, so a needed size of 3000 by 0 yields a 2048
                    // by 1 texture.
                    val width = layer.neededCacheSize[0].clamp(1, 2048)
                    val height = layer.neededCacheSize[1].clamp(1, 2048)

                    if (width >= 1 && height >= 1) {
                        val glTexture = layer.glTexture
                        glTexture.setSize(width, height)
                        val canvas = glTexture.lockCanvas()
                        if (canvas != null) {
                            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                            // A text rect 500 wide in a 1000 wide texture gives a scaleX of 2.
                            val scaleX = width / textRectF.width()
                            val scaleY = height / textRectF.height()

                            canvas.scale(scaleX, scaleY)

                            layer.drawText(canvas, layer.settings.stickerConfig, textDrawer)

                            glTexture.unlock()
                        } else {
                            Log.i(
                                "PESDK",
                                "Draw on GlCanvasTexture ignored, because it is not ready. " +
                                    "Please setBehave() from openGL context before draw to it"
                            )
                        }

                        layer.isInitialTextureRendered = true
                    }

                    textRectF.recycle()
                }
            } finally {
                // Placed in finally so that an exception, or a layer whose setup is not done,
                // still ends the loading state.
                layer.isCacheLoading = false
                layer.afterTextureUpdated.invoke()
            }
        }
    }
}
