/*
 * Wraps a MutableStateFlow so that owners write through update while observers see only a
 * read-only StateFlow.
 */
package flow

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A value that observers read as a flow, updated when its key is set. */
class ObservableValue(initial: Any?) {
    private val state = MutableStateFlow(initial)

    val flow: StateFlow<Any?> = state

    fun update(value: Any?) {
        // StateFlow drops a value equal to the current one, so setting the same value twice
        // notifies collectors once.
        state.value = value
    }
}
