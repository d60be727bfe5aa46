/*
 * Runs a real POST, built by BaseModel, through BasePresenter's ResponseCallback against a JDK
 * HttpServer bound to loopback. The handler stores each request body and answers with a fixed
 * success envelope under whatever status is set, so a test changes only status to reach the error
 * path. RecordingView captures what the callback reports to the view.
 */
package com.dd2007.app.jzgj.base;

import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dd2007.app.jzgj.okhttp3.entity.response.LoginDataBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** BaseModel's POST and BasePresenter's callback against a loopback listener. */
@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {
    private HttpServer server;
    private final List<String> bodies = new ArrayList<>();
    /**
     * The handler reads this when it answers, so setting it inside a test before post() changes
     * the reply code.
     */
    private int status = 200;

    private final RecordingView view = new RecordingView();
    /**
     * An empty anonymous subclass is enough here; attachView in setUp binds the recording view
     * that callbacks report to.
     */
    private final BasePresenter<BaseView> presenter = new BasePresenter<BaseView>() {
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which post() reads back through getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] out = "{\"state\":true,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // These static session values are what the POST test expects to find in the body; tearDown
        // pairs them with deleteData.
        BaseApplication.setToken("tok-1");
        BaseApplication.setUserId("u-9");
        LoginDataBean.DataBean user = new LoginDataBean.DataBean();
        user.setUserName("Li");
        BaseApplication.setUserBean(user);
        presenter.attachView(view);
    }

    @After
    public void tearDown() {
        server.stop(0);
        BaseApplication.deleteData();
    }

    private String post() throws InterruptedException {
        final String[] got = new String[1];
        // The callback calls super.onSuccess first, then parses the envelope's msg into got; on an
        // error reply got stays null.
        new BaseModel("Screen").initBaseOkHttpPOST()
                .url("http://127.0.0.1:" + server.getAddress().getPort() + "/1_0/x.do")
                .addParams("k", "v").build()
                .execute(presenter.new ResponseCallback() {
                    @Override
                    public void onSuccess(String response, int id) {
                        super.onSuccess(response, id);
                        got[0] = JsonUtils.parseToT(response, JsonUtils.class).getMsg();
                    }
                });
        // Waits for either outcome, a parsed msg or a recorded error message, so post() returns
        // null on the error path.
        waitFor(() -> got[0] != null || !view.errors.isEmpty());
        return got[0];
    }

    @Test
    public void postCarriesUserParamsAndCallbackGetsEnvelope() throws Exception {
        assertEquals("ok", post());
        String body = bodies.get(0);
        // The body is passed as the failure message, so a missing parameter shows the whole form
        // that was sent.
        assertTrue(body, body.contains("userId=u-9") && body.contains("token=tok-1")
                && body.contains("userName=Li") && body.contains("k=v"));
        assertEquals(0, view.logins);
    }

    @Test
    public void unauthorizedAnswerShowsMessageAndStartsLogin() throws Exception {
        status = 401;
        post();
        // A 401 reply shows this fixed text as the first error and starts login exactly once.
        assertEquals("您的账号在别处登录，请重新登录", view.errors.get(0));
        assertEquals(1, view.logins);
    }

    /**
     * Only showErrorMsg and startLogin are recorded; every other view call does nothing.
     */
    static class RecordingView implements BaseView {
        final List<String> errors = new ArrayList<>();
        int logins;

        public void hideProgressBar() {
        }

        public void showOpenDoorProgressBar(int action) {
        }

        public void hideOpenDoorProgressBar(boolean isSuccess) {
        }

        public void showProgressBar() {
        }

        public void showMsg(String msg) {
        }

        public void showErrorMsg(String errorMsg) {
            errors.add(errorMsg);
        }

        public void startLogin() {
            logins++;
        }

        public void back() {
        }
    }
}
