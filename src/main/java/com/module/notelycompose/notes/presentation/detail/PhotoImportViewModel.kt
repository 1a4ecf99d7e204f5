/*
 * View model of the photo import, built on the shared FileManager.
 */
package com.module.notelycompose.notes.presentation.detail

import androidx.lifecycle.ViewModel
import audio.FileManager

class PhotoImportViewModel(
    private val fileManager: FileManager,
) : ViewModel()
