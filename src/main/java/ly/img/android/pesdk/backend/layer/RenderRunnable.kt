package ly.img.android.pesdk.backend.layer

import ly.img.android.pesdk.utils.ThreadUtils

/**
 * Renders the layer and refreshes the text texture if requested.
 */
class RenderRunnable(private val layer: TextGlLayer) : ThreadUtils.MainThreadRunnable() {
    override fun run() {
        layer.render()

        // Cache Canvas / Text Canvas
        if (layer.wantRefresh) {
            // The flag is cleared before refreshTexture, so a request raised during the refresh is
            // kept for the next run.
            layer.wantRefresh = false
            layer.refreshTexture()
        }
    }
}
