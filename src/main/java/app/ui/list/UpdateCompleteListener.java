package app.ui.list;

/**
 * Callback invoked when an update is complete.
 */
public interface UpdateCompleteListener {

    /**
     * Called when the update is complete
     */
    void onUpdateComplete();

}
