/*
 * Device whose alias serves as its value: getValue3 returns the alias, while the inherited
 * setValue leaves it unchanged.
 */
package app.device.model;

public class AliasDevice extends SmartDevice {

    private String alias;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public String getValue3() {
        return alias;
    }
}
