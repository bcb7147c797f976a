// Stand-in for the CC live SDK's socket Emitter (not served by any registry).
package com.bokecc.socket.emitter;

public class Emitter {
    public interface Listener {
        void call(Object... args);
    }
}
