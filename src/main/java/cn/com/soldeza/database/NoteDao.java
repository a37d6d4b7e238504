package cn.com.soldeza.database;

import androidx.lifecycle.LiveData;

import i.i_2;
import i.l.d_2;

import java.util.List;

public interface NoteDao {
    LiveData<List<Note>> getAllNote();
    Object getNote(String pid, d_2<? super Note> continuation);
    /**
     * putNote replaces an existing row on conflict, while insert ignores it; see NoteDao_Impl.
     */
    void putNote(Note note);

    Object insert(Note note, d_2<? super i_2> continuation);


    void update(Note note);

    Object delete(Integer pid, d_2<? super i_2> continuation);

}
