package com.talvonix.talvonix

import android.graphics.Bitmap
import android.graphics.Canvas
import com.talvonix.talvonix.testing.AppTest
import com.talvonix.talvonix.view.activities.HomeActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (`mvn -B test -Dtest=StartApp`): the stand-in backend runs, the
 * launcher activity starts on a device with Play services, the splash runs its checks, and the
 * screen it reaches is printed as text and saved as target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle(3000)
        val screen = activity.window.decorView
        println("== screen: ${activity.javaClass.simpleName}")
        texts(screen).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== saved ${png.absolutePath}")
    }
}
