/*
 * Inserts the given note through the view model's repository, as a suspending block.
 */
package app.note.viewmodel

import cn.com.soldeza.database.Note
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class InsertNoteCoroutine(
    private val viewModel: NoteViewModel,
    private val note: Note
): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The continuation is passed on without interception, so the caller resumes on whichever
        // thread insertNote resumes it from.
        suspendCoroutineUninterceptedOrReturn<Unit> { viewModel.repository.insertNote(note, it) }
    }
}
