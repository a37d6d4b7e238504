// Stand-in for the immutable list Google Play Billing keeps its parameters in: q(list) = an immutable copy.
package f.f.a.b.e.d;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class s {
    private s() {
    }

    public static <E> List<E> q(Collection<? extends E> items) {
        return Collections.unmodifiableList(new ArrayList<E>(items));
    }
}
