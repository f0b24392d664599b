// Stand-in for Firebase Instance ID's InstanceIdResult under the short name c.f.c.l.u; a() is getId.
package c.f.c.l;

public class u {
    private final String id;

    public u(String id) {
        this.id = id;
    }

    public String a() {
        return id;
    }
}
