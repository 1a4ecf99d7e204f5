package com.module.notelycompose.dailyexport

/** Which notes a daily export run writes to the folder. */
enum class DailyExportScope {
    /** Every note currently in the app. */
    ALL,

    /** Only notes created on the current day. */
    CREATED_TODAY,

    /** Only notes whose content changed since they were last exported (incremental). */
    CHANGED_SINCE_LAST_EXPORT,
}
