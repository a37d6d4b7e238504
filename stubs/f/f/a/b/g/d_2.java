// Stand-in for Play Core's task OnSuccessListener: c(result) with the task's result.
package f.f.a.b.g;

public interface d_2 {
    void c(Object result);
}
