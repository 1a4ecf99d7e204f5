/*
 * Maps the editor presentation state to the editor UI state.
 */
package com.module.notelycompose.notes.presentation.mapper

class EditorPresentationToUiStateMapper
