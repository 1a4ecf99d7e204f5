/*
 * Android scheduling of the daily export through WorkManager, and the folder picker through the
 * system's document tree chooser. The activity that can show the chooser is attached on creation;
 * the chosen folder's read and write permission is kept across restarts.
 */
package com.module.notelycompose.dailyexport

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Unique name of the periodic work. Rescheduling under this name replaces the existing schedule
 * and never adds a second one.
 */
const val DAILY_EXPORT_WORK = "daily_export"

/**
 * A separate name, so running the export now never replaces the daily schedule.
 */
const val DAILY_EXPORT_NOW_WORK = "daily_export_now"

class AndroidDailyExportScheduler(private val context: Context) : DailyExportScheduler {
    override val isSupported: Boolean = true

    /**
     * Null until attach runs, so a folder pick before then gets null.
     */
    private var launcher: ActivityResultLauncher<Uri?>? = null
    /**
     * Holds the callback of the single pick in progress.
     */
    private var onPicked: ((String?) -> Unit)? = null

    /** Registers the folder chooser with [activity]; call it from the activity's onCreate. */
    fun attach(activity: ComponentActivity) {
        launcher = activity.registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
            if (uri != null) {
                // Persistable permission keeps access to the folder after a restart, so later
                // exports can still write to it.
                context.contentResolver.takePersistableUriPermission(
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
                )
            }
            onPicked?.invoke(uri?.toString())
            // Cleared so that a later result never reaches an old callback.
            onPicked = null
        }
    }

    override fun schedule(hour: Int, minute: Int) {
        val now = Calendar.getInstance()
        val next = (now.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // The time is moved to tomorrow unless it is strictly later than now. At 21:30 with
            // 7:00 set, today's 7:00 has passed, so the target is 7:00 tomorrow and the initial
            // delay is 9.5 h. A time equal to now also moves to tomorrow.
            if (!after(now)) add(Calendar.DAY_OF_MONTH, 1)
        }
        val request = PeriodicWorkRequestBuilder<DailyExportWorker>(1, TimeUnit.DAYS)
            .setInitialDelay(next.timeInMillis - now.timeInMillis, TimeUnit.MILLISECONDS)
            .build()
        // UPDATE changes the existing daily work to the new request under the same name.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(DAILY_EXPORT_WORK, ExistingPeriodicWorkPolicy.UPDATE, request)
    }

    override fun cancel() {
        // Stops only the daily schedule; a run-now request is not affected.
        WorkManager.getInstance(context).cancelUniqueWork(DAILY_EXPORT_WORK)
    }

    override fun runNow() {
        // REPLACE leaves at most one pending run-now request, however often it is tapped.
        WorkManager.getInstance(context).enqueueUniqueWork(
            DAILY_EXPORT_NOW_WORK,
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<DailyExportWorker>().build(),
        )
    }

    override fun pickFolder(onPicked: (String?) -> Unit) {
        // With no attached activity, the callback gets null at once and no chooser opens.
        val chooser = launcher ?: return onPicked(null)
        this.onPicked = onPicked
        chooser.launch(null)
    }
}
