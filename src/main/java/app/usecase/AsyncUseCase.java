package app.usecase;

/**
 * A use case run with its params; a step that fails reports through the callback given to
 * execute (which may be null when the caller wants no report).
 *
 * @param <P> the params that one run takes
 * @param <R> the result type the callback stands for
 */
public abstract class AsyncUseCase<P extends AsyncUseCase.Params, R> {

    /** The params of one run. */
    public interface Params {
    }

    /** Told when a run fails. */
    public interface Callback<R> {
        void notifyError();
    }

    private Callback<R> callback;

    public void execute(P params, Callback<R> callback) {
        this.callback = callback;
        onExecute(params);
    }

    protected abstract void onExecute(P params);

    protected Callback<R> getCallback() {
        return callback;
    }
}
