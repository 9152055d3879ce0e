// Stand-in for the TkDna device-fingerprint SDK (package tkdna), which no registry serves: the
// listener that receives the device's fingerprint id.
package tkdna;

public interface TkDnaListener {
    void onSuccess(String id, String extra);
}
