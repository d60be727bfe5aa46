/*
 * Robolectric tests of the phone book against a stub server signed in as wy1. Department rows each
 * hold a nested list of people. The search text is sent to the server as param and the list is
 * rebuilt from the reply. Clicking a person opens a detail screen whose extras name the person,
 * and that screen loads phone, duty and department. A landline row is shown only when the person
 * has one, and confirming the call dialog starts a dial intent for that landline.
 */
package com.dd2007.app.jzgj.MVP.activity.phonebook;

import static com.dd2007.app.jzgj.TestSession.click;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dd2007.app.jzgj.MVP.activity.phonebook.phonebookinfo.PhoneBookInfoActivity;
import com.dd2007.app.jzgj.MVP.fragment.main_mine.MainMineFragmentTest;
import com.dd2007.app.jzgj.TestSession;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PhoneBookActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSession.server(0);
        TestSession.login(server, "wy1", "13800138001", "123456", true);
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    /**
     * Reads the text of a TextView under any root, so it works for list rows and for a detail
     * screen's decor view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void searchNarrowsToMatchingPeopleAndDetailDialsServersNumbers() throws Exception {
        // The mine screen's phone book row must start PhoneBookActivity.
        Intent open = MainMineFragmentTest.open(R.id.ll_phone_book);
        assertEquals(PhoneBookActivity.class.getName(), open.getComponent().getClassName());
        PhoneBookActivity book = Robolectric.buildActivity(PhoneBookActivity.class, open).setup().get();
        RecyclerView depts = book.findViewById(R.id.recyclerView);
        // Waits for three departments and at least one laid-out row so getChildAt(0) is present.
        waitFor(() -> depts.getAdapter().getItemCount() == 3 && depts.getChildCount() > 0);
        assertEquals("工程部", text(depts.getChildAt(0), R.id.tv_phonebook_name));
        // Each department row has its own item_recyclerView; the first department holds two
        // people.
        assertEquals(2, ((RecyclerView) depts.getChildAt(0).findViewById(R.id.item_recyclerView)).getAdapter().getItemCount());

        ((EditText) book.findViewById(R.id.edit_search)).setText("李");
        waitFor(() -> depts.getAdapter().getItemCount() == 1 && "客服部".equals(text(depts.getChildAt(0), R.id.tv_phonebook_name)));
        // calls.get(1) is the request made after the initial load, carrying the search text as
        // param.
        assertEquals("李", server.calls("queryPhoneList.do").get(1).params.get("param"));
        RecyclerView people = depts.getChildAt(0).findViewById(R.id.item_recyclerView);
        assertEquals(1, people.getAdapter().getItemCount());
        assertEquals("李娜", text(people.getChildAt(0), R.id.tv_person_name));

        people.getChildAt(0).performClick();
        Intent detail = shadowOf(book).getNextStartedActivity();
        // The detail intent names the person by id under PERSONID.
        assertEquals("u1002", detail.getStringExtra(PhoneBookInfoActivity.PERSONID));
        PhoneBookInfoActivity info = Robolectric.buildActivity(PhoneBookInfoActivity.class, detail).setup().get();
        // The decor view is searched because the detail fields are read from the whole window.
        waitFor(() -> "13900139002".equals(text(info.getWindow().getDecorView(), R.id.tv_person_phone)));
        assertEquals("客服专员", text(info.getWindow().getDecorView(), R.id.tv_person_duty));
        assertEquals("客服部", text(info.getWindow().getDecorView(), R.id.tv_person_dept));
        // This person has a landline, so its row is visible.
        assertEquals(View.VISIBLE, info.findViewById(R.id.rl_phone_home).getVisibility());

        click(info.findViewById(R.id.iv_call_gd));
        // The call needs a confirmation dialog; pressing its positive button starts the dial.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL opens the dialer with the number rather than placing the call.
        assertEquals("tel:0571-86880002", dial.getDataString());
    }

    @Test
    public void hiddenLandlineRowIsHidden() throws Exception {
        // Built directly from extras, without going through the list.
        Intent detail = new Intent().putExtra(PhoneBookInfoActivity.PERSONID, "u1001").putExtra(PhoneBookInfoActivity.DEPTNAME, "工程部");
        PhoneBookInfoActivity info = Robolectric.buildActivity(PhoneBookInfoActivity.class, detail).setup().get();
        waitFor(() -> "13800138001".equals(text(info.getWindow().getDecorView(), R.id.tv_person_phone)));
        // This person has no landline, so the row is gone.
        assertEquals(View.GONE, info.findViewById(R.id.rl_phone_home).getVisibility());
        // The icon text shows the person's name.
        assertEquals("张伟", text(info.getWindow().getDecorView(), R.id.tv_user_icon));
    }
}
