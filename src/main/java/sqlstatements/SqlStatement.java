/*
 * Base type that pairs an SQL string with the arguments bound to its placeholders.
 */
package sqlstatements;

public abstract class SqlStatement {
    abstract public String getSql();
    abstract public String[] getArgs();
}
