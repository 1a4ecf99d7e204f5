/*
 * Builds a PreferencesRepository for the Koin container by resolving the preferences DataStore
 * from the given scope and wrapping it in the repository.
 */
package com.module.notelycompose.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import com.module.notelycompose.onboarding.data.PreferencesRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PreferencesRepositoryDefinition : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Any {
        // This lookup throws a Koin error if no DataStore<Preferences> is reachable from this
        // scope; the parameters holder is never read.
        return PreferencesRepository(scope.get<DataStore<Preferences>>())
    }
}
