/*
 * Gson bean for an activation rule: an auto-off time kept as the raw string, and the root
 * ExpressionNodeJson of an expression tree.
 */
package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

public class ActivationRuleJson {

    /**
     * The annotations repeat the field names, so the JSON keys stay fixed even if a field is
     * renamed.
     */
    @SerializedName("autoOffTime")
    private String autoOffTime;
    @SerializedName("expressionNode")
    private ExpressionNodeJson expressionNode;

    public String getAutoOffTime() {
        return autoOffTime;
    }

    public ExpressionNodeJson getExpressionNode() {
        return expressionNode;
    }

    public void setAutoOffTime(String autoOffTime) {
        this.autoOffTime = autoOffTime;
    }

    public void setExpressionNode(ExpressionNodeJson expressionNode) {
        this.expressionNode = expressionNode;
    }
}
