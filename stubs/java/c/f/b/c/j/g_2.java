// Stand-in for Google Play services' Task (com.google.android.gms.tasks.Task), under the short name
// c.f.b.c.j.g_2 and its member names: h() getResult, j() isSuccessful.
package c.f.b.c.j;

public abstract class g_2<T> {
    public abstract T h();

    public abstract boolean j();
}
