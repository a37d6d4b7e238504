package net.dorrarel;

import i.l.d_2;
import i.l.j.a.e_2;
import i.l.j.a.i_2;
import i.n.b.p;
import i.n.c.h_2;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

@e_2(
 c = "cn.com.whare.baselib.AppExtensionsKt$getSuspendDocument$2",
 f = "AppExtensions.kt",
 l = {},
 m = "invokeSuspend"
)
public final class SuspendDocumentLambda extends i_2 implements p {

    public final String selector;
    public final String url;

    // Creates a fresh copy of this block bound to the given continuation
    @Override
    public final d_2<i.i_2> f (Object value, d_2<?> completion) {
        h_2.e(completion, "completion");
        return (d_2<i.i_2>) (d_2) new SuspendDocumentLambda(this.url, this.selector, completion);
    }

    @Override
    public final Object d (Object value, Object continuation) {
        d_2 completion = (d_2) continuation;
        h_2.e(completion, "completion");
        String url = this.url;
        String selector = this.selector;
        // Runs the same fetch as h inline instead of through a fresh copy.
        completion.c();
        f.f.a.c.a.x0(i.i_2.a);
        String pageUrl = "https://twitterfk.com/search?url=" + url;
        h_2.e(pageUrl, "url");
        Element document = Jsoup.connect(pageUrl)
                .header("User-Agent", "Mozilla/5.0 (X11; Linux x86_64; rv:32.0) Gecko/20100101 Firefox/32.0")
                .ignoreHttpErrors(true).followRedirects(true).get();
        h_2.d(document, "Jsoup.connect(url).heade\u2026(true)\n            .get()");
        // Returns an empty selection, not null, when nothing matches.
        return document.select(selector);
    }

    // Loads the search page for the url and returns the elements matching the selector
    @Override
    public final Object h (Object $result) {
        f.f.a.c.a.x0($result);
        // The url is appended exactly as given, so its characters become part of the query.
        String pageUrl = "https://twitterfk.com/search?url=" + this.url;
        h_2.e(pageUrl, "url");
        Element document = Jsoup.connect(pageUrl)
                .header("User-Agent", "Mozilla/5.0 (X11; Linux x86_64; rv:32.0) Gecko/20100101 Firefox/32.0")
                .ignoreHttpErrors(true).followRedirects(true).get();
        h_2.d(document, "Jsoup.connect(url).heade\u2026(true)\n            .get()");
        return document.select(this.selector);
    }

    public SuspendDocumentLambda (String url, String selector, d_2 completion) {
        super(2, completion);
        this.url = url;
        this.selector = selector;
    }
}
