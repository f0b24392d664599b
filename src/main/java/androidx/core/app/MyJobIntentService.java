package androidx.core.app;

/**
 * The app's job services extend this rather than JobIntentService itself. It adds nothing:
 * enqueueWork, onHandleWork and onStopCurrentWork are JobIntentService's own.
 */
public abstract class MyJobIntentService extends JobIntentService {
}
