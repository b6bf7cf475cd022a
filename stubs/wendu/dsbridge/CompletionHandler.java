// Stand-in for DSBridge (not served by any registry here): how an asynchronous Java method hands its result back to JavaScript.
package wendu.dsbridge;

public interface CompletionHandler<T> {

    void complete(T retValue);
}
