/*
 * View model of the audio import, built on the shared FileManager.
 */
package com.module.notelycompose.audio.presentation

import androidx.lifecycle.ViewModel
import audio.FileManager

class AudioImportViewModel(
    private val fileManager: FileManager,
) : ViewModel()
