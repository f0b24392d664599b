/*
 * Room type converters that store a list of strings as a Gson JSON array and read it back. Null
 * maps to null in both directions.
 */
package ads.format;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ListStringConverter {

    @TypeConverter
    public String listToJson(List<String> value) {
        if (value == null) {
            return null;
        } else {
            Gson gson = new Gson();
            // The TypeToken keeps the List<String> element type, which a plain List.class would
            // lose when reading back.
            Type type = new TypeToken<List<String>>() {
            }.getType();
            String json = gson.toJson(value, type);
            return json;
        }
    }

    @TypeConverter
    public List<String> jsonToList(String value) {
        if (value == null) {
            return null;
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> list = gson.fromJson(value, type);
            return list;
        }
    }
}
