package net.dorrarel;

import app.util.AppUtils;

import i.l.d_2;
import i.l.j.a.c;
import i.l.j.a.e_2;

@e_2(
        c = "cn.com.whare.baselib.AppExtensionsKt",
        f = "AppExtensions.kt",
        l = {37},
        m = "getSuspendDocument"
)
public final class SuspendDocumentContinuation extends c {

    public int label;
    public Object result;

    public SuspendDocumentContinuation (d_2 completion) {
        super(completion);
    }

    // Resumes the suspended document lookup with the delivered result
    @Override
    public final Object h (Object $result) {
        this.result = $result;
        // Sets the sign bit of label, then re-enters getSuspendDocument with null arguments, so
        // all state travels in this continuation.
        label |= Integer.MIN_VALUE;
        return AppUtils.getSuspendDocument(null, null, this);
    }
}
