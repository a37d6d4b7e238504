package app.home.fetch

import app.util.AppUtils
import cn.com.soldeza.R
import cn.com.soldeza.model.NoteBean
import cn.com.soldeza.model.NoteDialogBean
import cn.com.soldeza.ui.fragment.HomeFragment
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import org.jsoup.select.Elements
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Scrapes the page at fragment.content and fills the fragment's dialog bean and note list from it.
 */
class FetchDocumentCoroutine(
    private val fragment: HomeFragment
): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A page that fails to load must not leave the previous page's bean behind.
            fragment.noteDialog = null
            val imgVideoPhotoElements = suspendCoroutineUninterceptedOrReturn<Elements> { AppUtils.getSuspendDocument(fragment.content, "img.video_photo.lazy", it) }
            val divVideoFilesElements = suspendCoroutineUninterceptedOrReturn<Elements> { AppUtils
                .getSuspendDocument(fragment.content, "div.video_files", it) }
                .select("a")
            val href = suspendCoroutineUninterceptedOrReturn<Elements> { AppUtils
                .getSuspendDocument(fragment.content, "div.video_item", it) }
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
            fragment.viewModel.fetchedNotes.value = fragment.notes
        } catch (e: Exception) {
            // Failures are logged. The notes assigned before the throw stay as set, so they may be
            // empty or stale; the bean stays null, which ends the loading below.
            e.printStackTrace()
        }
        if (fragment.noteDialog === null) {
            fragment.mLottieLoadingDialog.dismiss()
            val message = fragment.resources.getString(R.string.tfy_get_timed_out)
            ToastUtils.showShort(message)
        }
    }
}
