/*
 * Seven view resource ids held as static ints that are not final; the class extends the app's
 * R.id.
 */
package resources;

public final class ViewIds extends de.meldalio.smarthomeb2c.R.id {
    public static int viewFirst = 2131232100;
    public static int viewSecond = 2131232101;
    public static int viewThird = 2131232102;
    public static int viewFourth = 2131232103;
    public static int viewFifth = 2131232104;
    public static int viewSixth = 2131232105;
    public static int viewSeventh = 2131232106;
}
