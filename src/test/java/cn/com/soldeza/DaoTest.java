/*
 * Checks the Room DAOs on fresh in-memory databases, a new pair for each test, calling their
 * suspend methods through runBlocking. The tests pin down replace versus ignore on insert, ids
 * after a full delete, LiveData updates, and that a caller waiting on NoteDatabase's lock gets the
 * instance already built.
 */
package cn.com.soldeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import androidx.room.Room;

import cn.com.soldeza.database.Note;
import cn.com.soldeza.database.NoteDao;
import cn.com.soldeza.database.NoteDatabase;
import cn.com.soldeza.database.Search;
import cn.com.soldeza.database.SearchDao;
import cn.com.soldeza.database.SearchDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The DAO rules the search and note jobs rest on, each once where both DAOs share the code. */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {
    private SearchDatabase searchDb;
    private NoteDatabase noteDb;

    @Before
    public void setUp() {
        // In memory, so each test starts empty; main-thread queries are allowed because the
        // blocking putSearch runs on the test thread.
        searchDb = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SearchDatabase.class).allowMainThreadQueries().build();
        noteDb = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), NoteDatabase.class).allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        searchDb.close();
        noteDb.close();
    }

    /**
     * runBlocking runs the lambda, which passes its continuation to one suspend DAO method, and
     * waits for that method's value.
     */
    private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> call) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    @Test
    public void putReplacesSameIdInsertIgnoresItAndZeroTakesTheNextId() throws Exception {
        SearchDao dao = searchDb.searchDao();
        // Trace: id 0 takes the next id, so "a" becomes 1 and "b" becomes 2. putSearch with id 1
        // replaces "a", insert with id 2 is ignored and keeps "b", and insert with id 0 gets 3.
        dao.putSearch(new Search(0, "a", "t1"));
        dao.putSearch(new Search(0, "b", "t2"));
        dao.putSearch(new Search(1, "a2", "t3"));
        await((scope, c) -> dao.insert(new Search(2, "b2", "t4"), c));
        await((scope, c) -> dao.insert(new Search(0, "c", "t5"), c));
        List<Search> all = await((scope, c) -> dao.getAlSearch(c));
        assertEquals(Arrays.asList(new Search(1, "a2", "t3"), new Search(2, "b", "t2"), new Search(3, "c", "t5")), all);
    }

    @Test
    public void deleteAllEmptiesTheTableAndIdsAreNotReused() throws Exception {
        SearchDao dao = searchDb.searchDao();
        dao.putSearch(new Search(0, "a", "t1"));
        dao.putSearch(new Search(0, "b", "t2"));
        await((scope, c) -> dao.delete(c));
        // Java cannot infer T through the size() call, so the type is given explicitly.
        assertEquals(0, DaoTest.<List<Search>>await((scope, c) -> dao.getAlSearch(c)).size());
        dao.putSearch(new Search(0, "c", "t3"));
        // Ids 1 and 2 were used before the delete, so the new row gets 3, not 1.
        assertEquals(Arrays.asList(new Search(3, "c", "t3")), await((scope, c) -> dao.getAlSearch(c)));
    }

    @Test
    public void liveDataFollowsInsertAndDeleteById() throws Exception {
        NoteDao dao = noteDb.noteDao();
        List<List<Note>> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner, and every emitted list is kept in order.
        dao.getAllNote().observeForever(seen::add);
        // The first emission is the empty table.
        SearchHistoryTest.waitFor(() -> seen.size() == 1 && seen.get(0).isEmpty());
        Note keep = new Note(0, "keep.mp4", "Keep", "img", "/f/keep.mp4", "https://example.com/k", "https://example.com/k.mp4");
        Note gone = new Note(0, "gone.mp4", "Gone", "img", "/f/gone.mp4", "https://example.com/g", "https://example.com/g.mp4");
        await((scope, c) -> dao.insert(keep, c));
        await((scope, c) -> dao.insert(gone, c));
        SearchHistoryTest.waitFor(() -> seen.get(seen.size() - 1).size() == 2);
        // Id 2 is "gone", the second note inserted.
        await((scope, c) -> dao.delete(2, c));
        // keep was inserted with id 0; giving it the id the table assigned lets it equal the
        // stored row.
        keep.setId(1);
        SearchHistoryTest.waitFor(() -> seen.get(seen.size() - 1).equals(Arrays.asList(keep)));
    }

    @Test
    public void aCallerThatWaitedForTheLockGetsTheNoteDatabaseAlreadyBuilt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        NoteDatabase[] waited = new NoteDatabase[1];
        Thread other = new Thread(() -> waited[0] = NoteDatabase.Companion.getDatabase(app, GlobalScope.INSTANCE));
        NoteDatabase built;
        synchronized (NoteDatabase.Companion) {
            // The other thread starts while this thread holds NoteDatabase.Companion's monitor.
            other.start();
            // Polls until that thread is BLOCKED on a monitor, or has ended.
            while (other.isAlive() && other.getState() != Thread.State.BLOCKED) {
                Thread.sleep(5);
            }
            // Java monitors are re-entrant, so this call builds the database while the other
            // thread still waits.
            built = NoteDatabase.Companion.getDatabase(app, GlobalScope.INSTANCE);
        }
        other.join();
        // The thread that waited must get the instance built here, not a second one.
        assertSame(built, waited[0]);
    }
}
