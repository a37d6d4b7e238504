/*
 * Loads a note's duration text off the main thread and puts it into the home fragment's time
 * TextView.
 */
package app.home.fetch

import android.widget.TextView
import app.util.DurationLoader
import cn.com.soldeza.R
import cn.com.soldeza.model.NoteBean
import cn.com.soldeza.ui.fragment.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadTimeCoroutine(
    private val fragment: HomeFragment,
    private val note: NoteBean
): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val existingFileTextView = fragment.requireView().findViewById<TextView>(R.id.tfy_home_video_time)
        // DurationLoader is cast to a block returning String and runs on Dispatchers.IO;
        // withContext returns to the caller's dispatcher before the text is set.
        existingFileTextView.text = withContext(Dispatchers.IO, DurationLoader(note.noteUrl, null) as suspend CoroutineScope.() -> String)
    }
}
