/*
 * A named item with a key and an id; equality compares only the id and requires the exact class
 * KeyedItem.
 */
package app.model;

public class KeyedItem {
    public String name;
    public String key;
    public String id;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        return (obj != null && obj.getClass() == KeyedItem.class) && id.equals(((KeyedItem) obj).id);
    }
}
