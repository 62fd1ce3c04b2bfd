/*
 * Declares the screen callbacks for load completion, refresh, item selection, back navigation and
 * errors, on top of BaseCallbacks. DefaultCallbacks implements each of these five methods with an
 * empty body, so subclasses need to override only the events they handle.
 */
package ui.callbacks;

public interface Callbacks extends BaseCallbacks {
    void onDataLoaded();

    void onRefresh();

    void onItemSelected(String item);

    void onBack();

    void onError();

    public static class DefaultCallbacks implements Callbacks {
        @Override
        public void onDataLoaded() {
        }

        @Override
        public void onRefresh() {
        }

        @Override
        public void onItemSelected(String item) {
        }

        @Override
        public void onBack() {
        }

        @Override
        public void onError() {
        }
    }

}
