package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Object to JSON text and back, with Gson. A null string reads back as null. */
public class JsonConverter {

    Gson gson = new Gson();

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
