/*
 * Maps text formats between the editor and its presentation.
 */
package com.module.notelycompose.notes.presentation.mapper

class TextFormatPresentationMapper
