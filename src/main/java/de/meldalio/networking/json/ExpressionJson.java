/*
 * Gson wrapper whose single "expression" key holds an ExpressionStructureJson; the field is null
 * when the key is absent.
 */
package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

public class ExpressionJson {

    @SerializedName("expression")
    private ExpressionStructureJson expression;

    public ExpressionJson() {
    }

    public ExpressionStructureJson getExpression() {
        return expression;
    }

    public void setExpression(ExpressionStructureJson expression) {
        this.expression = expression;
    }
}
