/*
 * Extension helpers for Android views and activities. Two boolean keys in the default
 * SharedPreferences hold the language and night-theme choices, and each toggle flips its key, then
 * recreates the activity so it reloads with the new value. The remaining helpers switch
 * visibility, show or hide the keyboard, convert dp to pixels, scale text within a size range, and
 * render a view to a PNG in the cache that is shared through a FileProvider.
 */
@file:JvmName("ViewUtilsKt")

package app.content

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.zalratix.mvconsten.activities.BaseActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Random
import kotlin.math.roundToInt

/**
 * An unset key reads as true.
 */
fun Context.isLangDv(): Boolean = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("lang_dv", true)

fun Context.isNightMode(): Boolean = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("theme_night", false)

fun AppCompatActivity.toggleLang() {
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
    prefs.edit {
        putBoolean("lang_dv", !isLangDv())
    }
    // The edit block applies the change to the in-memory preferences at once, so the recreated
    // activity reads the flipped value.
    recreate()
}

fun BaseActivity.toggleNightMode() {
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
    prefs.edit {
        putBoolean("theme_night", !isNightMode())
    }
    recreate()
}

fun View.toggleVisibility() {
    // INVISIBLE also counts as not visible, so it becomes VISIBLE.
    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
}

/**
 * Scales by horizontal dpi over 160. For example, with an xdpi of 320, 14 dp gives 28 px.
 */
fun dpToPx(dp: Int, context: Context): Int = (dp.toFloat() * (context.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()

fun EditText.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun EditText.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun TextView.scaleFontSize(scale: Float?) {
    // A null scale keeps the current pixel size.
    val newSize = textSize * (scale ?: 1.0f)
    // only applied while the new size stays between 14 and 24 dp
    if (newSize.toInt() in dpToPx(14, context)..dpToPx(24, context)) {
        // Both bounds are inclusive, and the new size is truncated before the check. For example,
        // at an xdpi of 320 the range is 28..48 px, so 30 px times 1.2 gives 36 and is applied.
        // Times 2 gives 60, so the call does nothing.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize)
    }
}

fun View.shareAsImage() {
    // The view must already have a nonzero width and height, because createBitmap rejects zero
    // sizes.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)// bitmap sized to the view
    val canvas = Canvas(bitmap) // canvas to draw the bitmap on
    draw(canvas) // passing the canvas to the view so the bitmap is filled with the view
    try {
        val fileName = "image" + Random().nextInt() + ".png"
        val dir = File(context.cacheDir, "images")
        dir.mkdirs()
        val path = dir.absolutePath + "/" + fileName
        // Store the image
        val out = FileOutputStream(path)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) //compressing the bitmap so there is no info lost
        out.flush()
        out.close()
        val imagePath = File(context.cacheDir, "images")
        val newFile = File(imagePath, fileName)
        // getUriForFile needs a provider registered under this authority whose paths cover the
        // images folder in the cache. Otherwise it throws IllegalArgumentException.
        val contentUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", newFile)
        contentUri?.let {
            val shareIntent = Intent()
                .setAction(Intent.ACTION_SEND)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .setDataAndType(contentUri, context.contentResolver.getType(contentUri))
                .putExtra(Intent.EXTRA_STREAM, contentUri)
            context.startActivity(Intent.createChooser(shareIntent, "Choose an app"))
        }
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        // Frees the bitmap's pixels whether or not writing the file succeeded.
        bitmap.recycle()
    }
}
