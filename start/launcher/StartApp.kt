/*
 * Runs the app start only when the start.app property is set; otherwise the assumption skips it
 * rather than failing. It prints StartHost's report, then draws the activity's whole window into a
 * bitmap sized by the 360x640 dp mdpi qualifiers and saves it as a PNG; native graphics mode makes
 * the drawing real pixels.
 */
package launcher

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's start command (-Dstart.app, -Dstart.user): prints StartHost's report, writes target/home.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class StartApp {
    @Test
    fun start() {
        assumeTrue(System.getProperty("start.app") != null)
        // A non-numeric start.user makes toLong throw.
        println(StartHost.show(System.getProperty("standin.folder"), System.getProperty("start.user")?.toLong()))
        val root = StartHost.activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/home.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${png.absolutePath}")
    }
}
