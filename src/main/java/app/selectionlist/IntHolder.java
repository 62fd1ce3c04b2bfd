/*
 * Holds one int fixed at construction and read back through getValue.
 */
package app.selectionlist;

public class IntHolder {

    private int value;

    public IntHolder(int value){this.value = value;}

    public int getValue(){
        return value;
    }
}
