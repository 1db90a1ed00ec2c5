/*
 * Stand-in for DSBridge's CompletionHandler (wendu.dsbridge, DSBridge-Android, not served by any registry
 * here). A bridge method that answers later takes one and hands its result to complete(..), which
 * passes it back to the page (see DWebView).
 */
package wendu.dsbridge;

public interface CompletionHandler<T> {

    void complete(T retValue);
}
