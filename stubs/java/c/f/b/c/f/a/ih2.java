// Stand-in for Google Mobile Ads' internal MobileAds settings (com.google.android.gms.internal.ads,
// short name c.f.b.c.f.a.ih2): c() the instance, b the lock, d/e the initializing/initialized flags,
// c_4 the settings manager (made by b(Context)), g the request configuration, h the init status,
// a() the SDK version.
package c.f.b.c.f.a;

import android.content.Context;

import c.f.b.c.a.o;

public class ih2 {
    private static ih2 instance;

    public final Object b = new Object();
    public boolean d;
    public boolean e;
    public ag2 c_4;
    public final o g = new o();
    public jh2 h;

    public static synchronized ih2 c() {
        if (instance == null) {
            instance = new ih2();
        }
        return instance;
    }

    public void b(Context context) {
        if (c_4 == null) {
            c_4 = new ag2();
        }
    }

    public String a() {
        return "stand-in";
    }
}
