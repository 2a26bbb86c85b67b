/*
 * Looks up the TransformSettings model from the bindable's state handler each time it is invoked
 * and returns it typed only as a StateObservable.
 */
package ly.img.android.pesdk.backend.layer

import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerBindable
import ly.img.android.pesdk.backend.model.state.manager.StateObservable

class TransformSettingsProvider(private val bindable: StateHandlerBindable) :
    () -> StateObservable<*> {
    override fun invoke(): StateObservable<*> {
        return bindable.stateHandler.getStateModel(TransformSettings::class.java)
    }
}
