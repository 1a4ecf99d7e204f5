/*
 * The launcher activity: shows the daily export settings in the app theme, lends the scheduler
 * this activity for the folder picker, and closes on back.
 */
package com.module.notelycompose

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.module.notelycompose.dailyexport.AndroidDailyExportScheduler
import com.module.notelycompose.dailyexport.DailyExportScreen
import com.module.notelycompose.notes.ui.theme.NotelyTheme
import org.koin.android.ext.android.get

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        get<AndroidDailyExportScheduler>().attach(this)
        setContent {
            NotelyTheme {
                DailyExportScreen(navigateBack = ::finish)
            }
        }
    }
}
