/*
 * Plain holder for four values set once in the constructor. Only enabled and active can be read
 * back, and active is a boxed Boolean that may be null while enabled cannot.
 */
package app.config2;

public class Options {
    private String title;
    private String[] tags;
    private boolean enabled;
    private Boolean active;

    public Options(String title, String[] tags, boolean enabled, Boolean active){
        this.title = title;
        this.tags = tags;
        this.enabled = enabled;
        this.active = active;
    }

    public Boolean getActive() {
        return this.active;
    }

    public boolean getEnabled() {
        return this.enabled;
    }
}
