/*
 * Creates a DailyExportRepository backed by the preferences DataStore, which it resolves from the
 * Koin scope; caller parameters are ignored.
 */
package com.module.notelycompose.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import com.module.notelycompose.dailyexport.DailyExportRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DailyExportRepositoryDefinition : Function2<Scope, ParametersHolder, Any> {
    /**
     * The declared return type is Any, so this signature does not reveal the repository's concrete
     * type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return DailyExportRepository(scope.get<DataStore<Preferences>>())
    }
}
