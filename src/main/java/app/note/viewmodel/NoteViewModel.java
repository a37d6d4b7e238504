/*
 * Holds note state for the UI: sharedText and fetchedNotes start as MutableLiveData with no value,
 * and notesLiveData is taken from the repository's allNotes. The constructor opens the database
 * through NoteDatabase.Companion.getDatabase, passing the application and this view model's
 * coroutine scope, and wraps its DAO in a NoteRepository. allNotes is read once here, so
 * notesLiveData is whatever that field held at construction.
 */
package app.note.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.core.NoteRepository;
import cn.com.soldeza.database.Note;
import cn.com.soldeza.database.NoteDao;
import cn.com.soldeza.database.NoteDatabase;
import cn.com.soldeza.model.NoteBean;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NoteViewModel extends AndroidViewModel {
    public final MutableLiveData<List<NoteBean>> fetchedNotes;
    public final NoteRepository repository;
    public final MutableLiveData<String> sharedText;
    public final LiveData<List<Note>> notesLiveData;

    public NoteViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.sharedText = new MutableLiveData<>();
        this.fetchedNotes = new MutableLiveData<>();
        NoteDao dao = NoteDatabase.Companion.getDatabase(application, ViewModelKt.getViewModelScope(this)).noteDao();
        this.repository = new NoteRepository(dao);
        this.notesLiveData = this.repository.allNotes;
    }
}
