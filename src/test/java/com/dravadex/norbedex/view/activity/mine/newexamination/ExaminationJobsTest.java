/*
 * Robolectric tests of exam registration against a StubServer: the list, choosing province and
 * exam site, filling the form, resubmitting a rejected registration and the independent sign-up.
 * Before each test the shared form views are released, a server starts and the student logs in.
 * open() navigates by route and waits for a text, pickFirst() confirms whatever picker dialog is
 * showing, and region() walks from the list to the province choice. Tests then check screen texts,
 * button state, toasts and the insteadSigns and orders records in the server store.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination;

import static com.dravadex.norbedex.TestHost.click;
import static com.dravadex.norbedex.TestHost.root;
import static com.dravadex.norbedex.TestHost.texts;
import static com.dravadex.norbedex.TestHost.waitForNextScreen;
import static com.dravadex.norbedex.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.TestHost;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.view.activity.improveInfo.ImproveInfoView;
import com.dravadex.norbedex.view.activity.mine.newexamination.view.ExaminationActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * Exam registration: the registration list, choosing province and exam site, filling
 * and submitting the materials, resubmitting a rejected one and the independent sign-up, against
 * the stand-in; the province's submission window and the form's required fields.
 */
@RunWith(RobolectricTestRunner.class)
public class ExaminationJobsTest {

    private static final Duration WAIT = Duration.ofSeconds(20);
    private StubServer server;

    @Before
    public void signIn() throws Exception {
        // The form's views stand in one process-wide list, which a form of an earlier test left.
        ImproveInfoView.Companion.release();
        server = TestHost.startServer(0);
        TestHost.enterSchool(server);
        TestHost.logIn("13800000001", "123456");
    }

    @After
    public void stop() {
        server.stop();
    }


    /**
     * Navigates by router path, takes the next screen, and returns it only after the given text
     * shows, so callers can act on loaded content.
     */
    private static Activity open(String path, String shown) throws Exception {
        ARouterUtils.getARouterPostcardInstance(path).navigation();
        Activity screen = waitForNextScreen(WAIT);
        assertNotNull(screen);
        assertTrue(waitUntil(WAIT, () -> texts(root(screen)).contains(shown)));
        return screen;
    }

    /** Picks the picker's first entry (the picker opens with it chosen). */
    private static void pickFirst() throws Exception {
        // Waits until a picker dialog is showing and has its confirm button, which rules out an
        // earlier dialog that has already closed.
        assertTrue(waitUntil(WAIT, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && TestHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(click(picker.getWindow().getDecorView(), "确定"));
        // The pause lets the confirmed choice reach the screen before the caller reads it.
        TestHost.idle(Duration.ofMillis(500));
    }

    /** Opens the region choice of registration 1 from the list, as a student taps it. */
    private static Activity region() throws Exception {
        // Registration 1's 提交材料 leads to the region screen; its province is set there to the
        // picker's first entry.
        Activity list = open("/yd/ExaminationListActivity", "2025年初级会计职称代报考");
        assertTrue(click(root(list), "提交材料"));
        Activity region = waitForNextScreen(WAIT);
        assertNotNull(region);
        region.findViewById(R.id.yd_cl_province).performClick();
        pickFirst();
        return region;
    }

    /** The list shows each registration with the step it is at. */
    @Test
    public void listShowsEachRegistrationWithItsStep() throws Exception {
        Activity list = open("/yd/ExaminationListActivity", "2025年初级会计职称代报考");
        assertTrue(texts(root(list)).toString(), texts(root(list)).contains("2025年初级会计职称代报考（补报）"));
        assertTrue(texts(root(list)).contains("提交材料"));
        assertTrue(texts(root(list)).contains("重新提交"));
    }

    /** Province, then site, then the form opens and the stand-in holds the choice. */
    @Test
    public void chooseProvinceAndSite() throws Exception {
        Activity region = region();
        // The exam-site row only shows once a province has been chosen, so it is awaited before
        // being clicked.
        assertTrue(waitUntil(WAIT, () -> region.findViewById(R.id.yd_kd_province).isShown()));
        region.findViewById(R.id.yd_kd_province).performClick();
        pickFirst();
        region.findViewById(R.id.yd_es_button_click).performClick();
        Activity form = waitForNextScreen(WAIT);
        assertNotNull(form);
        JsonObject sign = server.store().find("insteadSigns", "id", 1);
        // Ids 11 and 111 are the first province and its first site that the two pickers confirmed.
        assertEquals(11, sign.get("signUpProvinceId").getAsInt());
        assertEquals(111, sign.get("signUpSiteId").getAsInt());
    }

    /** A province without exam sites, chosen after one with sites, is submitted without a site. */
    @Test
    public void provinceWithoutSitesAfterOneWithSites() throws Exception {
        // Moves the second province's start time back so its submission window is open; left
        // unchanged, that province blocks submitting, as the next test shows.
        server.store().find("signUpItems", "id", 1).getAsJsonArray("provinces").get(1).getAsJsonObject().addProperty("startTime", "2025-01-01");
        Activity region = region();
        assertTrue(waitUntil(WAIT, () -> region.findViewById(R.id.yd_kd_province).isShown()));
        // Opens the province picker again and turns its wheel, so a different province replaces
        // the one chosen in region().
        TestHost.tap(root(region), "选择省份");
        assertTrue(waitUntil(WAIT, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestHost.turnWheel(picker);
        assertTrue(click(picker, "确定"));
        assertTrue(waitUntil(WAIT, () -> texts(root(region)).contains("上海市")));
        // 确定 tapped until the submit goes through: 上海市's empty site list may still be on its way.
        assertTrue(waitUntil(WAIT, () -> click(root(region), "确定")
                && server.store().find("insteadSigns", "id", 1).get("signUpProvinceId").getAsInt() == 31));
        // A site id of 0 shows that no site went with the sitesless province.
        assertEquals(0, server.store().find("insteadSigns", "id", 1).get("signUpSiteId").getAsInt());
    }

    /** Exam-entry decision: a province whose window has not opened keeps the submit button off. */
    @Test
    public void provinceBeforeItsWindowCannotSubmit() throws Exception {
        Activity list = open("/yd/ExaminationListActivity", "2025年初级会计职称代报考");
        assertTrue(click(root(list), "提交材料"));
        Activity region = waitForNextScreen(WAIT);
        region.findViewById(R.id.yd_cl_province).performClick();
        assertTrue(waitUntil(WAIT, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestHost.turnWheel(picker);
        assertTrue(click(picker, "确定"));
        // Turning the wheel picks the province whose window has not opened; the notice appears and
        // the submit button stays disabled.
        assertTrue(waitUntil(WAIT, () -> texts(root(region)).contains("暂未到达该省份提交材料的开始日期，请联系教务老师")));
        assertFalse(region.findViewById(R.id.yd_es_button_click).isEnabled());
    }

    /** The materials and their required fields: empty fields are refused, filled ones are stored for review. */
    @Test
    public void fillAndSubmitMaterials() throws Exception {
        // The registration already holds province 11 before the list opens, and the next screen is
        // then used as the form.
        server.store().find("insteadSigns", "id", 1).addProperty("signUpProvinceId", 11);
        Activity list = open("/yd/ExaminationListActivity", "2025年初级会计职称代报考");
        assertTrue(click(root(list), "提交材料"));
        Activity form = waitForNextScreen(WAIT);
        List<EditText> inputs = new ArrayList<>();
        // inputs() refills the list on every poll, so the wait ends once at least two visible text
        // fields have been laid out.
        assertTrue(waitUntil(WAIT, () -> inputs(form.findViewById(R.id.yd_exam_data_list), inputs).size() >= 2));

        form.findViewById(R.id.yd_exam_commit).performClick();
        TestHost.idle(Duration.ofSeconds(1));
        // An empty commit must leave the status at 0 and show the required-field toast.
        assertEquals(0, server.store().find("insteadSigns", "id", 1).get("myInsteadStatus").getAsInt());
        assertEquals("必填项，请输入相关信息", ShadowToast.getTextOfLatestToast());

        inputs.get(0).setText("王小明");
        inputs.get(1).setText("110101199001010011");
        form.findViewById(R.id.yd_exam_commit).performClick();
        assertTrue(waitUntil(WAIT, form::isFinishing));
        // Once both required fields are filled, the form closes and the server marks the
        // registration with status 3.
        assertEquals(3, server.store().find("insteadSigns", "id", 1).get("myInsteadStatus").getAsInt());
    }

    private static List<EditText> inputs(View view, List<EditText> out) {
        // The list is emptied first, so each call returns only the fields found in this walk.
        out.clear();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<EditText> out) {
        // Only fields that are shown are collected, in depth-first view-tree order, so index 0 is
        // the first visible field in that order.
        if (view instanceof EditText && view.isShown()) {
            out.add((EditText) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The rejected registration shows its rejected fields and goes back for review. */
    @Test
    public void resubmitRejectedRegistration() throws Exception {
        Activity list = open("/yd/ExaminationListActivity", "2025年初级会计职称代报考（补报）");
        assertTrue(click(root(list), "重新提交"));
        Activity rejected = waitForNextScreen(WAIT);
        assertNotNull(rejected);
        assertTrue(waitUntil(WAIT, () -> texts(root(rejected)).containsAll(List.of("重新提交", "身份证号位数不对"))));
        List<EditText> inputs = new ArrayList<>();
        for (EditText input : inputs(root(rejected), inputs)) {
            // The rejected short ID value is replaced; contentEquals compares it directly against
            // the field's Editable text.
            if ("1101".contentEquals(input.getText())) {
                input.setText("110101199001010011");
            }
        }
        assertTrue(click(root(rejected), "重新提交"));
        // Resubmitting puts registration 2 back at status 3, and the stored record must now hold
        // the corrected number.
        assertTrue(waitUntil(WAIT, () -> server.store().find("insteadSigns", "id", 2).get("myInsteadStatus").getAsInt() == 3));
        assertTrue(server.store().find("insteadSigns", "id", 2).toString().contains("110101199001010011"));
    }

    /** A free item of the independent sign-up becomes the student's registration. */
    @Test
    public void independentSignUpOfFreeItem() throws Exception {
        ARouterUtils.getARouterPostcardInstance("/yd/IndependenceExaminationListActivity").navigation();
        Activity screen = waitForNextScreen(WAIT);
        assertNotNull(screen);
        // The independent sign-up screen opens with a picker already up, which is confirmed with
        // its first entry.
        pickFirst();
        assertTrue(waitUntil(WAIT, () -> texts(root(screen)).contains("2025年自学考试报名")));
        assertTrue(texts(root(screen)).contains("￥0.00"));
        assertTrue(click(root(screen), "立即报名"));
        Activity form = waitForNextScreen(WAIT);
        assertTrue(form instanceof ExaminationActivity);
        // The free item's order must target item 10 and be recorded as paid, with no payment step
        // in between.
        JsonObject order = server.store().find("orders", "orderType", "SIGNUP");
        assertEquals(10, order.get("targetId").getAsInt());
        assertEquals(1, order.get("payStatus").getAsInt());
    }
}
