/*
 * Deletes the note with noteId through the view model's repository, as a suspending block.
 */
package app.note.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class DeleteNoteCoroutine(
    private val viewModel: NoteViewModel,
    private val noteId: Int
): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Whatever deleteNote returns is used directly: either a result now or
        // COROUTINE_SUSPENDED, with the continuation resumed later.
        suspendCoroutineUninterceptedOrReturn<Unit> { viewModel.repository.deleteNote(noteId, it) }
    }
}
