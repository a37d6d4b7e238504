/*
 * Kotlin suspend lambda that reads a media file's duration through MediaMetadataRetriever and
 * returns it as formatted text. invoke builds a fresh copy bound to the given continuation through
 * create and runs its body at once. The body does blocking retriever work and has no suspension
 * points. It returns "--:--" whenever reading or parsing fails, and releases the retriever in
 * every case.
 */
package app.util;

import android.media.MediaMetadataRetriever;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

@DebugMetadata(
    f = "Extensions.kt",
    l = {},
    m = "invokeSuspend",
    c = "cn.com.soldeza.utils.ExtensionsKt$getMetadataRetriever$2"
)
public final class DurationLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String path;

    @Override
    @Nullable
    public final Object invoke(Object ph, Object ph2) {
        // The first argument is ignored by create; only the path captured here and the
        // continuation reach the new instance.
        return ((DurationLoader) this.create(ph, (Continuation)ph2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final Continuation create(@Nullable Object value, @NotNull Continuation completion) {
        return (Continuation)(new DurationLoader(this.path, completion));
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        // Rethrows if the lambda was resumed with a failure instead of running the body.
        ResultKt.throwOnFailure($result);
        String duration = "--:--";
        MediaMetadataRetriever dataSource = new MediaMetadataRetriever();
        try {
            // Uses the setDataSource overload that takes request headers; the empty map sends
            // none.
            dataSource.setDataSource(this.path, new HashMap());
            String millis = dataSource.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (millis == null) {
                // A missing duration becomes "0", which formatDuration turns into "00:00" rather
                // than the failure text.
                millis = "0";
            }

            Intrinsics.checkNotNullExpressionValue(millis, "mMetadataRetriever.extra…DATA_KEY_DURATION) ?: \"0\"");
            // Milliseconds are truncated to whole seconds, so "125900" gives 125 and then "02:05".
            // A value too large for int makes parseInt throw and leaves "--:--".
            duration = TimeUtils.formatDuration(Integer.parseInt(millis) / 1000);
        } catch (Exception e) {
        } finally {
            // The retriever holds native resources and the file until it is released.
            try {
                dataSource.release();
            } catch (Exception e) {
            }
        }

        return duration;
    }

    public DurationLoader(String path, Continuation completion) {
        // The arity 2 matches the two arguments taken by invoke.
        super(2, completion);
        this.path = path;
    }
}
