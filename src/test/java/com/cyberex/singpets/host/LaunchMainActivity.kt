/*
 * Builds MainActivity under Robolectric with native graphics on a fixed 360 by 640 dp screen and
 * lets the main looper run two simulated seconds. It then draws the window's decor view into a
 * bitmap saved as a PNG and prints the visible view tree. The output path comes from the
 * app.screenshot system property, which RunApp sets from its first argument.
 */
package com.cyberex.singpets.host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyberex.singpets.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Not a test (surefire skips the name): the body RunApp starts, like a user launching the app. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchMainActivity {
    @Test
    fun launch() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Without the property the PNG goes to a path relative to the working directory.
        val out = File(System.getProperty("app.screenshot", "screenshots/run-app.png"))
        val root = activity.window.decorView
        // At xhdpi, two pixels per dp, the decor view measures 720 by 1280 pixels.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        out.absoluteFile.parentFile?.mkdirs()
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Started ${activity.javaClass.name}; screenshot: ${out.absolutePath}")
        dump(root, 0)
    }

    private fun dump(v: View, depth: Int) {
        // Hidden and gone views are skipped together with everything under them.
        if (v.visibility != View.VISIBLE) return
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        // runCatching covers ids with no resource entry, for which getResourceEntryName throws;
        // those print no id.
        val id = if (v.id != View.NO_ID) runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        println("  ".repeat(depth) + v.javaClass.simpleName + id + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
