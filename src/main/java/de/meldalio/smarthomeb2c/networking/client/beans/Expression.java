/*
 * Base type for the expression tree used in automation rules, carrying a numeric expressionId and
 * an expressionType string that names the concrete class. The type string defaults to the runtime
 * simple class name, so a subclass instance gets its own name, e.g. "GeofenceExpression", before
 * its constructor body runs. Fluent and plain setters change both fields. The equals, hashCode and
 * toString methods, which subclasses call through super, cover only these two fields.
 */
package de.meldalio.smarthomeb2c.networking.client.beans;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Expression {
    /**
     * Public constants holding the JSON keys used by the annotations below.
     */
    public static final String SERIALIZED_NAME_EXPRESSION_ID = "expressionId";
    public static final String SERIALIZED_NAME_EXPRESSION_TYPE = "expressionType";
    @SerializedName(SERIALIZED_NAME_EXPRESSION_ID)
    private Integer expressionId;

    @SerializedName(SERIALIZED_NAME_EXPRESSION_TYPE)
    protected String expressionType = this.getClass().getSimpleName();

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes keeps a base Expression from equalling a subclass instance and
        // keeps the subclass calls to super.equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Expression expression = (Expression) o;
        return Objects.equals(this.expressionType, expression.expressionType) &&
                Objects.equals(this.expressionId, expression.expressionId);
    }

    public Expression expressionId(Integer expressionId) {
        this.expressionId = expressionId;
        return this;
    }

    /**
     * Accepts any string, so the type name need not match the object's class afterwards; equals
     * and hashCode then use the replaced value.
     */
    public Expression expressionType(String expressionType) {
        this.expressionType = expressionType;
        return this;
    }

    public Integer getExpressionId() {
        return expressionId;
    }

    public String getExpressionType() {
        return expressionType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(expressionType, expressionId);
    }

    public void setExpressionId(Integer expressionId) {
        this.expressionId = expressionId;
    }

    public void setExpressionType(String expressionType) {
        this.expressionType = expressionType;
    }

    @Override
    public String toString() {
        return "class Expression {\n" +
                "    expressionType: " + toIndentedString(expressionType) + "\n" +
                "    expressionId: " + toIndentedString(expressionId) + "\n" +
                "}";
    }
}
