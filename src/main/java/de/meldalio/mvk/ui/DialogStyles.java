package de.meldalio.mvk.ui;

/** The app's style resources that the voice assistant's dialogs use, under the name its callers use. */
public class DialogStyles extends de.meldalio.smarthomeb2c.R.style {
}
