/*
 * Adapts a Kotlin Function0 to Runnable so it can be posted to a Handler; the function's return
 * value is discarded.
 */
package app.util;

import kotlin.jvm.functions.Function0;

public final class FunctionRunnable implements Runnable {

    private final Function0 function;

    public FunctionRunnable(Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        function.invoke();
    }
}
