/*
 * Holds the nested Listener interface and its single no-argument onComplete method.
 */
package unnamed;

public interface CallbackHolder {

    interface Listener {

        void onComplete();
    }
}
