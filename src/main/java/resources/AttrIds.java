/*
 * Ten attribute resource ids held as static ints that are not final. The class extends the app's
 * R.anim class, so those constants can also be reached through this name.
 */
package resources;

public final class AttrIds extends de.meldalio.smarthomeb2c.R.anim {
    public static int attrFirst = 2130771996;
    public static int attrSecond = 2130771998;
    public static int attrThird = 2130772021;
    public static int attrFourth = 2130772022;
    public static int attrFifth = 2130772026;
    public static int attrSixth = 2130772027;
    public static int attrSeventh = 2130772031;
    public static int attrEighth = 2130772032;
    public static int attrNinth = 2130772035;
    public static int attrTenth = 2130772036;
}
