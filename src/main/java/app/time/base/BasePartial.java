/*
 * Abstract partial adding nothing beyond AbstractPartial's protected constructor.
 */
package app.time.base;

public abstract class BasePartial extends AbstractPartial {

    /**
     * Constructor.
     */
    protected BasePartial() {
        super();
    }

}
