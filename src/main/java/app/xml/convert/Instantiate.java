/*
 * Names the Converter class that reads and writes the annotated member or class; runtime retention
 * lets reflection find it.
 */
package app.xml.convert;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Instantiate {

    Class<? extends Converter> value();
}
