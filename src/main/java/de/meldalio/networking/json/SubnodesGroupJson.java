/*
 * One node holding an expression, an operator and a list of child nodes. Nesting continues through
 * the ExpressionJson children. The getters and setters pass the expression and the list by
 * reference, with no copying.
 */
package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubnodesGroupJson {

    @SerializedName("expression")
    private ExpressionStructureJson expression;
    @SerializedName("operator")
    private String operator;
    /**
     * Null when absent, not an empty list, so walk the children only after a null check.
     */
    @SerializedName("subNodes")
    private List<ExpressionJson> subNodes;


    public ExpressionStructureJson getExpression() {
        return expression;
    }

    public String getOperator() {
        return operator;
    }

    public List<ExpressionJson> getSubNodes() {
        return subNodes;
    }

    public void setExpression(ExpressionStructureJson expression) {
        this.expression = expression;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setSubNodes(List<ExpressionJson> subNodes) {
        this.subNodes = subNodes;
    }

}
