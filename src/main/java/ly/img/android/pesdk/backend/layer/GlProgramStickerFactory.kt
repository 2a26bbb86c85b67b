/*
 * Supplies a new GlProgramStickerDraw on each invocation, for use wherever a no-argument factory
 * is expected.
 */
package ly.img.android.pesdk.backend.layer

import ly.img.android.pesdk.backend.opengl.programs.GlProgramStickerDraw

internal object GlProgramStickerFactory : () -> GlProgramStickerDraw {
    override fun invoke(): GlProgramStickerDraw {
        return GlProgramStickerDraw()
    }
}
