/*
 * Mutable holder for a day, an offset and a time, each kept as an unparsed string. The getters and
 * setters read and write the fields directly, with no validation or conversion.
 */
package de.meldalio.networking.json;

public class ExtendedFromToJson {

    private String day;
    private String offset;
    private String time;

    public String getDay() {
        return day;
    }

    public String getOffset() {
        return offset;
    }

    public String getTime() {
        return time;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
