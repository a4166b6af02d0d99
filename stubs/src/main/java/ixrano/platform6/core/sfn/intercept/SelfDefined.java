package ixrano.platform6.core.sfn.intercept;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the platform's parsed self-defined query conditions: equalities on qualified
 * columns, each value bound as a parameter by the mapper.
 */
public class SelfDefined {
    private final List<Condition> conditions = new ArrayList<>();

    public List<Condition> getConditions() {
        return conditions;
    }

    public static class Condition {
        private final String column;
        private final Object value;

        Condition(String column, Object value) {
            this.column = column;
            this.value = value;
        }

        public String getColumn() {
            return column;
        }

        public Object getValue() {
            return value;
        }
    }
}
