/*
 * Draws a full-screen clip-space quad as a four-vertex triangle strip through a given attribute.
 */
package ly.img.android.opengl.canvas

import android.opengl.GLES20.*
import java.nio.ByteBuffer
import java.nio.ByteOrder

class GlLayerRect {
    private val vertices = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer()
        .put(floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f))

    fun draw(attribute: Int) {
        glEnableVertexAttribArray(attribute)
        // Stride 8 is two 4-byte floats; position(0) rewinds the buffer that put left at its end.
        glVertexAttribPointer(attribute, 2, GL_FLOAT, false, 8, vertices.position(0))
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)
    }
}
