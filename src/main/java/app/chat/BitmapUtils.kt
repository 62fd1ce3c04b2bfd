/*
 * Writes a bitmap as a full quality PNG into an images folder under the app cache directory, and
 * renders a view into a new ARGB_8888 bitmap of its current size.
 */
package app.chat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

fun saveBitmap(bitmap: Bitmap, fileName: String, context: Context) {
    try {
        val cacheFile = File(context.cacheDir, "images")
        cacheFile.mkdirs()

        val out = FileOutputStream("$cacheFile/$fileName")

        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        out.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }

}

fun captureView(v: View): Bitmap? {
    // createBitmap throws if the view's width or height is zero, for example before layout.
    val screenShot = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)

    val canvas = Canvas(screenShot)
    v.draw(canvas)
    return screenShot
}
