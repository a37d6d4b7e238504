package app.main.core.util

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.util.AppUtils

/**
 * TextWatcher with empty callbacks, so a user overrides only the one it needs.
 */
open class SimpleTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}

/**
 * True when the flag named by this string is stored as true.
 */
fun String.isContainer(): Boolean = AppUtils.getBoolean(this)

fun ImageView.loadRoundedImage(url: String?, radius: Float) = AppUtils.loadRoundedImage(this, url, radius)

fun Fragment.openActivity(intent: Intent) = startActivity(intent)
