package ly.img.android.pesdk.backend.layer

import ly.img.android.pesdk.utils.ThreadUtils

/**
 * Loads the bitmap cache of the layer on the main thread.
 */
class LoadBitmapCacheRunnable(private val layer: TextGlLayer) : ThreadUtils.MainThreadRunnable() {
    /**
     * Runs on the main thread, so the cache is loaded there and not on the caller's thread.
     */
    override fun run() {
        layer.loadBitmapCache()
    }
}
