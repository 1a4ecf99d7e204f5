/*
 * Starts the app in its host: Robolectric creates NotelyApp and MainActivity, draws the screen with
 * native graphics and saves it as a PNG. Not a test (surefire's default names leave it out); run it
 * with `mvn -q test -Dtest=ScreenshotRun`.
 */
package com.module.notelycompose

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenshotRun {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun saveScreenshot() {
        val png = File("target/screenshot.png").absoluteFile
        rule.waitForIdle()
        val screen = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $png")
    }
}
