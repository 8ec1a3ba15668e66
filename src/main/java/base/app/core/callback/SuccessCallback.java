/*
 * No-argument completion callback; it carries no result and no error details.
 */
package base.app.core.callback;

/**
 * Told when a task has succeeded.
 */
public interface SuccessCallback {

    void onSuccess();
}
