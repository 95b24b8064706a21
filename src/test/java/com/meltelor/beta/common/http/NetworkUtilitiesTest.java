/*
 * Checks several network helpers: the default base URL, plain GET reads, the IpBean fallback,
 * shell commands, the ping input check and the stored user agent. An unreachable server is made
 * from a port that was free a moment before.
 */
package com.meltelor.beta.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import backend.LoanBackend;

import com.meltelor.beta.TestBackend;
import com.meltelor.beta.bean.IpBean;
import com.meltelor.beta.common.utils.SharedPreferenceTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilitiesTest {

    @Test
    public void getRequestReadsThePageAndIpBeanFallsBackWhenNothingAnswers() throws Exception {
        // with no saved base URL the built-in server is reached over https
        assertTrue(HttpConfig.HttpConfig.getBaseUrl().startsWith("https://"));
        // Starting the backend saves its base URL, so the default check above must come first.
        LoanBackend backend = TestBackend.start();
        assertTrue(HttpUtils.sendGetRequest(backend.baseUrl() + "web/result").contains("Signed up"));
        // A refused connection makes sendGetRequest return null rather than throw.
        assertNull(HttpUtils.sendGetRequest("http://127.0.0.1:" + closedPort() + "/"));

        // When the address fetch gets no answer, fetchIpBean returns an IpBean built from fixed
        // fallback values.
        IpBean fallback = HttpUtils.fetchIpBean("http://127.0.0.1:" + closedPort() + "/ip");
        assertEquals("https://203.0.113.10:8090/", fallback.getIp());
        assertEquals("203.0.113.10", fallback.getDomain());
    }

    private static int closedPort() throws Exception {
        // Binding to port 0 lets the system choose a free port. Closing the socket straight away
        // leaves nothing listening there.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void shellRunsCommandsAndPingTakesOnlyAddresses() {
        ShellUtil.CommandResult echo = ShellUtil.execCommand("echo hello", false);
        assertEquals(0, echo.exitCode);
        // The output comes back without its trailing newline.
        assertEquals("hello", echo.successMsg);
        assertFalse(PingUtil.isAvailableByPing(""));
        // Input with anything after the address is refused, so no second command runs.
        assertFalse(PingUtil.isAvailableByPing("127.0.0.1; echo injected"));
    }

    @Test
    public void userAgentIsKeptInItsSettingsFile() {
        Context context = RuntimeEnvironment.getApplication();
        String agent = UATool.getUserAgent(context);
        assertFalse(agent.isEmpty());
        // The first call stores the agent under ua_file and ua_key. Afterwards, the stored value
        // is returned as it stands, even after it has been changed.
        assertEquals(agent, SharedPreferenceTool.getInstance().getString("ua_file", "ua_key", context));
        SharedPreferenceTool.getInstance().putString("ua_file", "ua_key", "kept agent", context);
        assertEquals("kept agent", UATool.getUserAgent(context));
    }
}
