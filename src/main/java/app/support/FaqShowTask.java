/*
 * Runnable that passes the stored faqId to the manager's listener as it stands at run time; a null
 * listener at that point throws NullPointerException.
 */
package app.support;

public final class FaqShowTask implements Runnable {

    public final KfManager manager;
    public final String faqId;

    @Override
    public final void run() {
        this.manager.listener.showFaq(faqId);
    }

    public FaqShowTask(KfManager manager, String faqId) {
        this.manager = manager;
        this.faqId = faqId;
    }
}
