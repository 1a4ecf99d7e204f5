/*
 * Checks the daily export schedule kept in WorkManager. Scheduling queues one unique periodic job
 * that repeats each day and first runs at the next occurrence of the chosen time, and cancel stops
 * it. A one-off run with no folder ends failed.
 */
package com.module.notelycompose.dailyexport

import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.module.notelycompose.context
import com.module.notelycompose.initTestWorkManager
import com.module.notelycompose.koin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AndroidDailyExportSchedulerTest {
    @Before fun setUp() = initTestWorkManager()

    private val scheduler get() = koin<DailyExportScheduler>()

    private fun dailyWork(): List<WorkInfo> =
        WorkManager.getInstance(context).getWorkInfosForUniqueWork(DAILY_EXPORT_WORK).get()

    private fun scheduleHoursFromNow(hours: Int) {
        // Calendar rolls over midnight, so near the end of the day the chosen hour falls on the
        // next day; the scheduler only receives hour and minute.
        val at = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, hours) }
        scheduler.schedule(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE))
    }

    @Test fun scheduleRunsDailyFromTheNextTimeAndCancelStopsIt() {
        scheduleHoursFromNow(2)
        val later = dailyWork().single()
        assertEquals(WorkInfo.State.ENQUEUED, later.state)
        assertEquals(TimeUnit.DAYS.toMillis(1), later.periodicityInfo!!.repeatIntervalMillis)
        // Passing only hour and minute drops the current seconds, so the delay is two hours less
        // up to one minute, hence the range of 119 minutes to 2 hours.
        assertTrue(later.initialDelayMillis in TimeUnit.MINUTES.toMillis(119)..TimeUnit.HOURS.toMillis(2))

        // A time already past today moves to tomorrow, replacing the earlier schedule.
        scheduleHoursFromNow(-2)
        val tomorrow = dailyWork().single()
        // A time two hours ago next comes round 22 hours from now, with the same one-minute slack.
        assertTrue(tomorrow.initialDelayMillis in TimeUnit.MINUTES.toMillis(1319)..TimeUnit.HOURS.toMillis(22))

        scheduler.cancel()
        assertEquals(WorkInfo.State.CANCELLED, dailyWork().single().state)
    }

    @Test fun runNowWithoutFolderEndsFailed() {
        scheduler.runNow()
        val manager = WorkManager.getInstance(context)
        val deadline = System.currentTimeMillis() + 10_000
        var state: WorkInfo.State
        // Polls for up to ten seconds until the one-off job reaches a finished state.
        do {
            state = manager.getWorkInfosForUniqueWork(DAILY_EXPORT_NOW_WORK).get().single().state
        } while (!state.isFinished && System.currentTimeMillis() < deadline)
        assertEquals(WorkInfo.State.FAILED, state)
    }
}
