/*
 * Wraps a note DAO. The live list of notes is fetched once at construction. Insert and delete are
 * Kotlin suspend calls forwarded to the DAO: they take a Continuation and may return a suspension
 * marker instead of a result.
 */
package app.core;

import androidx.lifecycle.LiveData;

import cn.com.soldeza.database.Note;
import cn.com.soldeza.database.NoteDao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NoteRepository {

    public final NoteDao dao;

    public final LiveData<List<Note>> allNotes;

    public NoteRepository(NoteDao noteDao){
        Intrinsics.checkNotNullParameter(noteDao, "noteDao");
        this.dao = noteDao;
        // Fetched only once, here, and every caller of allNotes shares this same LiveData
        // instance.
        this.allNotes = noteDao.getAllNote();
    }

    // suspend fun insertNote(note: Note)
    public final Object insertNote(Note note, Continuation<? super Unit> continuation) {
        return this.dao.insert(note, continuation);
    }

    // suspend fun deleteNote(id: Int)
    public final Object deleteNote(int id, Continuation<? super Unit> continuation) {
        return this.dao.delete(id, continuation);
    }

}
