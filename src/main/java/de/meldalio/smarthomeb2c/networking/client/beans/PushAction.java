package de.meldalio.smarthomeb2c.networking.client.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Action that sends a push message with the given text.
 */
public class PushAction extends Action {

    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
