package delays;

import javax.inject.Inject;

/**
 * Keeps the two delays picked on the alarm wizard's delays step and hands them to the view when
 * the step is saved; the wizard's step callback stores them.
 */
public class DelaysPresenter extends de.meldalio.smarthomeb2c.commons.mvp.BasePresenter<DelaysView>
        implements BasePresenter<DelaysView> {

    private DelaysModel model;
    private int firstDelay;
    private int secondDelay;
    private boolean disposed;

    @Inject
    public DelaysPresenter() {
    }

    @Override
    public void bindView(DelaysView view) {
        disposed = false;
        super.bindView(view);
    }

    @Override
    public void dispose() {
        disposed = true;
    }

    @Override
    public void setModel(DelaysModel model) {
        this.model = model;
        if (model != null && model.getDelays() != null) {
            firstDelay = model.getDelays().getFirstDelay();
            secondDelay = model.getDelays().getSecondDelay();
        }
    }

    @Override
    public void showCurrentDelays() {
        if (model == null) {
            return;
        }
        view().showDelays(model);
    }

    @Override
    public void setFirstDelay(int delay) {
        firstDelay = delay;
    }

    @Override
    public void setSecondDelay(int delay) {
        secondDelay = delay;
    }

    @Override
    public void save() {
        if (disposed) {
            return;
        }
        view().onDelaysSaved(firstDelay, secondDelay);
    }

    @Override
    public void back() {
        view().navigateBack();
    }

    @Override
    protected DelaysView nullView() {
        return new DelaysView() {
            @Override
            public void showDelays(DelaysModel model) {
            }

            @Override
            public void navigateBack() {
            }

            @Override
            public void onDelaysSaved(int arriving, int leaving) {
            }

            @Override
            public void showSaveError() {
            }
        };
    }
}
