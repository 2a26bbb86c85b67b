/*
 * Returns the source size from the given layer's load state, read anew on each call.
 */
package ly.img.android.pesdk.backend.layer

import ly.img.android.pesdk.backend.model.ImageSize

internal class ImageSizeProvider(private val layer: TextGlLayer) : () -> ImageSize {
    override fun invoke(): ImageSize {
        return layer.loadState.sourceSize
    }
}
