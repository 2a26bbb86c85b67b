/*
 * Compiles a program that samples a texture over the full quad; each draw binds the texture to
 * unit 0 and feeds the quad's corners to a_pos.
 */
package ly.img.android.pesdk.backend.opengl.programs

import android.opengl.GLES20.*
import ly.img.android.opengl.canvas.GlLayerRect
import ly.img.android.opengl.textures.GlCanvasTexture

class GlProgramStickerDraw {
    private val handle = glCreateProgram().also {
        // uv = ((x + 1) / 2, (1 - y) / 2): corner (-1, 1) maps to (0, 0), the bitmap's first row,
        // so the bitmap shows upright.
        glAttachShader(it, shader(GL_VERTEX_SHADER, "attribute vec2 a_pos; varying vec2 v_uv; void main()" +
            " { gl_Position = vec4(a_pos, 0.0, 1.0); v_uv = vec2(a_pos.x + 1.0, 1.0 - a_pos.y) / 2.0; }"))
        glAttachShader(it, shader(GL_FRAGMENT_SHADER, "precision mediump float; varying vec2 v_uv;" +
            " uniform sampler2D u_image; void main() { gl_FragColor = texture2D(u_image, v_uv); }"))
        glLinkProgram(it)
    }

    fun draw(rect: GlLayerRect, texture: GlCanvasTexture) {
        glUseProgram(handle)
        // u_image is never set, so it keeps its default of 0, matching this unit.
        texture.bindTexture(GL_TEXTURE0)
        rect.draw(glGetAttribLocation(handle, "a_pos"))
    }

    private fun shader(type: Int, source: String) = glCreateShader(type).also {
        glShaderSource(it, source)
        glCompileShader(it)
    }
}
