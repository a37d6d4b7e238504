/*
 * Declares the Search table operations, mirroring NoteDao: a LiveData list, Continuation-based
 * single and full lookups, insert, blocking putSearch and update, and two delete overloads.
 */
package cn.com.soldeza.database;

import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface SearchDao {
    LiveData<List<Search>> getAllNote();

    Object getNote(String pid, Continuation<? super Search> continuation);

    Object getAlSearch(Continuation<? super List<Search>> continuation);

    void putSearch(Search search);

    Object insert(Search search, Continuation<? super Unit> continuation);


    void update(Search search);

    Object delete(Integer pid, Continuation<? super Unit> continuation);

    Object delete(Continuation<? super Unit> continuation);

}
