package cn.com.soldeza.database;

import androidx.lifecycle.LiveData;

import i.i_2;
import i.l.d_2;

import java.util.List;

public interface SearchDao {
    LiveData<List<Search>> getAllNote();

    Object getNote(String pid, d_2<? super Search> continuation);

    /**
     * getAlSearch delivers its list through the continuation, while getAllNote returns LiveData.
     */
    Object getAlSearch(d_2<? super List<Search>> continuation);

    void putSearch(Search search);

    Object insert(Search search, d_2<? super i_2> continuation);


    void update(Search search);

    Object delete(Integer pid, d_2<? super i_2> continuation);

    /**
     * This overload takes no id, unlike delete(Integer, ...).
     */
    Object delete(d_2<? super i_2> continuation);

}
