/*
 * Device variant for thermal control that keeps heating cost savings, saving mode, temperature,
 * boost level and comfort level as strings instead of a single value. getValue3 therefore stays at
 * the SmartDevice default of null, and setValue ignores its argument.
 */
package app.device.model;

/*
 * This device does not have a value, but several other member variables
 *
 */

public class ThermalControlDevice extends SmartDevice {

    private String heatingCostSavings;
    private String savingMode;
    /**
     * Stored as text, with no unit attached and no parsing.
     */
    private String temperature;
    private String boostLevel;
    private String comfortLevel;

    public String getHeatingCostSavings() {
        return heatingCostSavings;
    }

    public String getComfortLevel() {
        return comfortLevel;
    }

    public String getSavingMode() {
        return savingMode;
    }

    public String getBoostLevel() {
        return boostLevel;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setHeatingCostSavings(String heatingCostSavings) {
        this.heatingCostSavings = heatingCostSavings;
    }

    public void setComfortLevel(String comfortLevel) {
        this.comfortLevel = comfortLevel;
    }

    public void setSavingMode(String savingMode) {
        this.savingMode = savingMode;
    }

    public void setBoostLevel(String boostLevel) {
        this.boostLevel = boostLevel;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    @Override
    public String toString() {
        // Includes only heatingCostSavings, savingMode and temperature; boostLevel, comfortLevel
        // and the inherited fields do not appear in the output.
        return "PersistentThermalControlDevice{" +
                "heatingCostSavings='" + heatingCostSavings + '\'' +
                ", savingMode='" + savingMode + '\'' +
                ", temperature='" + temperature + '\'' +
                '}';
    }
}
