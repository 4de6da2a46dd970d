package testing;

import java.lang.reflect.Method;

import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;

/**
 * Robolectric's runner, which after each test lets the answers to the app's calls still in flight
 * reach that test's screens: Robolectric clears the main looper between tests, and an answer
 * posted after that would run in the next test's set-up.
 */
public class AppRunner extends RobolectricTestRunner {
    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return Settle.class;
    }

    /** Made in the test's sandbox, so that it sees the stand-in that the test started. */
    public static class Settle extends DefaultTestLifecycle {
        @Override
        public void afterTest(Method method) {
            StandIn.settle();
            super.afterTest(method);
        }
    }
}
