/*
 * Text handling shared by the note editor.
 */
package com.module.notelycompose.notes.presentation.helpers

class TextEditorHelper
