package app.home.fetch

import app.util.AppUtils
import cn.com.soldeza.R
import cn.com.soldeza.model.NoteBean
import cn.com.soldeza.model.NoteDialogBean
import cn.com.soldeza.ui.fragment.HomeFragment
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Scrapes the page at fragment.url and fills the fragment's dialog bean and note list from it.
 */
class FetchDocumentCoroutine(
    private val fragment: HomeFragment
): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val imgVideoPhotoElements = AppUtils.getSuspendDocument(fragment.url, "img.video_photo.lazy")
            val divVideoFilesElements = AppUtils
                .getSuspendDocument(fragment.url, "div.video_files")
                .select("a")
            val href = AppUtils
                .getSuspendDocument(fragment.url, "div.video_item")
                .select("a")
                .attr("href")
            val alt = imgVideoPhotoElements.attr("alt")
            val cover = divVideoFilesElements.text()
            fragment.noteDialog = NoteDialogBean(href, alt, cover)
            // Cleared first so notes holds only this page's links: one NoteBean per anchor under
            // div.video_files.
            fragment.notes.clear()
            divVideoFilesElements.forEach { element ->
                val title = element.attr("title")
                val download = element.attr("download")
                val href = element.attr("href")
                val content = element.text()
                fragment.notes.add(NoteBean(title, download, href, content))
            }
            fragment.viewModel.noteSizes.value = fragment.notes
            if (fragment.noteDialog === null) {
                val message = fragment.resources.getString(R.string.tfy_get_timed_out)
                val toast = ToastUtils()
                toast.c_3 = 12
                ToastUtils.a(message, 0, toast)
            }
        } catch (e: Exception) {
            // Failures are only logged. Fields assigned before the throw stay as set, so notes may
            // be empty or stale.
            e.printStackTrace()
        }
    }
}
