// Stand-in for the vivo push SDK's internal task base `v` (not served by any registry; obfuscated names as called): holds the context and runs a(command).
package com.vivo.push;

import android.content.Context;

public abstract class v implements Runnable {
    protected Context a;
    private final y command;

    public v(y command) {
        this.command = command;
    }

    protected abstract void a(y command);

    @Override
    public void run() {
        a(command);
    }
}
