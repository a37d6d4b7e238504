// Stand-in for the static field in which Play Core caches its in-app update component (a_4, built once per process).
package f.f.a.c;

import f.f.a.d.a.a.t;

public final class a {
    public static t a_4;
}
