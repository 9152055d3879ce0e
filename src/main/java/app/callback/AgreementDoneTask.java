package app.callback;

public final class AgreementDoneTask implements Runnable {
    public final SdkHolder holder;

    @Override
    public final void run() {
        // Checked at run time; with no bbs delegate nothing is shown.
        if (holder.listener != null) {
            holder.listener.showBBS();
        }
    }

    public AgreementDoneTask(SdkHolder holder) {
        this.holder = holder;
    }
}
