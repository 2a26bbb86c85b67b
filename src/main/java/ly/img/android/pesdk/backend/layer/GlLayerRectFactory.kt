/*
 * Supplies a new GlLayerRect on each invocation, as a factory function.
 */
package ly.img.android.pesdk.backend.layer

import ly.img.android.opengl.canvas.GlLayerRect

internal object GlLayerRectFactory : () -> GlLayerRect {
    override fun invoke(): GlLayerRect {
        return GlLayerRect()
    }
}
