/*
 * State model carrying the source image size, which is 0 by 0 until set.
 */
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.state.manager.StateObservable

class LoadState : StateObservable<LoadState>() {
    var sourceSize = ImageSize(0, 0)
}
