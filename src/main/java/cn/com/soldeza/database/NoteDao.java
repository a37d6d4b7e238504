/*
 * Declares the note table operations: a LiveData of all notes, lookup, insert and delete taking a
 * Continuation, and blocking putNote and update.
 */
package cn.com.soldeza.database;

import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface NoteDao {
    LiveData<List<Note>> getAllNote();
    Object getNote(String pid, Continuation<? super Note> continuation);
    void putNote(Note note);

    Object insert(Note note, Continuation<? super Unit> continuation);


    void update(Note note);

    Object delete(Integer pid, Continuation<? super Unit> continuation);

}
