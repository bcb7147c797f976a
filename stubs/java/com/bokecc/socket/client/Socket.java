// Stand-in for the CC live SDK's socket client (not served by any registry; obfuscated name as called): keeps the event listeners, connects nowhere.
package com.bokecc.socket.client;

import com.bokecc.socket.emitter.Emitter;

import java.util.HashMap;
import java.util.Map;

public class Socket extends Emitter {
    public final Map<String, Emitter.Listener> listeners = new HashMap<>();

    /** Listens for an event. */
    public Socket a(String event, Emitter.Listener listener) {
        listeners.put(event, listener);
        return this;
    }
}
