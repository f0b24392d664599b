/*
 * Declares an empty marker interface with no methods for types to implement.
 */
package ads.config;

public interface AdMarker {
}
