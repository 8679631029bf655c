/*
 * Calls BaseModel's doGet, doPost and doGetArray against the server from Host.server(), and
 * collects each outcome in an Answer. Answer.await keeps idling until either callback fires.
 * Server state is then read back to confirm what a post changed. The last test calls the header
 * helpers directly. wrapperHeaders adds the fixed headers, sortHeaders orders them by key, and
 * map2JsonString turns them into a Gson-encoded key=value string joined by &. EnDecryptUtils must
 * return that string unchanged after encrypting and decrypting it.
 */
package com.welnotor.loveandroid.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.entity.BalanceVo;
import com.welnotor.loveandroid.entity.DiscoveryNavigationVo;
import com.welnotor.loveandroid.host.Host;
import com.welnotor.loveandroid.util.EnDecryptUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * BaseModel through RetrofitManager to the stand-in server and back through the app's decryption,
 * and the header rules every request is signed with.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseModelTest {

    /** What a callback received: the result, or the error text. */
    private static class Answer<T> implements RequestCallback<T> {
        /**
         * Filled only by onSuccess; stays null when the error callback fires.
         */
        T result;
        String error;
        /**
         * Set by either callback, so await returns on success and failure alike.
         */
        boolean done;

        @Override
        public void onSuccess(T result) {
            this.result = result;
            done = true;
        }

        @Override
        public void onError(String message) {
            error = message;
            done = true;
        }

        Answer<T> await() {
            Host.idleUntil(() -> done);
            return this;
        }
    }

    private final BaseModel model = new BaseModel();

    @Before
    public void setUp() {
        Host.server();
    }

    /**
     * Builds an insertion-ordered map from alternating keys and values, e.g.
     * params("a","1","b","2") gives {a=1, b=2}. An odd argument count throws
     * ArrayIndexOutOfBoundsException at keyValues[i + 1].
     */
    private static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @Test
    public void getPostAndArraySucceed() {
        Answer<BalanceVo> balance = new Answer<>();
        model.doGet("/api/v1/user/balance", null, params("api_token", "token-alice"), BalanceVo.class, balance);
        // token-alice is user 1 on the server, so the balance shown must equal balance(1), within
        // 0.001.
        assertEquals(Host.server().balance(1), balance.await().result.getMoney(), 0.001);

        Answer<String> like = new Answer<>();
        model.doPost("/api/v1/user/collections/topics/update", null,
                params("api_token", "token-dave", "id", "t3", "action", "like"), String.class, like);
        // A null error means the success callback fired; the String result itself is not checked.
        assertEquals(null, like.await().error);
        assertTrue(Host.server().collections(4, "topics").contains("t3"));
        Answer<String> dislike = new Answer<>();
        model.doPost("/api/v1/user/collections/topics/update", null,
                params("api_token", "token-dave", "id", "t3", "action", "dislike"), String.class, dislike);
        dislike.await();
        // The dislike action removes t3 from user 4's topic collections.
        assertTrue(!Host.server().collections(4, "topics").contains("t3"));

        Answer<List<DiscoveryNavigationVo>> navigation = new Answer<>();
        // doGetArray takes a Type, not a Class. The anonymous TypeToken subclass keeps the List
        // element type so Gson can build DiscoveryNavigationVo items.
        model.doGetArray("/api/v1/discover/navigation", null, null,
                new TypeToken<List<DiscoveryNavigationVo>>() {}.getType(), navigation);
        assertTrue(navigation.await().result.size() >= 2);
        assertTrue(navigation.result.get(0).getName().length() > 0);
    }

    @Test
    public void errorsReachTheCallbackWithTheirText() {
        Answer<BalanceVo> noToken = new Answer<>();
        // An empty token is refused by the server, and its re-login message arrives as the error
        // text rather than as an exception.
        model.doGet("/api/v1/user/balance", null, params("api_token", ""), BalanceVo.class, noToken);
        assertEquals("请重新登录", noToken.await().error);

        Answer<String> badShare = new Answer<>();
        model.doPost("/api/v1/share/add", null, params("api_token", "token-alice", "share_token", "none"), String.class, badShare);
        assertEquals("分享信息无效", badShare.await().error);

        Answer<String> httpError = new Answer<>();
        model.doGet("/api/v1/no/such/path", null, null, String.class, httpError);
        // An unknown path fails at the HTTP level, yet onError still receives readable text.
        assertEquals("接口不存在", httpError.await().error);
    }

    @Test
    public void headersAreSortedAndSignedOverTheirGsonString() {
        Map<String, String> wrapped = model.wrapperHeaders(params("x-extra", "1"));
        TreeMap<String, String> sorted = model.sortHeaders(wrapped);
        // TreeMap orders keys by String.compareTo, so the six headers from wrapperHeaders come out
        // alphabetically with x-extra last.
        assertEquals("[app-version, device-id, os-version, phone-model, request-timestamp, sign-salt, x-extra]",
                new ArrayList<>(sorted.keySet()).toString());
        assertEquals("1.0.0", sorted.get("app-version"));
        assertEquals("android", sorted.get("os-version"));

        String plain = model.map2JsonString(sorted);
        assertTrue(plain, plain.startsWith("\"app-version\\u003d1.0.0\\u0026device-id\\u003d"));
        // Keys put in as b then a come out of the TreeMap as a=1&b=2, which must match Gson's
        // encoding of that literal string.
        assertEquals(new Gson().toJson("a=1&b=2"), model.map2JsonString(new TreeMap<>(params("b", "2", "a", "1"))));
        assertEquals(plain, EnDecryptUtils.decrypt(EnDecryptUtils.encrypt(plain)));
    }
}
