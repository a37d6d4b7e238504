/*
 * Holds the suspended state of AppUtils.getSuspendDocument. label and result carry the resume
 * point and the delivered value, and invokeSuspend stores the value, flags label, then calls
 * getSuspendDocument again with null arguments and this object as its continuation.
 */
package net.dorrarel;

import app.util.AppUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "cn.com.whare.baselib.AppExtensionsKt",
        f = "AppExtensions.kt",
        l = {37},
        m = "getSuspendDocument"
)
public final class SuspendDocumentContinuation extends ContinuationImpl {

    public int label;
    public Object result;

    public SuspendDocumentContinuation (Continuation completion) {
        super(completion);
    }

    // Resumes the suspended document lookup with the delivered result
    @Override
    public final Object invokeSuspend (Object $result) {
        this.result = $result;
        // OR-ing with Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // unchanged.
        label |= Integer.MIN_VALUE;
        return AppUtils.getSuspendDocument(null, null, this);
    }
}
