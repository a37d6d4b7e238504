package net.dorrarel;

import i.l.d_2;
import i.l.j.a.e_2;
import i.l.j.a.i_2;
import i.n.b.p;
import i.n.c.h_2;

import java.util.ArrayList;
import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

@e_2(
 c = "cn.com.whare.baselib.AppExtensionsKt$getVersion$2",
 f = "AppExtensions.kt",
 l = {},
 m = "invokeSuspend"
)
public final class VersionLambda extends i_2 implements p {

    public final String packageId;

    // Creates a fresh copy of this block bound to the given continuation
    @Override
    public final d_2<i.i_2> f (Object value, d_2<?> completion) {
        h_2.e(completion, "completion");
        return (d_2<i.i_2>) (d_2) new VersionLambda(this.packageId, completion);
    }

    @Override
    public final Object d (Object value, Object continuation) {
        d_2 completion = (d_2) continuation;
        h_2.e(completion, "completion");
        // Runs h on a fresh copy bound to the continuation, leaving this instance unchanged.
        return new VersionLambda(this.packageId, completion).h(i.i_2.a);
    }

    // Reads the "Current Version" entry from the store page of the package
    @Override
    public final Object h (Object $result) {
        f.f.a.c.a.x0($result);
        String pageUrl = "https://play.google.com/store/apps/details?id=" + this.packageId;
        h_2.e(pageUrl, "url");
        Element doc = Jsoup.connect(pageUrl)
                .header("User-Agent", "Mozilla/5.0 (X11; Linux x86_64; rv:32.0) Gecko/20100101 Firefox/32.0")
                .ignoreHttpErrors(true).followRedirects(true).get();
        h_2.d(doc, "Jsoup.connect(url).heade\u2026(true)\n            .get()");
        ArrayList versionLabels = doc.getElementsContainingOwnText("Current Version");
        h_2.d(versionLabels, "doc.getElementsContainin\u2026wnText(\"Current Version\")");
        String version = "";
        // The result is the text of the last sibling of the last element whose own text contains
        // "Current Version". It stays "" when no such element or sibling exists.
        for (Element label : (ArrayList<Element>) versionLabels) {
            if (label.siblingElements() != null) {
                // siblingElements() is called again here, so the checked collection and the
                // iterated one are separate objects.
                Iterator<Element> siblings = label.siblingElements().iterator();
                while (siblings.hasNext()) {
                    version = siblings.next().text();
                    h_2.d(version, "sibElemet.text()");
                }
            }
        }
        return version;
    }

    public VersionLambda (String packageId, d_2 completion) {
        super(2, completion);
        this.packageId = packageId;
    }
}
