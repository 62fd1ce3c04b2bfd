package app.servlet;

import javax.servlet.ServletRequestListener;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds one request per thread through a ThreadLocal. Only a get method is here, so the holder
 * stays empty unless it is filled elsewhere.
 */
public class RequestHolder implements ServletRequestListener {

  private static final Logger log = LoggerFactory.getLogger(RequestHolder.class);

  private static final ThreadLocal<HttpServletRequest> requestHolder = new ThreadLocal<HttpServletRequest>();

  /**
   * Returns the request held for the current thread.
   *
   * @return the request or <code>null</code> if none is held for the current thread.
   */
  public static HttpServletRequest getCurrentRequest() {
    // Returns null on any thread that has no request set.
    return requestHolder.get();
  }


}
