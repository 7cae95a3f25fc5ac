package testsupport;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import stubserver.StubServer;

/**
 * Starts the stand-in backend once for the whole test run, before any app class loads, and points
 * the app at it through the setting HttpUtils reads (app.host, app.h5host). Each test starts from the data file.
 */
public class BackendListener extends RunListener {
    private static StubServer server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("app.host", server.baseUrl());
            System.setProperty("app.h5host", server.baseUrl());
        }
    }

    @Override
    public void testStarted(Description description) throws Exception {
        server.reset();
    }
}
