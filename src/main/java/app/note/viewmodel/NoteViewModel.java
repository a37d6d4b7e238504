package app.note.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.core.NoteRepository;
import cn.com.soldeza.database.Note;
import cn.com.soldeza.database.NoteDao;
import cn.com.soldeza.database.NoteDatabase;
import cn.com.soldeza.model.NoteBean;

import e.h.b.g_2;
import e.p.s;

import i.n.c.h_2;

import java.util.List;

public final class NoteViewModel extends e.p.a {
    public final s<List<NoteBean>> noteSizes;
    public final NoteRepository repository;
    public final s<String> errorMessage;
    public final LiveData<List<Note>> notesLiveData;

    public NoteViewModel(Application application) {
        super(application);
        h_2.e(application, "application");
        this.errorMessage = new s<>();
        this.noteSizes = new s<>();
        NoteDao dao = NoteDatabase.Companion.getDatabase(application, g_2.F(this)).noteDao();
        this.repository = new NoteRepository(dao);
        this.notesLiveData = this.repository.allNotes;
    }
}
