/*
 * Immutable value holder for one wizard info page, created only through InfoBuilder. It is
 * Serializable so it can travel in a Bundle. A field the builder never set stays 0 for the image
 * and null for the strings.
 */
package de.meldalio.smarthomeb2c.alarm.wizard.info;

import java.io.Serializable;

/**
 * What an info page of the alarm system wizard shows: an image, the step's title (in the page
 * indicator), a subtitle as headline and a description.
 */
public class AlarmWizardInfoViewModel implements Serializable {

    /**
     * Drawable resource id; 0 when the builder never set one.
     */
    private final int imageResourceId;
    private final String title;
    private final String subtitle;
    private final String description;

    /**
     * Private, so instances come only from InfoBuilder.build, which copies the builder's current
     * values.
     */
    private AlarmWizardInfoViewModel(InfoBuilder builder) {
        this.imageResourceId = builder.imageResourceId;
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.description = builder.description;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Mutable builder whose setters return this for chaining. build can be called repeatedly, and
     * each call makes a new instance from the values at that moment, so later setter calls do not
     * change models already built.
     */
    public static final class InfoBuilder {
        private int imageResourceId;
        private String title;
        private String subtitle;
        private String description;

        public InfoBuilder setImageResourceId(int imageResourceId) {
            this.imageResourceId = imageResourceId;
            return this;
        }

        public InfoBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public InfoBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public InfoBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public AlarmWizardInfoViewModel build() {
            return new AlarmWizardInfoViewModel(this);
        }
    }
}
