/*
 * Fetches a search page for a given url and returns the elements that match a CSS selector. The
 * page address is the system property soldeza.search.url (or a built-in default) with the url
 * appended. Jsoup downloads the page with a fixed browser User-Agent, still parses error statuses
 * and follows redirects. create makes a new instance bound to a continuation, while invoke and
 * invokeSuspend each run the fetch themselves. Network failures leave as UncheckedIOException.
 */
package net.dorrarel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

@DebugMetadata(
 c = "cn.com.whare.baselib.AppExtensionsKt$getSuspendDocument$2",
 f = "AppExtensions.kt",
 l = {},
 m = "invokeSuspend"
)
public final class SuspendDocumentLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    // Both fields are fixed at construction and copied into every instance that create makes.
    public final String selector;
    public final String url;

    // Creates a fresh copy of this block bound to the given continuation
    @Override
    public final Continuation<Unit> create (Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new SuspendDocumentLambda(this.url, this.selector, completion);
    }

    @Override
    public final Object invoke (Object value, Object continuation) {
        Continuation completion = (Continuation) continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        String url = this.url;
        String selector = this.selector;
        // Runs the same fetch as invokeSuspend inline instead of through a fresh copy.
        completion.getContext();
        // Unit is never a failed result, so this check does not throw here.
        ResultKt.throwOnFailure(Unit.INSTANCE);
        // The url is appended as is, without encoding, so it follows the prefix character for
        // character.
        String pageUrl = System.getProperty("soldeza.search.url", "https://twitterfk.com/search?url=") + url;
        Intrinsics.checkNotNullParameter(pageUrl, "url");
        Element document;
        try {
            document = Jsoup.connect(pageUrl)
                .header("User-Agent", "Mozilla/5.0 (X11; Linux x86_64; rv:32.0) Gecko/20100101 Firefox/32.0")
                .ignoreHttpErrors(true).followRedirects(true).get();
        } catch (IOException e) {
            // Passed on unchecked; the caller's catch takes any exception.
            throw new UncheckedIOException(e);
        }
        Intrinsics.checkNotNullExpressionValue(document, "Jsoup.connect(url).heade\u2026(true)\n            .get()");
        // Jsoup returns the matches as Elements, which is empty rather than null when nothing
        // matches.
        return document.select(selector);
    }

    // Loads the search page for the url and returns the elements matching the selector
    @Override
    public final Object invokeSuspend (Object $result) {
        // Rethrows the exception before any network access if the value delivered on resume is a
        // failure.
        ResultKt.throwOnFailure($result);
        String pageUrl = System.getProperty("soldeza.search.url", "https://twitterfk.com/search?url=") + this.url;
        Intrinsics.checkNotNullParameter(pageUrl, "url");
        Element document;
        try {
            document = Jsoup.connect(pageUrl)
                .header("User-Agent", "Mozilla/5.0 (X11; Linux x86_64; rv:32.0) Gecko/20100101 Firefox/32.0")
                .ignoreHttpErrors(true).followRedirects(true).get();
        } catch (IOException e) {
            // Passed on unchecked; the caller's catch takes any exception.
            throw new UncheckedIOException(e);
        }
        Intrinsics.checkNotNullExpressionValue(document, "Jsoup.connect(url).heade\u2026(true)\n            .get()");
        return document.select(this.selector);
    }

    public SuspendDocumentLambda (String url, String selector, Continuation completion) {
        // The arity of 2 matches the two arguments of Function2.invoke.
        super(2, completion);
        this.url = url;
        this.selector = selector;
    }
}
