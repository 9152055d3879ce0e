package app.callback;

public final class AgreementEndTask implements Runnable {
    public final SdkHolder holder;

    @Override
    public final void run() {
        // Checked at run time; with no bbs delegate nothing is hidden.
        if (holder.listener != null) {
            holder.listener.hideBBS();
        }
    }

    public AgreementEndTask(SdkHolder holder) {
        this.holder = holder;
    }
}
