/*
 * Stores the daily-export configuration in a Preferences DataStore and reads it back as a flow of
 * DailyExportSettings. Keys that are absent fall back to the values of a fresh
 * DailyExportSettings. Each setter performs one edit, so a setter that writes several keys updates
 * them together. The map of exported hashes is kept in a single string key as id=hash lines and
 * parsed back on read. currentSettings and getExportedHashes each read one snapshot of the stored
 * data.
 */
package com.module.notelycompose.dailyexport

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Persists the daily-export configuration.
 */
class DailyExportRepository(
    private val dataStore: DataStore<Preferences>,
) {
    /**
     * Each stored snapshot is mapped again; folderUri, lastRunAtMillis and lastRunMessage stay
     * null when unset instead of taking defaults.
     */
    val settings: Flow<DailyExportSettings>
        get() = dataStore.data.map { prefs ->
            val defaults = DailyExportSettings()
            // A stored scope name that matches no DailyExportScope entry yields the default scope
            // rather than an error.
            DailyExportSettings(
                enabled = prefs[KEY_ENABLED] ?: defaults.enabled,
                folderUri = prefs[KEY_FOLDER_URI],
                hour = prefs[KEY_HOUR] ?: defaults.hour,
                minute = prefs[KEY_MINUTE] ?: defaults.minute,
                scope = prefs[KEY_SCOPE]
                    ?.let { name -> DailyExportScope.entries.firstOrNull { it.name == name } }
                    ?: defaults.scope,
                keepVersions = prefs[KEY_KEEP_VERSIONS] ?: defaults.keepVersions,
                lastRunAtMillis = prefs[KEY_LAST_RUN_AT],
                lastRunMessage = prefs[KEY_LAST_RUN_MESSAGE],
            )
        }

    /** First value of [settings]. */
    suspend fun currentSettings(): DailyExportSettings = settings.first()

    suspend fun setEnabled(enabled: Boolean) = dataStore.edit { it[KEY_ENABLED] = enabled }

    suspend fun setFolderUri(uri: String) = dataStore.edit { it[KEY_FOLDER_URI] = uri }

    /**
     * Hour and minute are written in one edit, so the flow never shows a new hour with the old
     * minute; neither value is range-checked here.
     */
    suspend fun setTime(hour: Int, minute: Int) = dataStore.edit {
        it[KEY_HOUR] = hour
        it[KEY_MINUTE] = minute
    }

    suspend fun setScope(scope: DailyExportScope) =
        dataStore.edit { it[KEY_SCOPE] = scope.name }

    suspend fun setKeepVersions(keep: Boolean) =
        dataStore.edit { it[KEY_KEEP_VERSIONS] = keep }

    suspend fun setLastRun(atMillis: Long, message: String) = dataStore.edit {
        it[KEY_LAST_RUN_AT] = atMillis
        it[KEY_LAST_RUN_MESSAGE] = message
    }

    /**
     * Hashes of the most recent export, keyed by id.
     * Stored as a compact `id=hash` line-per-entry string; lines that
     * don't parse are skipped.
     */
    suspend fun getExportedHashes(): Map<Long, Int> {
        // A missing key is read as having no entries.
        val raw = dataStore.data.first()[KEY_EXPORTED_HASHES].orEmpty()
        // If an id appears on two lines, toMap keeps the hash from the later line.
        return raw.lineSequence()
            .mapNotNull { line ->
                val parts = line.split('=')
                // Parts after the second are ignored, so "1=2=3" yields 1 to 2, while "x=5" or "7"
                // is dropped.
                val id = parts.getOrNull(0)?.toLongOrNull() ?: return@mapNotNull null
                val hash = parts.getOrNull(1)?.toIntOrNull() ?: return@mapNotNull null
                id to hash
            }
            .toMap()
    }

    /**
     * Replaces the whole stored map, dropping ids not in hashes; for example, 5 to -12 is stored
     * as "5=-12", which toIntOrNull parses back.
     */
    suspend fun setExportedHashes(hashes: Map<Long, Int>) = dataStore.edit {
        it[KEY_EXPORTED_HASHES] = hashes.entries.joinToString("\n") { e ->
            "${e.key}=${e.value}"
        }
    }

    /**
     * These names identify values already on disk, so renaming a key leaves values stored under
     * the old name unread.
     */
    companion object {
        private val KEY_ENABLED = booleanPreferencesKey("daily_export_enabled")
        private val KEY_FOLDER_URI = stringPreferencesKey("daily_export_folder_uri")
        private val KEY_HOUR = intPreferencesKey("daily_export_hour")
        private val KEY_MINUTE = intPreferencesKey("daily_export_minute")
        private val KEY_SCOPE = stringPreferencesKey("daily_export_scope")
        private val KEY_KEEP_VERSIONS = booleanPreferencesKey("daily_export_keep_versions")
        private val KEY_LAST_RUN_AT = longPreferencesKey("daily_export_last_run_at")
        private val KEY_LAST_RUN_MESSAGE = stringPreferencesKey("daily_export_last_run_message")
        private val KEY_EXPORTED_HASHES = stringPreferencesKey("daily_export_hashes")
    }
}
