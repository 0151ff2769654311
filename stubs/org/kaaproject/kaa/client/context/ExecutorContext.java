/*
 * Stand-in for the Kaa client SDK's ExecutorContext, which no registry here serves: it creates the
 * executor that listener callbacks run on.
 */
package org.kaaproject.kaa.client.context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorContext {

    private final ExecutorService callbackExecutor = Executors.newSingleThreadExecutor();

    public ExecutorService getCallbackExecutor() {
        return callbackExecutor;
    }
}
