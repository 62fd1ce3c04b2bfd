/*
 * Holds one view of type V, which can be read, replaced or cleared.
 */
package mvp;

public interface ViewContainer<V> {
  V getView();
  void clearView();
  void setView(V view);
}
