package androidx.core.app;

/**
 * JobIntentService whose work queue survives the SecurityException that the platform can throw
 * when a job's work is taken after the job was already stopped: that work item is dropped.
 * It sits in androidx.core.app because dequeueWork is package-private there.
 */
public abstract class SafeJobIntentService extends JobIntentService {

    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException ignored) {
            return null;
        }
    }
}
