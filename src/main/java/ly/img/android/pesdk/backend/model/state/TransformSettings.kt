/*
 * State model with no fields, obtainable from StateHandler by its class.
 */
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.StateObservable

class TransformSettings : StateObservable<TransformSettings>()
