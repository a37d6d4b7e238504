package app.note.viewmodel

import cn.com.soldeza.database.Note
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that inserts note through the view model's repository.
 */
class InsertNoteCoroutine(
    private val viewModel: NoteViewModel,
    private val note: Note
): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.insertNote(note)
    }
}
