/*
 * Represents a boolean combination of other expressions: an operator of AND, OR or NOT and an
 * ordered list of operand expressions, which may themselves be BooleanExpressions, forming a tree.
 * The operator travels in JSON as its exact string through the nested enum's Gson adapter. The
 * constructor stamps the inherited expressionType with the simple class name. Equality, hashing
 * and printing combine the operator and operands with the base Expression's type and id, and
 * nothing here checks how many operands an operator receives.
 */
package de.meldalio.smarthomeb2c.networking.client.beans;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BooleanExpression extends Expression {
    @SerializedName("booleanOperator")
    private BooleanOperatorEnum booleanOperator;
    @SerializedName("operands")
    private List<Expression> operands = new ArrayList<>();

    /**
     * Gets or Sets booleanOperator
     */
    @JsonAdapter(BooleanOperatorEnum.Adapter.class)
    public enum BooleanOperatorEnum {
        AND("AND"),
        OR("OR"),
        NOT("NOT");

        private String value;

        BooleanOperatorEnum(String value) {
            this.value = value;
        }

        /**
         * Performs a linear, case-sensitive search over the three constants; for example "OR"
         * returns OR, while "or", any unknown text or null falls through to the exception.
         */
        public static BooleanOperatorEnum fromValue(String value) {
            for (BooleanOperatorEnum b : BooleanOperatorEnum.values()) {
                if (b.value.equals(value)) {
                    return b;
                }
            }
            throw new IllegalArgumentException("Unexpected value '" + value + "'");
        }
        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * Writes each constant as its value string and reads it back through fromValue, so an
         * unknown operator string in JSON makes parsing fail with IllegalArgumentException.
         */
        public static class Adapter extends TypeAdapter<BooleanOperatorEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final BooleanOperatorEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public BooleanOperatorEnum read(final JsonReader jsonReader) throws IOException {
                String value = jsonReader.nextString();
                return BooleanOperatorEnum.fromValue(value);
            }
        }
    }

    public BooleanExpression() {
        // Sets the type name to "BooleanExpression", the same value the base field initializer
        // gives for this class; JSON that carries an expressionType key overwrites it when Gson
        // fills the fields.
        this.expressionType = this.getClass().getSimpleName();
    }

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

    /**
     * Appends to the current operands list and returns this for chaining; it throws
     * NullPointerException if setOperands was last given null.
     */
    public BooleanExpression addOperand(Expression operandsItem) {
        this.operands.add(operandsItem);
        return this;
    }

    public BooleanOperatorEnum getBooleanOperator() {
        return booleanOperator;
    }

    public List<Expression> getOperands() {
        return operands;
    }

    public void setBooleanOperator(BooleanOperatorEnum booleanOperator) {
        this.booleanOperator = booleanOperator;
    }

    public void setOperands(List<Expression> operands) {
        this.operands = operands;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BooleanExpression booleanExpression = (BooleanExpression) o;
        // The super.equals call adds the base type and id to the comparison, so two trees with the
        // same operator and operands but different expressionId values are unequal.
        return Objects.equals(this.booleanOperator, booleanExpression.booleanOperator) &&
                Objects.equals(this.operands, booleanExpression.operands) &&
                super.equals(o);
    }

    @Override
    public int hashCode() {
        return Objects.hash(booleanOperator, operands, super.hashCode());
    }

    @Override
    public String toString() {
        // Embeds the base Expression's printed block first, indented one level, and then prints
        // this class's own fields.
        return "class BooleanExpression {\n" +
                "    " + toIndentedString(super.toString()) + "\n" +
                "    booleanOperator: " + toIndentedString(booleanOperator) + "\n" +
                "    operands: " + toIndentedString(operands) + "\n" +
                "}";
    }
}
