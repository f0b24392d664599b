// Stand-in for Google Mobile Ads' VideoController, under the short name c.f.b.c.a.q: a is its lock,
// b the video it controls (none here); a_2 is VideoLifecycleCallbacks.
package c.f.b.c.a;

public class q {
    public final Object a = new Object();
    public Object b;
    private a_2 callbacks;

    public void a(a_2 callbacks) {
        synchronized (a) {
            this.callbacks = callbacks;
        }
    }

    public abstract static class a_2 {
        public void a() {
        }
    }
}
