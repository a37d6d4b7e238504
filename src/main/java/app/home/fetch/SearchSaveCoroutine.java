/*
 * Kotlin coroutine body that stores the current search-box text with a timestamp through the
 * search DAO, and skips the save when the scope has no DAO. create builds a fresh copy bound to a
 * new continuation and invokeSuspend runs the body. invoke runs the same body directly without
 * making a copy.
 */
package app.home.fetch;

import androidx.appcompat.widget.AppCompatEditText;

import cn.com.soldeza.R;
import cn.com.soldeza.database.Search;
import cn.com.soldeza.database.SearchDao;
import cn.com.soldeza.ui.fragment.HomeFragmentSearchScope;

import com.blankj.utilcode.util.TimeUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

/**
 * Read by Kotlin's coroutine debugging support; it does not change how the body runs.
 */
@DebugMetadata(
        c = "cn.com.soldeza.ui.fragment.HomeFragment$onActivityCreated$1$1",
        f = "HomeFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SearchSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final HomeFragmentSearchScope scope;

    @Override
    public final Object invokeSuspend(Object o) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(o);
        final HomeFragmentSearchScope scope=this.scope;
        final SearchDao dao=scope.dao;
        // When dao is null, nothing is saved and the coroutine simply completes with Unit.
        if(dao!=null) {
            AppCompatEditText queryText=(AppCompatEditText) scope.fragment.findCachedView(R.id.tfy_edit_enter);
            // String.valueOf turns a null Editable into the text "null" instead of throwing.
            String query=String.valueOf(queryText.getText());
            String now= TimeUtils.date2String(new Date());
            // Id 0 is passed for the new row, and the query text and the formatted current time
            // fill the other two fields.
            Search search=new Search(0,query,now);
            //搜索后再存储
            dao.putSearch(search);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object o, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // The double cast only satisfies the generic return type. Each copy reuses the same scope,
        // so it writes through the same fragment and DAO.
        return (Continuation<Unit>) (Continuation) new SearchSaveCoroutine(this.scope,completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Continuation completion = (Continuation) o1;
        Intrinsics.checkNotNullParameter(completion, "completion");
        final HomeFragmentSearchScope scope=this.scope;
        completion.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        final SearchDao dao=scope.dao;
        if(dao!=null) {
            AppCompatEditText queryText=(AppCompatEditText) scope.fragment.findCachedView(R.id.tfy_edit_enter);
            String query=String.valueOf(queryText.getText());
            String now= TimeUtils.date2String(new Date());
            dao.putSearch(new Search(0,query,now));
        }
        return unit;
    }

    // Arity 2 matches Function2. The completion is the continuation resumed when the body ends.
    public SearchSaveCoroutine(HomeFragmentSearchScope scope, Continuation continuation) {
        super(2, continuation);
        this.scope=scope;
    }
}
