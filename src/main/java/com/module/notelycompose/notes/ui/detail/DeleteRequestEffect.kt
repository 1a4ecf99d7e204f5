/*
 * Forwards a delete request straight to the caller-supplied callback, with no checks.
 */
package com.module.notelycompose.notes.ui.detail

/** Comunica al host la solicitud de borrado. */
internal class DeleteRequestEffect(
    private val onDeleteRequest: () -> Unit,
) {
    operator fun invoke() {
        onDeleteRequest()
    }
}
