package delays;

import javax.inject.Inject;

import app.home.model.SecuritySystem;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.util.RxUtils.Irrelevant;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Keeps the two delays picked on the alarm wizard's delays step; save sends the wizard's security
 * system with them to the gateway (AlarmSystemManager.saveWizard) and, once it is saved, hands
 * them to the view, whose step callback stores them; a failed save shows the view's error.
 */
public class DelaysPresenter extends de.meldalio.smarthomeb2c.commons.mvp.BasePresenter<DelaysView>
        implements BasePresenter<DelaysView> {

    private DelaysModel model;
    private int firstDelay;
    private int secondDelay;
    private boolean disposed;
    private final AlarmSystemManager alarmSystemManager;
    private Disposable saving;

    @Inject
    public DelaysPresenter(AlarmSystemManager alarmSystemManager) {
        this.alarmSystemManager = alarmSystemManager;
    }

    @Override
    public void bindView(DelaysView view) {
        disposed = false;
        super.bindView(view);
    }

    @Override
    public void dispose() {
        disposed = true;
        if (saving != null) {
            saving.dispose();
        }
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
        SecuritySystem securitySystem = model.getSecuritySystem();
        securitySystem.setCount(firstDelay);
        securitySystem.setDelay(secondDelay);
        // The saved relay keeps an earlier wizard's save; only the one of this save answers.
        BehaviorSubject<Irrelevant> saved = alarmSystemManager.getAlarmWizardSaved();
        saving = saved.skip(saved.hasValue() ? 1 : 0).firstElement().subscribe(
                irrelevant -> view().onDelaysSaved(firstDelay, secondDelay), error -> view().showSaveError());
        alarmSystemManager.saveWizard(securitySystem);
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
