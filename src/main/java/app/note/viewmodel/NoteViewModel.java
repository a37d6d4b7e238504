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
    public final MutableLiveData<List<NoteBean>> noteSizes;
    public final NoteRepository repository;
    public final MutableLiveData<String> errorMessage;
    public final LiveData<List<Note>> notesLiveData;

    public NoteViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.errorMessage = new MutableLiveData<>();
        this.noteSizes = new MutableLiveData<>();
        NoteDao dao = NoteDatabase.Companion.getDatabase(application, ViewModelKt.getViewModelScope(this)).noteDao();
        this.repository = new NoteRepository(dao);
        this.notesLiveData = this.repository.allNotes;
    }
}
