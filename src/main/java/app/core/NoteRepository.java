package app.core;

import androidx.lifecycle.LiveData;

import cn.com.soldeza.database.Note;
import cn.com.soldeza.database.NoteDao;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NoteRepository {

    public final NoteDao dao;

    public final LiveData<List<Note>> allNotes;

    public NoteRepository(NoteDao noteDao){
        Intrinsics.e(noteDao, "noteDao");
        this.dao = noteDao;
        // Fetched once here. Every caller shares this LiveData instead of querying the DAO again.
        this.allNotes = noteDao.getAllNote();
    }

}
