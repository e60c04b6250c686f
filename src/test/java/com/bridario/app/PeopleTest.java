/*
 * Tests the relation label and add button of the main screen's phone lookup, then the add-a-person
 * screen with its phone checks, address book pick and remark name. Tests switch the member gate by
 * setting server.user(me).isVip between steps. check types a phone and waits for the label, and
 * asked scans the server's stored requests to confirm one was sent.
 */
package com.bridario.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bridario.lib_common.activity.AddressBookActivity;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.module_fourth.R;
import com.bridario.module_fourth.home.activity.FourthAddLoveTaActivity;
import com.bridario.module_fourth.home.activity.FourthMainActivity;
import com.bridario.module_fourth.mine.activity.FourthBuyVipActivity;
import com.bridario.server.ServerState;

import org.junit.Test;
import org.robolectric.fakes.RoboCursor;

import java.util.List;

/** The relation labels and add gates, the add-a-person screen. */
public class PeopleTest extends AppTestBase {

    private static final String GATE = "您还不是会员，请开通vip解锁所有功能。";

    /**
     * Logs in, starts the main activity through ActivityUtil and follows to the screen that call
     * opened.
     */
    private FourthMainActivity main(String me) {
        login(me);
        ActivityUtil.startMainActivity();
        return follow(FourthMainActivity.class);
    }

    /**
     * Typing the phone starts a lookup; the wait ends once the add button shows the label and the
     * phone row is visible, then the row must show the typed number.
     */
    private void check(Activity screen, String phone, String label) {
        ((EditText) screen.findViewById(R.id.et_phone_num)).setText(phone);
        TextView add = screen.findViewById(R.id.tv_add);
        waitUntil(label, () -> label.contentEquals(add.getText()) && screen.findViewById(R.id.rl_phone_num).isShown());
        assertEquals(phone, ((TextView) screen.findViewById(R.id.tv_phone_num)).getText().toString());
    }

    /**
     * Matches on sender id, receiver id and remark name; an empty remark matches only requests
     * sent without one.
     */
    private boolean asked(String from, String to, String remarkName) {
        for (ServerState.Request r : server.requests()) {
            if (r.fromId == server.user(from).id && r.toId == server.user(to).id && r.remarkName.equals(remarkName)) return true;
        }
        return false;
    }

    @Test
    public void relationLabelsForStatusesZeroToThreeAndTheMemberGateOfAdd() {
        String me = newPhone(), other = newPhone(), stranger = newPhone();
        login(other);
        FourthMainActivity main = main(me);
        server.user(me).isVip = 1;
        // A member looking up a number shows the label for adding at once.
        check(main, stranger, "立即添加");
        server.user(me).isVip = 0;
        // A non-member gets a different label, and tapping add ends in the gate toast and the buy
        // screen, with no request sent.
        check(main, other, "添加查看");
        tap(main, R.id.tv_add);
        waitUntil("the member gate", () -> GATE.equals(toast()));
        assertEquals(FourthBuyVipActivity.class.getName(), nextScreen());
        server.user(me).isVip = 1;
        check(main, other, "添加查看");
        tap(main, R.id.tv_add);
        waitUntil("the request", () -> asked(me, other, "") && "已添加对方，等待对方审核通过".equals(toast()));
        check(main, other, "已发送申请");
        // Once the other user agrees, the label for the same number shows the added state.
        MainScreenTest.agree(this, other, me);
        check(main, other, "已添加");
        server.user(me).isVip = 0;
        // After the member flag is cleared, the stranger's label changes to the non-member one.
        check(main, stranger, "添加查看");
    }

    @Test
    public void addScreenChecksThePhoneTakesTheAddressBookAndSendsTheRequest() {
        String me = newPhone(), mother = newPhone();
        // The contact's number is split 3-4-4 with spaces; the phone field later holds the plain
        // number, so the screen removes the spaces.
        String spaced = mother.substring(0, 3) + " " + mother.substring(3, 7) + " " + mother.substring(7);
        login(mother);
        RoboCursor contacts = new RoboCursor();
        contacts.setColumnNames(List.of(Phone.DISPLAY_NAME, Phone.NUMBER));
        contacts.setResults(new Object[][]{{"妈妈", spaced}});
        // The content resolver returns this cursor for phone queries, so the address book lists
        // exactly one contact.
        shadowOf(app.getContentResolver()).setCursor(Phone.CONTENT_URI, contacts);
        FourthMainActivity main = main(me);
        tap(main, R.id.tv_fourth_tab_home);
        View decor = main.getWindow().getDecorView();
        waitUntil("the add button", () -> withText(decor, "+ 添加关心的人") != null);
        tap((View) withText(decor, "+ 添加关心的人").getParent());
        FourthAddLoveTaActivity add = follow(FourthAddLoveTaActivity.class);
        // Submitting with an empty field and then with a seven-digit number gives two different
        // toasts.
        tap(add, R.id.tv_add_ta);
        assertEquals("请输入对方的手机号", toast());
        ((EditText) add.findViewById(R.id.et_phone_num)).setText("1390000");
        tap(add, R.id.tv_add_ta);
        assertEquals("请输入正确的手机号", toast());
        // The WeChat entry is gated for non-members in the same way as adding.
        tap(add, R.id.rl_wechat);
        waitUntil("the member gate", () -> GATE.equals(toast()));
        assertEquals(FourthBuyVipActivity.class.getName(), nextScreen());
        tap(add, R.id.tv_book);
        AddressBookActivity book = follow(AddressBookActivity.class);
        ListView list = book.findViewById(R.id.lv_contacts);
        assertEquals(List.of("妈妈", spaced), texts(list.getChildAt(0)));
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(book.isFinishing());
        // The book's result code and intent are handed to the add screen by hand, as Robolectric
        // does not deliver one activity's result to another.
        shadowOf(add).receiveResult(book.getIntent(), shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        waitUntil("the relation", () -> add.findViewById(R.id.rl_phone_num).isShown());
        assertEquals(List.of(mother, mother, "添加查看"), List.of(((EditText) add.findViewById(R.id.et_phone_num)).getText().toString(),
                ((TextView) add.findViewById(R.id.tv_phone_num)).getText().toString(), ((TextView) add.findViewById(R.id.tv_add)).getText().toString()));
        server.user(me).isVip = 1;
        tap(add, R.id.tv_add);
        // The request sent from the address book pick carries the contact's display name as its
        // remark.
        waitUntil("the request with the remark name", () -> asked(me, mother, "妈妈") && "已添加对方，等待对方审核通过".equals(toast()));
    }
}
