/*
 * Supplies a new GlCanvasTexture on each call, already configured via setBehave with
 * GLES20.GL_LINEAR.
 */
package ly.img.android.pesdk.backend.layer

import android.opengl.GLES20

import ly.img.android.opengl.textures.GlCanvasTexture

internal object GlCanvasTextureFactory : () -> GlCanvasTexture {
    override fun invoke(): GlCanvasTexture {
        return GlCanvasTexture().apply {
            setBehave(GLES20.GL_LINEAR)
        }
    }
}
