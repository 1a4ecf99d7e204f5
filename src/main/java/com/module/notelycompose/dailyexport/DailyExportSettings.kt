package com.module.notelycompose.dailyexport

/** Daily file export configuration. */
data class DailyExportSettings(
    val enabled: Boolean = false,
    /** Chosen export folder URI, null until the user picks one. */
    val folderUri: String? = null,
    val hour: Int = 23,
    val minute: Int = 59,
    val scope: DailyExportScope = DailyExportScope.CHANGED_SINCE_LAST_EXPORT,
    /** false = overwrite the previous export (default); true = keep earlier versions. */
    val keepVersions: Boolean = false,
    val lastRunAtMillis: Long? = null,
    val lastRunMessage: String? = null,
)
