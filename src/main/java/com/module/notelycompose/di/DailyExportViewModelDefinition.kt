/*
 * Wires a DailyExportViewModel for Koin to two dependencies from the scope: the repository holding
 * daily-export preferences and the scheduler for the export job.
 */
package com.module.notelycompose.di

import androidx.lifecycle.ViewModel

import com.module.notelycompose.dailyexport.DailyExportRepository
import com.module.notelycompose.dailyexport.DailyExportScheduler
import com.module.notelycompose.dailyexport.DailyExportViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DailyExportViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // The repository is resolved before the scheduler, so a missing repository definition
        // fails first.
        return DailyExportViewModel(scope.get<DailyExportRepository>(), scope.get<DailyExportScheduler>())
    }
}
