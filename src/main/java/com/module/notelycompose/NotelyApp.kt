/*
 * The application: starts Koin with the app module and hands WorkManager its configuration, so
 * that WorkManager starts on first use.
 */
package com.module.notelycompose

import android.app.Application
import androidx.work.Configuration
import com.module.notelycompose.di.appModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class NotelyApp : Application(), Configuration.Provider {
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        // A test host may create the application more than once in one process.
        stopKoin()
        startKoin {
            androidContext(this@NotelyApp)
            modules(appModule)
        }
    }
}
