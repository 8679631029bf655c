package com.welnotor.loveandroid.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.template.ILogger;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.DefaultLogger;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.cash.WalletTest;
import com.welnotor.loveandroid.host.Host;
import com.welnotor.loveandroid.module.cash.view.MyCommissionActivity;
import com.welnotor.loveandroid.module.share.ShareIntroduceActivity;
import com.welnotor.loveandroid.server.StandInServer;
import com.welnotor.loveandroid.util.UserUtils;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Share-to-earn: the introduction's three entries and the commission list against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareIntroduceTest {

    /** ARouter's warnings: a path with no screen in this build is reported there instead of started. */
    private final List<String> mWarnings = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        WalletTest.clearStateOfEarlierTests();
        ARouter.setLogger((ILogger) Proxy.newProxyInstance(ILogger.class.getClassLoader(), new Class<?>[]{ILogger.class},
                (proxy, method, args) -> {
                    if ("warning".equals(method.getName())) {
                        mWarnings.add((String) args[1]);
                    }
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                }));
    }

    @After
    public void tearDown() {
        ARouter.setLogger(new DefaultLogger());
    }

    /** The path was asked of ARouter: either its screen was started, or ARouter found no screen for it yet. */
    private Intent requested(String path) {
        Host.idleUntil(() -> true);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String screen = path.substring(path.lastIndexOf('/') + 1);
        if (intent != null) {
            assertEquals(screen, intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        } else {
            assertTrue(mWarnings.toString(), mWarnings.stream().anyMatch(w -> w.contains("[" + path + "]")));
            mWarnings.clear();
        }
        return intent;
    }

    @Test
    public void introductionOpensTheEarningPageTheCourseListAndLogin() {
        Host.server();
        UserUtils.writeUserToken("");
        ShareIntroduceActivity intro = Robolectric.buildActivity(ShareIntroduceActivity.class).setup().get();

        intro.findViewById(R.id.tv_how_make_money).performClick();
        Intent web = requested("/sayxs/WebActivity");
        if (web != null) {
            assertEquals("https://wap.app.example/protocol/earning", web.getStringExtra("H5_URL"));
        }
        intro.findViewById(R.id.btn_share_to_makemoney).performClick();
        Intent course = requested("/sayxs/CourseActivity");
        if (course != null) {
            assertEquals(2, course.getIntExtra("COURSE_PAGE_TYPE", -1));
        }
        // Without a token the commission entry asks for login.
        intro.findViewById(R.id.btn_my_commission).performClick();
        requested("/sayxs/WechatActivity");
    }

    @Test
    public void myCommissionListsTheServersEarnings() {
        StandInServer server = Host.server();
        UserUtils.writeUserToken("token-alice");
        ShareIntroduceActivity intro = Robolectric.buildActivity(ShareIntroduceActivity.class).setup().get();
        intro.findViewById(R.id.btn_my_commission).performClick();
        MyCommissionActivity commission = Host.next();

        List<String> expected = new ArrayList<>();
        for (JsonElement e : server.snapshot().getAsJsonArray("commissions")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("user_id").getAsInt() == 1) {
                expected.add(c.get("related_user_name").getAsString());
                expected.add(c.get("created_at").getAsString());
                expected.add("购买了" + c.get("product_title").getAsString());
                expected.add(String.format("+%.2f元", c.get("amount").getAsDouble()));
            }
        }
        expected.add(commission.getString(R.string.no_more));
        RecyclerView list = commission.findViewById(R.id.recyclerview);
        Host.idleUntil(() -> Host.texts(list).equals(expected));
        // One row an earning, then the footer.
        assertEquals(expected.size() / 4 + 1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, commission.findViewById(R.id.empty_commission_view).getVisibility());
    }

    @Test
    public void noEarningsShowTheEmptyView() {
        Host.server();
        UserUtils.writeUserToken("token-bob");
        MyCommissionActivity commission = Robolectric.buildActivity(MyCommissionActivity.class).setup().get();
        Host.idleUntil(() -> commission.findViewById(R.id.empty_commission_view).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) commission.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}
