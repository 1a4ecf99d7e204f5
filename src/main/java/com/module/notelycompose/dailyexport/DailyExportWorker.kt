/*
 * Runs the daily export as a WorkManager coroutine job, taking the runner lazily from Koin and
 * turning its Kotlin Result into a WorkManager Result.
 */
package com.module.notelycompose.dailyexport

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * WorkManager entry point; [DailyExportRunner] is injected from the Koin graph.
 */
class DailyExportWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {

    private val runner: DailyExportRunner by inject()

    /**
     * Any failure becomes Result.failure(), so WorkManager marks the run failed instead of
     * retrying, and the error is dropped.
     */
    override suspend fun doWork(): Result =
        runner.run().fold(
            onSuccess = { Result.success() },
            onFailure = { Result.failure() },
        )
}
