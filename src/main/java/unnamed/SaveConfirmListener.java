/*
 * Receives the confirm dialog's Save choice and its No choice.
 */
package unnamed;

public interface SaveConfirmListener {

    public void onSave();

    public void onFinish();
}
