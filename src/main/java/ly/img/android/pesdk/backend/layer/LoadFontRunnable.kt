package ly.img.android.pesdk.backend.layer

import ly.img.android.pesdk.utils.ThreadUtils

/**
 * Loads the external font and refreshes the texture on the main thread.
 */
class LoadFontRunnable(
    private val id: String?, threadGroup: String?,

    private val layer: TextGlLayer
) : ThreadUtils.SequencedThreadRunnable(threadGroup) {

    override fun run() {
        // The font must be loaded before the refresh, so the texture is drawn with it.
        layer.settings.stickerConfig.loadExternalFont()
        // The refresh is posted to the main thread, not run on this sequenced worker.
        object : ThreadUtils.MainThreadRunnable() {
            override fun run() {
                layer.refreshTexture()
            }
        }.invoke()
    }
}
