/*
 * Reports one server name twice: as first_server in event type 5 and as current_server in event
 * type 6.
 */
package analytics;

import org.json.JSONObject;

public final class ServerReportTask implements Runnable {
    public final String server;

    public ServerReportTask(String server) {
        this.server = server;
    }

    @Override
    public final void run() {
        try {
            JSONObject props = new JSONObject();
            props.put("first_server", server);
            Analytics.instance.track(5, null, props);
            // The same object is reused for both calls, so first_server is removed here; otherwise
            // the type 6 event would carry both keys.
            props.remove("first_server");
            props.put("current_server", server);
            Analytics.instance.track(6, null, props);
        } catch (Exception unused) {
        }
    }
}
