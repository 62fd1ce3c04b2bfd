/*
 * Stand-in for Error Prone's ResultIgnorabilityUnspecified marker, which the Google Play services
 * code this app copies carries and which no served error_prone_annotations release holds. It says
 * only that a method's result may or may not be ignored; nothing reads it at run time.
 */
package com.google.errorprone.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE, ElementType.PACKAGE})
public @interface ResultIgnorabilityUnspecified {
}
