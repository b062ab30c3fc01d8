package com.brivivel.android.app;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.*;
import android.support.v4.app.*;
import android.support.v4.widget.*;
import android.text.*;
import android.text.style.*;
import android.view.*;
import android.widget.*;

import com.brivivel.android.app.activities.*;
import com.brivivel.android.app.fragments.guide.*;
import com.brivivel.android.app.model.features.items.*;
import com.brivivel.android.app.providers.datasets.*;
import com.brivivel.android.app.ui.navigation.*;
import com.brivivel.android.app.ui.navigation.params.*;

import io.keen.client.java.*;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.threeten.bp.*;

import rx.plugins.*;
import rx.schedulers.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

/** The jobs, started from MainActivity's intent, against the backend stand-in in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final TestScheduler time = new TestScheduler();
    private Process backend;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        RxJavaHooks.setOnComputationScheduler(scheduler -> time);
        startBackend("{}");
    }

    @After
    public void tearDown() throws Exception {
        backend.destroy();
        backend.waitFor();
        RxJavaHooks.reset();
    }

    private void startBackend(String overrides) throws Exception {
        backend = new ProcessBuilder("python3", "stubs/backend.py", "8731", overrides).start();
        backend.getInputStream().read();
    }

    private static int get(String path) throws Exception {
        return ((HttpURLConnection) new URL("http://localhost:8731/" + path).openConnection()).getResponseCode();
    }

    private void open(ContentTypes type, Serializable params) {
        activity = Robolectric.buildActivity(MainActivity.class, MainActivity.intent(getApplication(), type, params)).setup().get();
    }

    private void session(String id) {
        open(ContentTypes.SESSION, SessionParams.create(null, id));
    }

    private void verification() {
        open(ContentTypes.EMAIL_VERIFICATION, SignUpParams.create("ada@example.com"));
    }

    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private <V extends View> V view(int id) {
        return shown().getView().findViewById(id);
    }

    private String text(int id, int... child) {
        View view = view(id);
        return ((TextView) (child.length > 0 ? ((ViewGroup) view).getChildAt(child[0]) : view)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        shown();
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private String events() throws Exception {
        KeenEventStore store = ((KeenClient) getField(getField(shown(), "keenHelper"), "client")).getEventStore();
        StringBuilder events = new StringBuilder();
        for (List<Object> handles : store.getHandles("conference").values()) {
            for (Object handle : handles) {
                events.append(store.get(handle));
            }
        }
        return events.toString();
    }

    @Test
    public void verificationShowsTheEmailInBoldElseTheStoredOne() {
        verification();
        Spanned message = (Spanned) this.<TextView>view(R.id.message).getText();
        assertEquals(activity.getString(R.string.email_verification_title) + activity.getString(R.string.email_verification_message,
                "ada@example.com") + 18, activity.getTitle() + message.toString() + message.getSpanStart(message.getSpans(0, 99, StyleSpan.class)[0]));

        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("profile", "{\"social\":{\"brivivel\":\"me@b.c\"}}").commit();
        open(ContentTypes.EMAIL_VERIFICATION, SignUpParams.create(null));
        assertTrue(text(R.id.message).contains("me@b.c"));
    }

    @Test
    public void automaticCheckRunsAfter5sThenEvery60s() throws Exception {
        verification();
        time.advanceTimeBy(5, TimeUnit.SECONDS);
        get("verify/6f1c");
        time.advanceTimeBy(59, TimeUnit.SECONDS);
        shown();
        assertFalse(activity.isFinishing());
        time.advanceTimeBy(1, TimeUnit.SECONDS);
        shown();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void checkCompletesTheLoginOnlyOnceVerified() throws Exception {
        verification();
        click(R.id.check);
        tearDown();
        click(R.id.check);
        assertTrue(!activity.isFinishing() && view(R.id.message).isShown());

        startBackend("{}");
        get("verify/6f1c");
        click(R.id.check);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginAsksForTheAccessCodeWhenTheEventNeedsOne() throws Exception {
        tearDown();
        startBackend("{\"hub-settings\": {\"accessCodeRequired\": true}}");
        get("verify/6f1c");
        verification();
        click(R.id.check);
        assertFalse(activity.isFinishing());
        assertTrue(Robolectric.buildActivity(AccessCodeActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().get().findViewById(R.id.access_code).isShown());
    }

    @Test
    public void backSignsOutAndClearsTheStoredProfile() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(getApplication()).edit().putString("profile", "{}").commit();
        verification();
        activity.onBackPressed();
        assertTrue(activity.isFinishing() && get("me") == 401);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).contains("profile"));
    }

    @Test
    public void sessionComesFromTheFirstScheduleWithItElseFromTheParams() throws Exception {
        session("s1");
        assertEquals("Session Keynote|March 05, 9:00 AM - 1:00 AM|Hall A|Web|Opening talk|slides.pdf|Venue map",
                activity.getTitle() + "|" + text(R.id.time_label) + "|" + text(R.id.place) + "|" + text(R.id.tracks, 1)
                        + "|" + text(R.id.description) + "|" + text(R.id.files) + "|" + text(R.id.maps));
        assertTrue(events().contains("\"feature_id\":\"schedule\""));

        Session session = new Session();
        session.description = "Closing talk";
        session.startTime = session.endTime = LocalDateTime.now();
        open(ContentTypes.SESSION, SessionParams.create(session, "gone"));
        assertTrue(text(R.id.description).equals("Closing talk") && !view(R.id.place).isShown());

        session("gone");
        assertEquals(activity.getString(R.string.item_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void speakersSectionRebuildsOnBookmarkAndOpensTheSpeaker() throws Exception {
        session("s2");
        assertFalse(view(R.id.speakers).isShown());

        session("s1");
        ViewGroup speakers = view(R.id.speakers);
        speakers.getChildAt(1).findViewById(R.id.speaker_bookmark).performClick();
        assertEquals("Speakers2true", text(R.id.speakers, 0) + speakers.getChildCount()
                + speakers.getChildAt(1).findViewById(R.id.speaker_bookmark).isSelected());

        speakers.getChildAt(1).performClick();
        assertTrue(events().contains("\"parent_id\":\"s1\"") && shown() instanceof SpeakerDetailsFragment);
        assertEquals("Ada Lovelace ada@example.com", activity.getTitle() + " " + text(R.id.contacts));
    }

    @Test
    public void menuButtonTogglesTheBookmarkAndKeepsANote() {
        session("s1");
        click(R.id.menu_fab);
        shadowOf(dialog()).clickOnItem(0);
        assertTrue(view(R.id.menu_fab).isSelected());

        click(R.id.menu_fab);
        assertEquals(activity.getString(R.string.remove_bookmark), dialog().getListView().getAdapter().getItem(0));
        shadowOf(dialog()).clickOnItem(1);
        ((EditText) shadowOf(dialog()).getView()).setText("Bring a laptop");
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        click(R.id.menu_fab);
        shadowOf(dialog()).clickOnItem(1);
        assertEquals("Bring a laptop", ((EditText) shadowOf(dialog()).getView()).getText().toString());
    }

    @Test
    public void pollsBarCountsTheVisiblePollsAndOpensThem() {
        session("s2");
        assertFalse(view(R.id.polls_layout).isShown());

        session("s1");
        assertEquals("2 polls", text(R.id.polls_layout));
        click(R.id.polls_layout);
        assertEquals(activity.getString(R.string.session_polls), activity.getTitle());
    }

    @Test
    public void pollsListShowsNewestFirstReportsEachOnceAndSharesRefreshedPolls() throws Exception {
        session("s1");
        click(R.id.polls_layout);
        ViewGroup second = (ViewGroup) this.<ViewGroup>view(R.id.recycler_view).getChildAt(1);
        assertEquals("Slides? Coffee? Yes  75%\nNo  25%", text(R.id.poll_question) + " "
                + ((TextView) second.getChildAt(0)).getText() + " " + ((TextView) second.getChildAt(1)).getText());
        view(R.id.recycler_view).scrollBy(0, 1);
        String events = events();
        assertEquals(events.indexOf("\"poll_id\":\"q1\""), events.lastIndexOf("\"poll_id\":\"q1\""));
        assertTrue(events.contains("\"context\":\"session\"") && events.contains("\"context_id\":\"s1\""));

        second.performClick();
        TimelinePollsReactiveDataset dataset = getField(shown(), "timelinePollsDataset");
        assertEquals("q1", dataset.polls().toBlocking().first().get(0).id);
    }

    @Test
    public void failedPollLoadsAreToldAndAFailedRefreshReloadsTheList() throws Exception {
        session("s1");
        click(R.id.polls_layout);
        tearDown();
        this.<ViewGroup>view(R.id.recycler_view).getChildAt(0).performClick();
        shown();
        assertEquals(activity.getString(R.string.unable_to_update_polls), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        SwipeRefreshLayout swipe = view(R.id.swipe_layout);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) getField(swipe, "mListener")).onRefresh();
        shown();
        assertEquals(activity.getString(R.string.unable_to_update_polls), ShadowToast.getTextOfLatestToast());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void sponsorIsRefreshedFromTheConfigAndLosesTheMenuWithoutItsFeature() throws Exception {
        Sponsor sponsor = new Sponsor();
        sponsor.id = "o1";
        open(ContentTypes.SPONSOR, SponsorParams.create(sponsor));
        assertEquals("Acme Tools hi@acme.example\n@acme", activity.getTitle() + " " + text(R.id.description) + " " + text(R.id.contacts));
        assertTrue(view(R.id.menu_fab).isShown() && events().contains("\"feature_id\":\"sponsors\""));

        sponsor.id = "o2";
        sponsor.featureId = "old-sponsors";
        open(ContentTypes.SPONSOR, SponsorParams.create(sponsor));
        assertFalse(view(R.id.menu_fab).isShown());
    }
}
