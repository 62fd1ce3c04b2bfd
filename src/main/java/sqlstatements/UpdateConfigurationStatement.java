/*
 * Updates one configuration value by name and resets its sync flag to 0.
 */
package sqlstatements;

public class UpdateConfigurationStatement extends SqlStatement {

    private String value;
    private String configName;

    public UpdateConfigurationStatement(String value, String configName){
        this.value=value;
        this.configName = configName;
    }

    public String[] getArgs() {
        // The order matches the placeholders: value fills the SET clause and configName fills the
        // WHERE clause.
        return new String[]{value, configName};
    }

    public String getSql() {
        return " UPDATE configuration_value  SET value=? " + "," +
                "   sync_flag=0" + "\t WHERE  config_name=?";
    }

}
