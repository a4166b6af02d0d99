package ixrano.platform6.core.sfn.intercept;

import java.util.Map;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Stand-in for the platform's self-defined query parser. The conditions are a JSON object
 * {"field": value, ...}; each pair becomes an equality on alias.COLUMN_NAME. Field names may hold
 * letters and digits only, so they can be written into the SQL; values stay parameters.
 */
public class SelfDefinedQuery {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final String conditions;
    private final String alias;

    public SelfDefinedQuery(String conditions, String alias) {
        this.conditions = conditions;
        this.alias = alias;
    }

    public SelfDefined parseSql() {
        SelfDefined selfDefined = new SelfDefined();
        if (conditions == null || conditions.trim().isEmpty()) {
            return selfDefined;
        }
        Map<String, Object> pairs;
        try {
            pairs = MAPPER.readValue(conditions, new TypeReference<Map<String, Object>>() {});
        } catch (Exception e) {
            throw new IllegalArgumentException("Invalid query conditions: " + conditions, e);
        }
        for (Map.Entry<String, Object> pair : pairs.entrySet()) {
            String field = pair.getKey();
            if (!field.matches("[A-Za-z][A-Za-z0-9]*")) {
                throw new IllegalArgumentException("Invalid query field: " + field);
            }
            String column = field.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toUpperCase();
            selfDefined.getConditions().add(new SelfDefined.Condition(alias + "." + column, pair.getValue()));
        }
        return selfDefined;
    }
}
