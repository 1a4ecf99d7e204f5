/*
 * Carries out the export of the notes picked on the selection screen.
 */
package com.module.notelycompose.export.domain

class ExportSelectionInteractor
