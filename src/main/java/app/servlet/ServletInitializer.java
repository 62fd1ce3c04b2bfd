/*
 * Runs at servlet container startup via ServletContainerInitializer and ignores the class set and
 * context passed to onStartup.
 */
package app.servlet;

import java.util.Set;

import javax.servlet.ServletContainerInitializer;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

public class ServletInitializer implements ServletContainerInitializer {

  @Override
  public void onStartup(Set<Class<?>> classes, ServletContext context) throws ServletException {
    // Nothing is registered here.
  }

}
