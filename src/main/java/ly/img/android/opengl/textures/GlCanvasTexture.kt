/*
 * Backs a GL 2D texture with an ARGB bitmap: setBehave creates the texture and sets its filtering
 * and edge clamping, setSize allocates the bitmap, lockCanvas and unlock mark a drawing, and
 * bindTexture uploads the bitmap only when marked. lockCanvas returns null until setBehave has run
 * and needs a bitmap from setSize first.
 */
package ly.img.android.opengl.textures

import android.graphics.Bitmap
import android.graphics.Canvas
import android.opengl.GLES20.*
import android.opengl.GLUtils

/**
 * Drawn on any thread; [bindTexture] takes the drawing in.
 */
class GlCanvasTexture {
    private val handle = IntArray(1)
    private var isReady = false
    private var isChanged = false
    var bitmap: Bitmap? = null

    fun setBehave(filter: Int) {
        glGenTextures(1, handle, 0)
        glBindTexture(GL_TEXTURE_2D, handle[0])
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, filter)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, filter)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE)
        isReady = true
    }

    @Synchronized
    fun setSize(width: Int, height: Int) {
        // Reallocates only on a size change; a null bitmap never matches, so the first call always
        // allocates.
        if (bitmap?.width != width || bitmap?.height != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        }
    }

    fun lockCanvas() = if (isReady) Canvas(bitmap!!) else null

    fun unlock() {
        isChanged = true
    }

    @Synchronized
    fun bindTexture(unit: Int) {
        glActiveTexture(unit)
        glBindTexture(GL_TEXTURE_2D, handle[0])
        // Uploads only after an unlock since the last bind, so later binds reuse the texture
        // already on the GPU.
        if (isChanged) GLUtils.texImage2D(GL_TEXTURE_2D, 0, bitmap, 0)
        isChanged = false
    }
}
