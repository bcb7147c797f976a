/*
 * Reads r.a before and after calling f.a or f.b, chosen by the command's d flag. If that call
 * returns true and a() changed, an aa is built for the old a() and an f for the new one, each
 * passed to a_2.a. Exceptions are printed and swallowed.
 */
package com.vivo.push.c;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.vivo.push.a.a_2;
import com.vivo.push.b.aa;
import com.vivo.push.util.r;
import com.vivo.push.v;
import com.vivo.push.y;

final class b extends v {
    b(y command) {
        super(command);
    }

    @Override
    protected final void a(y command) {
        com.vivo.push.b.d switchCommand = (com.vivo.push.b.d) command;
        com.vivo.push.model.b previous = r.a(this.a);
        boolean enable = switchCommand.d();
        try {
            if (enable ? f.a(this.a) : f.b(this.a)) {
                com.vivo.push.model.b current = r.a(this.a);
                // Stops only when both reads and current.a() are non-null and the two a() values
                // are equal. If previous is null, no aa is built but the f for current still is.
                if (!(previous == null || current == null || current.a() == null || !current.a().equals(previous.a()))) {
                    return;
                }
                if (!(previous == null || previous.a() == null)) {
                    aa previousCommand = new aa(previous.a());
                    a_2.a(this.a, previous.a(), previousCommand);
                }
                if (!(current == null || current.a() == null)) {
                    com.vivo.push.b.f currentCommand = new com.vivo.push.b.f();
                    a_2.a(this.a, current.a(), currentCommand);
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
