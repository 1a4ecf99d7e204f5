/*
 * Drives the daily export settings screen that MainActivity shows, through Compose test nodes. It
 * checks both what the screen shows and what reaches the repository and WorkManager. The folder
 * picker is answered through Robolectric's record of started activities. Settings are saved off
 * the main thread, so each check polls with waitFor until the stored or shown value appears.
 */
package com.module.notelycompose.dailyexport

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.module.notelycompose.MainActivity
import com.module.notelycompose.addNote
import com.module.notelycompose.context
import com.module.notelycompose.initTestWorkManager
import com.module.notelycompose.koin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DailyExportScreenTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Before fun setUp() = initTestWorkManager()

    private val folder = File(context.filesDir, "export")
    private val settings get() = runBlocking { koin<DailyExportRepository>().currentSettings() }
    /**
     * The first toggleable node is the enable switch and the second, used below, is keep versions;
     * the order of the switches on the screen decides this.
     */
    private fun enableSwitch() = rule.onAllNodes(isToggleable())[0]

    /** Settings are stored off the main thread, so the screen shows them a little later. */
    private fun waitFor(condition: () -> Boolean) {
        // Makes up to 200 rounds of idle plus 50 ms, about ten seconds, before failing.
        repeat(200) {
            rule.waitForIdle()
            if (condition()) return
            Thread.sleep(50)
        }
        fail("condition not met")
    }

    private fun waitForText(text: String) =
        waitFor { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** Answers the folder picker that the activity opened, with [folderUri] or as cancelled. */
    private fun answerPicker(folderUri: Uri?) {
        val activity = shadowOf(rule.activity)
        // Waits until Robolectric has recorded the picker launch, then replies to that exact
        // intent; a null URI sends RESULT_CANCELED with empty data.
        waitFor { activity.peekNextStartedActivityForResult() != null }
        val picker = activity.nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.action)
        activity.receiveResult(picker, if (folderUri == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, Intent().setData(folderUri))
        rule.waitForIdle()
    }

    private fun dailyWork() = WorkManager.getInstance(context).getWorkInfosForUniqueWork(DAILY_EXPORT_WORK).get()

    @Test fun switchWithoutFolderPicksOneThenEnablesAndSchedules() {
        // Turning the switch on without a folder opens the picker first; the switch turns on and
        // the work is scheduled only after a folder comes back.
        enableSwitch().assertIsOff().performClick()
        answerPicker(Uri.fromFile(folder))

        waitForText(Uri.fromFile(folder).toString())
        waitFor { settings.enabled }
        enableSwitch().assertIsOn()
        assertEquals(WorkInfo.State.ENQUEUED, dailyWork().single().state)

        enableSwitch().performClick()
        waitFor { !settings.enabled }
        enableSwitch().assertIsOff()
        assertEquals(WorkInfo.State.CANCELLED, dailyWork().single().state)
        // Pressing Back on this screen finishes the activity.
        rule.onNodeWithContentDescription("Back").performClick()
        assertTrue(rule.activity.isFinishing)
    }

    @Test fun cancelledPickerLeavesExportOff() {
        enableSwitch().performClick()
        answerPicker(null)
        enableSwitch().assertIsOff()
        // Cancelling stores neither a folder nor the enabled flag, and nothing is scheduled.
        assertEquals(null to false, settings.folderUri to settings.enabled)
        assertTrue(dailyWork().isEmpty())
    }

    @Test fun timeButtonsWrapAround() {
        // waitForText matches substrings anywhere on the screen, so each wait only shows that the
        // text appeared; the stored pair at the end is the firm check that the hour wrapped to 23
        // and the minute to 59.
        val plus = rule.onAllNodesWithText("+")
        val minus = rule.onAllNodesWithText("-")
        plus[0].performScrollTo().performClick()
        waitForText("00")
        minus[0].performClick()
        waitForText("23")
        plus[1].performClick()
        waitForText("04")
        minus[1].performClick()
        waitForText("59")
        assertEquals(23 to 59, settings.hour to settings.minute)
    }

    @Test fun scopeAndKeepVersionsPersist() {
        rule.onNodeWithText("All notes").performScrollTo().performClick()
        // Keep versions is the second toggleable node; both choices are read back from the
        // repository.
        rule.onAllNodes(isToggleable())[1].performScrollTo().performClick()
        waitFor { settings.keepVersions }
        assertEquals(DailyExportScope.ALL, settings.scope)
    }

    @Test fun exportNowWritesTheNotesAndShowsTheResult() {
        // Export now stays disabled until a folder is chosen.
        rule.onNodeWithText("Export now").performScrollTo().assertIsNotEnabled()
        val id = koin<database.NoteQueries>().addNote("Hello", "body")
        folder.mkdirs()
        rule.onNodeWithText("Choose folder").performScrollTo().performClick()
        answerPicker(Uri.fromFile(folder))
        waitForText(Uri.fromFile(folder).toString())

        rule.onNodeWithText("Export now").performScrollTo().performClick()
        waitForText("Exported 1 note(s)")
        // Exactly one file must exist anywhere under the folder, and its name carries the note
        // title and id.
        val written = folder.walk().single { it.isFile }
        assertTrue(written.name.endsWith("_Hello_$id.txt"))
        assertEquals("body", written.readText())
    }

    @Test fun exportNowIntoAMissingFolderShowsTheFailure() {
        koin<database.NoteQueries>().addNote("Hello", "body")
        rule.onNodeWithText("Choose folder").performScrollTo().performClick()
        // The picker accepts a folder that does not exist; the failure only shows when Export now
        // tries to open it.
        answerPicker(Uri.fromFile(File(folder, "missing")))
        waitForText(Uri.fromFile(File(folder, "missing")).toString())
        rule.onNodeWithText("Export now").performScrollTo().performClick()
        waitForText("Export failed: Cannot open folder")
    }
}
