/*
 * App preferences, kept in the shared Preferences DataStore.
 */
package com.module.notelycompose.onboarding.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class PreferencesRepository(
    private val dataStore: DataStore<Preferences>,
)
