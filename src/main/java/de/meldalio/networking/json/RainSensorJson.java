package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

public class RainSensorJson extends AbstractDeviceJson {

    @SerializedName("rainLevel")
    private String rainLevel;

    public String getRainLevel() {
        return rainLevel;
    }

    public void setRainLevel(String rainLevel) {
        this.rainLevel = rainLevel;
    }
}
