/*
 * Drives the VIP purchase screen against the test server. It checks the three goods, which row is
 * marked chosen, the agreement check and both pay ways, and that membership comes only from the
 * server record. open() launches the screen and stores it in buy, which pay(), chosen() and
 * expiry() all read, so each test calls open() first. pay() picks a pay way, buys, and checks this
 * user's count of unpaid orders.
 */
package com.bridario.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bridario.lib_common.UserInfoManager;
import com.bridario.module_fourth.R;
import com.bridario.module_fourth.mine.activity.FourthBuyVipActivity;
import com.bridario.server.ServerState;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** Buying VIP; the rule that nothing but test code makes a user VIP. */
@Config(qualifiers = "w393dp-h851dp-xxhdpi")
public class VipTest extends AppTestBase {

    /**
     * Set by open(); the helpers below act on the screen opened most recently.
     */
    private FourthBuyVipActivity buy;

    /**
     * Only ColorDrawable backgrounds are supported; any other kind throws ClassCastException.
     */
    private int colour(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private void pay(int row, ServerState.User user, int orders) {
        tap(buy, row);
        // Clearing old toasts makes the wait below see only the toast from this purchase.
        ShadowToast.reset();
        tap(buy, R.id.btn_buy_vip);
        waitUntil("the payment result", () -> toast() != null);
        assertEquals("支付未完成", toast());
        // orders is the running total of this user's unpaid orders: 1 after the first payment, 2
        // after the second.
        assertEquals(orders, server.orders().stream().filter(o -> o.userId == user.id && o.payStatus == 0).count());
    }

    private RecyclerView open() {
        buy = launch(FourthBuyVipActivity.class, null);
        RecyclerView goods = buy.findViewById(R.id.rv_goods_vip);
        waitUntil("the goods", () -> goods.getAdapter().getItemCount() == 3);
        // One more virtual second lets the list lay out its rows, so getChildAt finds all three.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return goods;
    }

    /**
     * Marks each visible row "x" if its background has the chosen colour, else "-"; for example,
     * "--x" means the third row is chosen.
     */
    private String chosen(RecyclerView goods) {
        int chosen = ContextCompat.getColor(buy, R.color.c_EAEEFF);
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < goods.getChildCount(); i++) {
            marks.append(colour(goods.getChildAt(i).findViewById(R.id.rl_vip)) == chosen ? "x" : "-");
        }
        return marks.toString();
    }

    private String expiry() {
        return ((TextView) buy.findViewById(R.id.tv_vip_expiration_time)).getText().toString();
    }

    // Goods, choice, agreement, pay ways; both payments stay unpaid
    @Test
    public void goodsChoiceAgreementAndUnpaidPayments() {
        ServerState.User user = login(newPhone());
        RecyclerView goods = open();
        assertEquals(List.of("1个月VIP", "3个月VIP", "12个月VIP"), List.of(0, 1, 2).stream().map(i ->
                ((TextView) goods.getChildAt(i).findViewById(R.id.tv_vip_name)).getText().toString()).collect(Collectors.toList()));
        // The 12-month goods is the one chosen by default.
        assertEquals("--x", chosen(goods));
        tap(goods.getChildAt(1));
        assertEquals("-x-", chosen(goods));
        assertEquals("您还不是会员", expiry());
        int chosen = ContextCompat.getColor(buy, R.color.c_EAEEFF);
        assertEquals(chosen, colour(buy.findViewById(R.id.rl_wx_pay)));

        // The first tap turns the agreement off, so buying is refused; the second tap turns it
        // back on.
        tap(buy, R.id.tv_allow_choose);
        tap(buy, R.id.btn_buy_vip);
        assertEquals("请先同意会员服务协议", toast());
        tap(buy, R.id.tv_allow_choose);

        pay(R.id.rl_wx_pay, user, 1);
        pay(R.id.rl_zfb_pay, user, 2);
        assertEquals(chosen, colour(buy.findViewById(R.id.rl_zfb_pay)));
        // Every order of this user has goodsId 2, so both payments used the same chosen goods.
        assertTrue(server.orders().stream().allMatch(o -> o.userId != user.id || o.goodsId == 2));
        assertEquals(0, user.isVip);
    }

    // VIP rule: the trial is refused and membership shows only when the server has it
    @Test
    public void onlyTheServerMakesAMember() {
        ServerState.User user = login(newPhone());
        UserInfoManager.setIsCanTryVip(true);
        open();
        tap(buy, R.id.tv_pay_free);
        // The free trial is refused with a message, and the user record stays non-member.
        waitUntil("the refusal", () -> String.valueOf(toast()).startsWith("提示："));
        assertEquals(0, user.isVip);
        user.isVip = 1;
        user.vipExpirationTime = "2030-01-01";
        // Reopening the screen after the server record changes shows the expiry taken from the
        // server.
        open();
        assertEquals("会员到期时间：2030-01-01", expiry());
    }
}
