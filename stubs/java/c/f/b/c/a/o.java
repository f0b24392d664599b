// Stand-in for Google Mobile Ads' RequestConfiguration, under the short name c.f.b.c.a.o; a and b
// are its two settings (-1 means unset).
package c.f.b.c.a;

public class o {
    public int a = -1;
    public int b = -1;
}
