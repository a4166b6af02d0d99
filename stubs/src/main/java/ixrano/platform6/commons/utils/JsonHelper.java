package ixrano.platform6.commons.utils;

import java.text.DateFormat;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;

/**
 * Stand-in for the platform's JSON helper: reads JSON into the type asked for. Properties the type
 * has no setter for (such as the log labels a DTO writes out) are skipped.
 */
public final class JsonHelper {
    private static final JsonHelper INSTANCE = new JsonHelper();

    private final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JsonHelper() {
    }

    public static JsonHelper getInstance() {
        return INSTANCE;
    }

    public <T> T readValue(String json, TypeReference<T> type) {
        return readValue(json, null, type);
    }

    public <T> T readValue(String json, DateFormat dateFormat, TypeReference<T> type) {
        try {
            ObjectReader reader = mapper.readerFor(type);
            return (dateFormat == null ? reader : reader.with(reader.getConfig().with(dateFormat))).readValue(json);
        } catch (Exception e) {
            throw new IllegalArgumentException("Invalid JSON: " + e.getMessage(), e);
        }
    }
}
