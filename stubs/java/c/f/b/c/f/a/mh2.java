// Stand-in for Google Mobile Ads' internal MediaContent implementation (com.google.android.gms.internal.ads,
// short name c.f.b.c.f.a.mh2), made from a native ad's video controller.
package c.f.b.c.f.a;

public class mh2 {
    public final Object videoController;

    public mh2(Object videoController) {
        this.videoController = videoController;
    }
}
