/*
 * Fills the scheduler contract with inert methods, so callers can run unchanged.
 */
package com.module.notelycompose.dailyexport

/**
 * Scheduler for when daily export is not supported: nothing is scheduled, and
 * [pickFolder] always reports that no folder was chosen.
 */
class NoOpDailyExportScheduler : DailyExportScheduler {
    override val isSupported: Boolean = false
    /**
     * Calls back at once with null, so enabling never stores a folder.
     */
    override fun pickFolder(onPicked: (folderUri: String?) -> Unit) = onPicked(null)
    override fun schedule(hour: Int, minute: Int) {}
    override fun runNow() {}
    override fun cancel() {}
}
