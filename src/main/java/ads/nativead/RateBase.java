/*
 * Empty class with no members; RateConfig extends it.
 */
package ads.nativead;

public class RateBase {
}
