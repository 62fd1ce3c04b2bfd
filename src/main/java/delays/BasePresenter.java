package delays;

/**
 * Presenter of the alarm wizard's delays step.
 */
public interface BasePresenter<V extends DelaysView> {
    void bindView(V view);

    void unbindView();

    void dispose();

    void setModel(DelaysModel model);

    void showCurrentDelays();

    void setFirstDelay(int delay);

    void setSecondDelay(int delay);

    void save();

    void back();
}
