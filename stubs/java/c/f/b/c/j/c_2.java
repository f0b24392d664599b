// Stand-in for Google Play services' OnCompleteListener (com.google.android.gms.tasks), under the
// short name c.f.b.c.j.c_2; a() is onComplete.
package c.f.b.c.j;

public interface c_2<T> {
    void a(g_2<T> task);
}
