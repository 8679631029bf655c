/*
 * Exercises the wallet screens against the server from Host.server(), with the user chosen by the
 * token written to UserUtils. Balances are read from the server by user number and formatted with
 * the app's format_can_use_money resource, so screen text is compared exactly. A successful
 * withdrawal goes from the wallet to the form to the result screen, lowers the server balance, and
 * must update the wallet still open underneath. An amount over the balance keeps the form open and
 * shows the server's message as a toast. The last two tests open share-to-earn and the withdrawal
 * history, with rows and with none.
 */
package com.welnotor.loveandroid.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.host.Host;
import com.welnotor.loveandroid.module.cash.view.MyWalletActivity;
import com.welnotor.loveandroid.module.cash.view.WithDrawActivity;
import com.welnotor.loveandroid.module.cash.view.WithDrawHistoryActivity;
import com.welnotor.loveandroid.module.cash.view.WithDrawResultActivity;
import com.welnotor.loveandroid.module.share.ShareIntroduceActivity;
import com.welnotor.loveandroid.server.StandInServer;
import com.welnotor.loveandroid.util.UserUtils;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Wallet, withdrawal, its result and the withdrawal history against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void setUp() {
        Host.server();
    }

    /**
     * Uses the app's own format resource, so comparisons do not depend on its wording or its
     * number of decimals.
     */
    private static String money(double balance) {
        return String.format(RuntimeEnvironment.getApplication().getString(R.string.format_can_use_money), balance);
    }

    /**
     * Casts to TextView, so the id must belong to a TextView or a subclass such as EditText.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the field text directly rather than sending key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void withdrawalFromTheWalletLowersTheServerBalanceAndShowsTheResult() {
        StandInServer server = Host.server();
        UserUtils.writeUserToken("token-alice");
        // Alice is user 1 on the server. Her balance is read before any screen opens, so the
        // expected text is fixed.
        double before = server.balance(1);

        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The balance arrives asynchronously, so this waits until the wallet shows it.
        Host.idleUntil(() -> text(wallet, R.id.tv_wallet_money).equals(money(before)));

        wallet.findViewById(R.id.wtv_withdraw_apply).performClick();
        WithDrawActivity withdraw = Host.next();
        // Checked without waiting, so the form shows the balance as soon as it opens.
        assertEquals(money(before), text(withdraw, R.id.tv_balance_money));
        type(withdraw, R.id.et_payee_name, "Alice");
        type(withdraw, R.id.et_zhifubao_account, "alice@pay.example");
        type(withdraw, R.id.et_phonenum, "13800000001");
        type(withdraw, R.id.et_withdraw_money, "10.5");
        withdraw.findViewById(R.id.btn_withdraw).performClick();

        WithDrawResultActivity result = Host.next();
        assertTrue(withdraw.isFinishing());
        assertEquals("alice@pay.example", text(result, R.id.tv_alipay_account));
        // The 10.5 entered is shown with two decimals, as 10.50.
        assertEquals("10.50", text(result, R.id.tv_withdraw_money));
        assertFalse(text(result, R.id.tv_estimate_pay_time).isEmpty());
        // The server deducts exactly the amount entered.
        assertEquals(before - 10.5, server.balance(1), 1e-9);
        // The wallet still open below reloads on the posted WithDrawEvent.
        Host.idleUntil(() -> text(wallet, R.id.tv_wallet_money).equals(money(before - 10.5)));

        result.findViewById(R.id.btn_finish).performClick();
        // The finish button closes the result screen; this waits for that to happen.
        Host.idleUntil(result::isFinishing);
    }

    @Test
    public void withdrawalOverTheBalanceIsRefusedWithTheServersMessage() {
        StandInServer server = Host.server();
        UserUtils.writeUserToken("token-carol");
        double before = server.balance(3);
        // Opens the form directly with the balance in the BALANCE_MONEY extra, without going
        // through the wallet.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithDrawActivity.class)
                .putExtra("BALANCE_MONEY", before);
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class, intent).setup().get();
        type(withdraw, R.id.et_payee_name, "Carol");
        type(withdraw, R.id.et_zhifubao_account, "carol@pay.example");
        type(withdraw, R.id.et_phonenum, "13800000003");
        // One more than the balance, e.g. a balance of 20.0 is entered as "21.0".
        type(withdraw, R.id.et_withdraw_money, String.valueOf(before + 1));
        withdraw.findViewById(R.id.btn_withdraw).performClick();

        Host.idleUntil(() -> "提现金额超过可提现余额".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the server balance is unchanged and the form stays open.
        assertEquals(before, server.balance(3), 1e-9);
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void walletOpensShareToEarnAndTheHistoryOfTheServersWithdrawals() {
        StandInServer server = Host.server();
        UserUtils.writeUserToken("token-alice");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        wallet.findViewById(R.id.tv_right).performClick();
        assertTrue(Host.next() instanceof ShareIntroduceActivity);

        wallet.findViewById(R.id.wtv_withdraw_records).performClick();
        WithDrawHistoryActivity history = Host.next();

        JsonObject first = null;
        // Takes user 1's first withdrawal in server order; it is expected as the first row of the
        // history.
        for (JsonElement w : server.snapshot().getAsJsonArray("withdrawals")) {
            if (w.getAsJsonObject().get("user_id").getAsInt() == 1) {
                first = w.getAsJsonObject();
                break;
            }
        }
        // If user 1 had no withdrawal, first stays null and this line throws NullPointerException.
        String tradeId = first.get("trade_id").getAsString();
        Host.idleUntil(() -> Host.texts(history.findViewById(R.id.recyclerview)).contains(tradeId));
        List<String> texts = Host.texts(history.findViewById(R.id.recyclerview));
        // The list's first two texts are that withdrawal's amount, prefixed with ¥, and its
        // account.
        assertEquals("¥" + first.get("amount").getAsString(), texts.get(0));
        assertEquals(first.get("account").getAsString(), texts.get(1));
        assertEquals(View.GONE, history.findViewById(R.id.empty_withdraw_view).getVisibility());
    }

    @Test
    public void emptyHistoryShowsTheEmptyView() {
        // Bob has no withdrawals, so the history must show its empty view and no rows.
        UserUtils.writeUserToken("token-bob");
        WithDrawHistoryActivity history = Robolectric.buildActivity(WithDrawHistoryActivity.class).setup().get();
        Host.idleUntil(() -> history.findViewById(R.id.empty_withdraw_view).getVisibility() == View.VISIBLE);
        assertEquals(0, ((android.support.v7.widget.RecyclerView) history.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}
