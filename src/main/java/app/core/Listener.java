/*
 * Callback contract: implementations receive one Event per onEvent call.
 */
package app.core;

public interface Listener {
    void onEvent(Event event);
}
