/*
 * Node of an expression tree: an ExpressionStructureJson, an operator string and a list of
 * SubnodesGroupJson children, read by Gson under the keys expression, operator and subNodes.
 */
package de.meldalio.networking.json;

import java.util.List;

public class ExpressionNodeJson {

    private ExpressionStructureJson expression;
    private String operator;
    /**
     * Null when the key is absent, not an empty list.
     */
    private List<SubnodesGroupJson> subNodes;

    public ExpressionStructureJson getExpression() {
        return expression;
    }

    public String getOperator() {
        return operator;
    }

    public List<SubnodesGroupJson> getSubNodes() {
        return subNodes;
    }

    public void setExpression(ExpressionStructureJson expression) {
        this.expression = expression;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setSubNodes(List<SubnodesGroupJson> subNodes) {
        this.subNodes = subNodes;
    }
}
