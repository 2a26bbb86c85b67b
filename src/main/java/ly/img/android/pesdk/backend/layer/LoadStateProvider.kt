/*
 * Looks up the LoadState model from the bindable's state handler on each call and exposes it as a
 * generic StateObservable through a no-argument function.
 */
package ly.img.android.pesdk.backend.layer

import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerBindable
import ly.img.android.pesdk.backend.model.state.manager.StateObservable

class LoadStateProvider(private val bindable: StateHandlerBindable) : () -> StateObservable<*> {
    override fun invoke(): StateObservable<*> {
        return bindable.stateHandler.getStateModel(LoadState::class.java)
    }
}
