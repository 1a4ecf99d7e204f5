package com.module.notelycompose.dailyexport

/** Platform scheduling of the daily export and the folder picker. */
interface DailyExportScheduler {
    /** False where the export is not supported on the platform. */
    val isSupported: Boolean

    /** Schedules the daily export at [hour]:[minute]. */
    fun schedule(hour: Int, minute: Int)

    /** Cancels the scheduled export. */
    fun cancel()

    /** Runs an export immediately. */
    fun runNow()

    /** Opens the platform folder picker. Invokes [onPicked] with the URI, or null when cancelled. */
    fun pickFolder(onPicked: (String?) -> Unit)
}
