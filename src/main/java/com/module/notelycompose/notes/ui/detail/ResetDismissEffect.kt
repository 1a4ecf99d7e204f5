/*
 * Returns a swiped row to its default position unless a delete is pending.
 */
package com.module.notelycompose.notes.ui.detail

import androidx.compose.material.DismissState

/** Vuelve el elemento deslizable a su posición natural si no hay un borrado pendiente. */
internal class ResetDismissEffect(
    private val isDeletePending: Boolean,
    private val dismissState: DismissState,
) {
    /**
     * Must run in a coroutine, since DismissState.reset suspends.
     */
    suspend operator fun invoke() {
        if (!isDeletePending) {
            dismissState.reset()
        }
    }
}
