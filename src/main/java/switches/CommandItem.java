package switches;

/**
 * One switchable command of a device, as a row with a toggle shows it: its key, the name shown and
 * whether it is on.
 */
public class CommandItem {
    private final String key;
    private final String name;
    private final boolean checked;

    public CommandItem(String key, String name, boolean checked) {
        this.key = key;
        this.name = name;
        this.checked = checked;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }
}
