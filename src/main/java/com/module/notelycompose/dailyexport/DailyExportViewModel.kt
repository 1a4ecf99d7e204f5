/*
 * Turns settings-screen actions into repository writes and scheduler calls, and republishes the
 * repository's settings flow as UI state. Each handler launches in viewModelScope, reads the
 * current settings where a choice depends on them, writes through the repository, then schedules
 * or cancels work. Enabling with no folder opens the picker first and enables only once a folder
 * comes back.
 */
package com.module.notelycompose.dailyexport

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Exposes the daily-export settings and performs the scheduling side effects when
 * the user changes settings.
 */
class DailyExportViewModel(
    private val repository: DailyExportRepository,
    private val scheduler: DailyExportScheduler,
) : ViewModel() {

    /**
     * Holds the default DailyExportSettings() until the repository emits, and keeps the upstream
     * collected for 5 seconds after the last subscriber leaves.
     */
    val settings: StateFlow<DailyExportSettings> = repository.settings
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), DailyExportSettings())

    /** Opens the folder picker, persists the chosen folder. */
    fun onChooseFolder() {
        // A null result means no folder was chosen, so nothing is stored.
        scheduler.pickFolder { result ->
            if (result != null) viewModelScope.launch { repository.setFolderUri(result) }
        }
    }

    fun onEnabledChange(enabled: Boolean) {
        viewModelScope.launch {
            val current = repository.currentSettings()
            if (enabled) {
                if (current.folderUri == null) {
                    // One click: pick the folder; once chosen, export is enabled and scheduled.
                    scheduler.pickFolder { result ->
                        if (result != null) {
                            // The picker callback is not a coroutine, so the writes are launched
                            // again; the folder is stored before enabling, and scheduling uses the
                            // hour and minute read before the picker opened.
                            viewModelScope.launch {
                                repository.setFolderUri(result)
                                repository.setEnabled(true)
                                scheduler.schedule(current.hour, current.minute)
                            }
                        }
                    }
                } else {
                    repository.setEnabled(true)
                    scheduler.schedule(current.hour, current.minute)
                }
            } else {
                // The flag is stored before pending work is cancelled.
                repository.setEnabled(false)
                scheduler.cancel()
            }
        }
    }

    fun onTimeChange(hour: Int, minute: Int) {
        viewModelScope.launch {
            // Wrap into the valid range (floor modulo).
            val h = hour.mod(24)
            // Each part wraps on its own: hour -1 becomes 23, and minute 75 becomes 15 without
            // carrying into the hour.
            val m = minute.mod(60)
            repository.setTime(h, m)
            // Reschedule only if currently enabled.
            if (repository.currentSettings().enabled) scheduler.schedule(h, m)
        }
    }

    fun onScopeChange(scope: DailyExportScope) {
        viewModelScope.launch { repository.setScope(scope) }
    }

    fun onKeepVersionsChange(keep: Boolean) {
        viewModelScope.launch { repository.setKeepVersions(keep) }
    }

    /**
     * Runs regardless of the enabled flag.
     */
    fun onExportNow() {
        scheduler.runNow()
    }
}
