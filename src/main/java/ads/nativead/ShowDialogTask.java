/*
 * Runnable that holds a RateDialog in a final field; run has an empty body.
 */
package ads.nativead;

public class ShowDialogTask implements Runnable {
    public final RateDialog dialog;

    public ShowDialogTask(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
    }
}
