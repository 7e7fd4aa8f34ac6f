package callback;

/** Called when a step that a screen waits for has finished. */
public interface CompletionCallback {
    /**
     * BaseActivity.proceed calls it once, before returning, on the caller's thread.
     */
    void onComplete();
}
