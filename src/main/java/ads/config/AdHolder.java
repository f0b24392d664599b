/*
 * Holds an object handed the position string at construction, plus a shown flag.
 */
package ads.config;

public class AdHolder {
    public c.f.b.c.a.k_2 ad;
    public boolean isShown = false;
    public AdHolder(String pos ,c.f.b.c.a.k_2 adview) {
        this.ad = adview;
        this.ad.d(pos);
    }
}
