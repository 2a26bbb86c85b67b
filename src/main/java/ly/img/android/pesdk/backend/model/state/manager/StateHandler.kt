/*
 * Keeps one lazily created instance per state model class, looked up by type.
 */
package ly.img.android.pesdk.backend.model.state.manager

import java.util.concurrent.ConcurrentHashMap

abstract class StateObservable<T : StateObservable<T>>

interface StateHandlerBindable {
    val stateHandler: StateHandler
}

class StateHandler {
    private val models = ConcurrentHashMap<Class<*>, Any>()

    /**
     * computeIfAbsent creates each model once even under concurrent calls, through its no-argument
     * constructor.
     */
    fun <T : StateObservable<T>> getStateModel(type: Class<T>): T =
        type.cast(models.computeIfAbsent(type) { type.getDeclaredConstructor().newInstance() })
}
