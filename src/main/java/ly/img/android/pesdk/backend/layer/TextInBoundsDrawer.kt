/*
 * Styles a Paint from a sticker config at a fixed 100-pixel text size and measures the config's
 * text with it; measured rects come from the pool and go back through recycle.
 */
package ly.img.android.pesdk.backend.layer

import android.graphics.Paint
import android.graphics.Rect
import ly.img.android.pesdk.utils.RecyclerRectF

class TextInBoundsDrawer(private val config: TextStickerConfig) {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 100f }

    /**
     * A new drawer on each access, so a worker gets its own Paint.
     */
    val workerSafe get() = TextInBoundsDrawer(config)

    fun update() = apply {
        paint.typeface = config.typeface
        paint.color = config.color
    }

    fun obtainRealRectWithBounds() = RecyclerRectF.obtain().apply {
        set(Rect().also { paint.getTextBounds(config.text, 0, config.text.length, it) })
    }
}
