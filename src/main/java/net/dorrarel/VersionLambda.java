/*
 * Looks up the version text shown on an app's store page for a package id. invoke builds a new
 * instance bound to the caller's continuation and runs invokeSuspend on it. invokeSuspend
 * downloads the page with Jsoup, finds each element whose own text contains "Current Version" and
 * takes the text of its sibling elements. It returns an empty string when no such element or
 * sibling exists, and a download failure surfaces as UncheckedIOException.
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
import java.util.ArrayList;
import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

@DebugMetadata(
 c = "cn.com.whare.baselib.AppExtensionsKt$getVersion$2",
 f = "AppExtensions.kt",
 l = {},
 m = "invokeSuspend"
)
public final class VersionLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String packageId;

    // Creates a fresh copy of this block bound to the given continuation
    @Override
    public final Continuation<Unit> create (Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new VersionLambda(this.packageId, completion);
    }

    @Override
    public final Object invoke (Object value, Object continuation) {
        Continuation completion = (Continuation) continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Runs invokeSuspend on a fresh copy bound to the continuation, leaving this instance unchanged.
        return new VersionLambda(this.packageId, completion).invokeSuspend(Unit.INSTANCE);
    }

    // Reads the "Current Version" entry from the store page of the package (system property
    // soldeza.store.url, default the Play store page, followed by the package id)
    @Override
    public final Object invokeSuspend (Object $result) {
        ResultKt.throwOnFailure($result);
        // The package id is appended unencoded, so it becomes the final part of the query string.
        String pageUrl = System.getProperty("soldeza.store.url", "https://play.google.com/store/apps/details?id=") + this.packageId;
        Intrinsics.checkNotNullParameter(pageUrl, "url");
        Element doc;
        try {
            // ignoreHttpErrors makes an error page parse like any other page instead of throwing.
            doc = Jsoup.connect(pageUrl)
                .header("User-Agent", "Mozilla/5.0 (X11; Linux x86_64; rv:32.0) Gecko/20100101 Firefox/32.0")
                .ignoreHttpErrors(true).followRedirects(true).get();
        } catch (IOException e) {
            // invokeSuspend cannot declare IOException: it reaches the caller unchecked.
            throw new UncheckedIOException(e);
        }
        Intrinsics.checkNotNullExpressionValue(doc, "Jsoup.connect(url).heade\u2026(true)\n            .get()");
        ArrayList versionLabels = doc.getElementsContainingOwnText("Current Version");
        Intrinsics.checkNotNullExpressionValue(versionLabels, "doc.getElementsContainin\u2026wnText(\"Current Version\")");
        // Stays empty when no label or sibling is found, so callers get an empty string rather
        // than null.
        String version = "";
        // Each sibling overwrites version, so the last sibling visited across all matching labels
        // wins. For example, siblings with texts 1.0 then x give x, and a later label with no
        // siblings leaves the value unchanged.
        for (Element label : (ArrayList<Element>) versionLabels) {
            if (label.siblingElements() != null) {
                Iterator<Element> siblings = label.siblingElements().iterator();
                while (siblings.hasNext()) {
                    version = siblings.next().text();
                    Intrinsics.checkNotNullExpressionValue(version, "sibElemet.text()");
                }
            }
        }
        return version;
    }

    public VersionLambda (String packageId, Continuation completion) {
        super(2, completion);
        this.packageId = packageId;
    }
}
