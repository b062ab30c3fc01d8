/*
 * Robolectric end-to-end tests that drive MainActivity screens against a Python stub backend,
 * started on local port 8731 for every test. setUp makes IO work run inline and puts computation
 * timers on a virtual clock, so network calls finish synchronously while delays pass only when a
 * test advances time. The helpers open a screen through ContentTypes, idle the main looper before
 * reading views, and join the title and view texts into one pipe-separated string so that one
 * assertion covers them all. Some tests stop the backend partway through to force failures, and
 * some then restart it.
 */
package com.brivivel.android.app;

import android.app.AlertDialog;
import android.content.*;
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

import java.io.*;
import java.net.*;
import java.util.concurrent.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.threeten.bp.*;

import rx.plugins.*;
import rx.schedulers.*;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Virtual clock for computation timers; nothing scheduled on it runs until advanceTimeBy is
	 * called.
	 */
	private final TestScheduler time = new TestScheduler();
	/**
	 * The stub server process. Each startBackend call replaces it, and tearDown destroys it.
	 */
	private Process backend;
	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		// IO work runs on the calling thread, so responses arrive before the next statement;
		// computation work waits for the virtual clock.
		RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
		RxJavaHooks.setOnComputationScheduler(scheduler -> time);
		// Empty JSON overrides start the stub with its default data.
		startBackend("{}");
	}

	@After
	public void tearDown() throws Exception {
		// waitFor makes sure the process has exited before a restart in the same test. tearDown
		// can run twice in such tests, and calling it again on a dead process returns at once.
		backend.destroy();
		backend.waitFor();
		// Resets the hooks so the replaced schedulers do not carry over into later tests.
		RxJavaHooks.reset();
	}

	private void startBackend(String overrides) throws Exception {
		// Passes the port and a JSON overrides string, such as hub-settings values, that change
		// the stub's responses.
		backend = new ProcessBuilder("python3", "stubs/backend.py", "8731", overrides).start();
		// Blocks until the process writes its first byte or closes stdout, so no request is sent
		// before the stub is up.
		backend.getInputStream().read();
	}

	private static int get(String path) throws Exception {
		// Returns only the HTTP status code. Tests use it both to check server state, as with me
		// answering 401, and to trigger stub actions by path.
		return ((HttpURLConnection) new URL("http://localhost:8731/" + path).openConnection()).getResponseCode();
	}

	private void open(ContentTypes type, Serializable params) {
		// Builds a new MainActivity from the intent for the type and params and runs it through
		// full setup; later helpers act on this latest activity.
		activity = Robolectric.buildActivity(MainActivity.class, MainActivity.intent(getApplication(), type, params)).setup().get();
	}

	private void session(String id) {
		// A null Session with only an id, so the screen has to load the details from the backend.
		open(ContentTypes.SESSION, SessionParams.create(null, id));
	}

	private void verification(String email) {
		open(ContentTypes.EMAIL_VERIFICATION, SignUpParams.create(email));
	}

	private Fragment shown() {
		// Runs pending main-looper tasks first, so fragment transactions and posted UI updates are
		// applied before the content fragment is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	private <V extends View> V view(int id) {
		return shown().getView().findViewById(id);
	}

	private String text(int... ids) {
		// The activity title always comes first, then each view's text after a pipe; a title of
		// "Session" and a place of "Hall A" give "Session|Hall A".
		String texts = activity.getTitle().toString();
		for (int id : ids) {
			texts += "|" + this.<TextView>view(id).getText();
		}
		return texts;
	}

	private void click(int id) {
		view(id).performClick();
		// Idles after the click so its effects are visible to the next lookup.
		shown();
	}

	private AlertDialog menu(int item) {
		// Opens the menu dialog and picks the item at that index, then returns the latest dialog,
		// which is a new one when the item opened it.
		click(R.id.menu_fab);
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(item);
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private boolean finishedAfter(int seconds) {
		// Advances the virtual clock so any timers due by then fire, then idles the looper so
		// their results reach the UI.
		time.advanceTimeBy(seconds, TimeUnit.SECONDS);
		shown();
		return activity.isFinishing();
	}

	private String toast() {
		shown();
		// Idles first so that a toast posted by pending work is counted.
		return ShadowToast.getTextOfLatestToast();
	}

	private String events() {
		// Walks the private fields keenHelper, client, eventStore and events by reflection and
		// returns the stored events as one string for substring checks.
		return getField(getField(getField(getField(shown(), "keenHelper"), "client"), "eventStore"), "events").toString();
	}

	@Test
	public void verificationScreenAndSignOut() throws Exception {
		verification("ada@example.com");
		Spanned message = (Spanned) this.<TextView>view(R.id.message).getText();
		assertEquals("Verify your e-mail|Open the link we sent to ada@example.com.25",
				text(R.id.message) + message.getSpanStart(message.getSpans(0, 99, StyleSpan.class)[0]));

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplication());
		// Stores a profile whose social entry supplies the address when no e-mail param is given.
		preferences.edit().putString("profile", "{\"social\":{\"brivivel\":\"me@b.c\"}}").commit();
		verification(null);
		assertTrue(text(R.id.message).contains("me@b.c"));
		// Backing out signs out: the activity finishes and the stub then answers me with 401.
		activity.onBackPressed();
		assertTrue(activity.isFinishing() && get("me") == 401);
		// Signing out also removes the stored profile from the preferences.
		assertFalse(preferences.contains("profile"));
	}

	@Test
	public void automaticCheckRunsAfter5sThenEvery60s() throws Exception {
		verification("ada@example.com");
		// The first check runs at 5 s, before the address is verified at the stub, so the activity
		// stays open; the next request then marks it verified.
		assertFalse(finishedAfter(5));
		get("verify/6f1c");
		// 59 more seconds reach 64 s, one short of the next check at 65 s; the extra second fires
		// that check and the activity finishes.
		assertFalse(finishedAfter(59));
		assertTrue(finishedAfter(1));
	}

	@Test
	public void checkCompletesTheLoginOnlyOnceVerified() throws Exception {
		verification("ada@example.com");
		// The first check is made while unverified. The backend is then stopped, so the second
		// check fails and the screen must stay open with its message shown.
		click(R.id.check);
		tearDown();
		click(R.id.check);
		assertTrue(!activity.isFinishing() && view(R.id.message).isShown());

		// Starts a fresh stub and verifies the address on it before the last check, which then
		// completes the login.
		startBackend("{}");
		get("verify/6f1c");
		click(R.id.check);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void accessCodeWhenTheEventNeedsOne() throws Exception {
		// Replaces the default backend with one whose hub settings require an access code, and
		// verifies the address before the screen opens.
		tearDown();
		startBackend("{\"hub-settings\": {\"accessCodeRequired\": true}}");
		get("verify/6f1c");
		verification("ada@example.com");
		click(R.id.check);
		// A successful check now starts AccessCodeActivity instead of finishing. That started
		// intent is built into a real activity to confirm the code field is shown.
		assertFalse(activity.isFinishing());
		assertTrue(Robolectric.buildActivity(AccessCodeActivity.class, shadowOf(activity).getNextStartedActivity())
				.setup().get().findViewById(R.id.access_code).isShown());
	}

	@Test
	public void sessionDetails() throws Exception {
		session("s1");
		// Session s1 is loaded by id from the stub; title, time range, place, description, files
		// and maps are joined in that order.
		assertEquals("Session Keynote|March 05, 9:00 AM - 1:00 AM|Hall A|Opening talk|slides.pdf|Venue map",
				text(R.id.time_label, R.id.place, R.id.description, R.id.files, R.id.maps));
		// The session's two tracks appear as two child views.
		assertEquals(2, this.<ViewGroup>view(R.id.tracks).getChildCount());
		// Opening the screen records an analytics event tagged with the schedule feature.
		assertTrue(events().contains("\"feature_id\":\"schedule\""));

		Session session = new Session();
		session.description = "Closing talk";
		session.startTime = session.endTime = LocalDateTime.now();
		// The Session object is passed with an id the stub does not know. Its own description is
		// still shown, and the place view is hidden.
		open(ContentTypes.SESSION, SessionParams.create(session, "gone"));
		assertTrue(text(R.id.description).endsWith("|Closing talk") && !view(R.id.place).isShown());

		// With only an id the stub does not know, the screen reports Not available in a toast.
		session("gone");
		assertEquals("Not available", toast());
	}

	@Test
	public void speakersRebuildOnBookmarkAndOpen() throws Exception {
		session("s2");
		// Session s2 has no speakers and no polls, so both sections are hidden.
		assertFalse(view(R.id.speakers).isShown() || view(R.id.polls_layout).isShown());

		session("s1");
		ViewGroup speakers = view(R.id.speakers);
		// Child 0 is the Speakers header and child 1 the first speaker. The assertion reads the
		// children again after the bookmark click and expects that bookmark selected.
		speakers.getChildAt(1).findViewById(R.id.speaker_bookmark).performClick();
		assertEquals("Speakers 2 true", ((TextView) speakers.getChildAt(0)).getText() + " " + speakers.getChildCount()
				+ " " + speakers.getChildAt(1).findViewById(R.id.speaker_bookmark).isSelected());

		// Tapping a speaker opens SpeakerDetailsFragment and logs an event whose parent_id is the
		// session id.
		speakers.getChildAt(1).performClick();
		assertTrue(events().contains("\"parent_id\":\"s1\"") && shown() instanceof SpeakerDetailsFragment);
		assertEquals("Ada Lovelace|ada@example.com", text(R.id.contacts));
	}

	@Test
	public void menuTogglesTheBookmarkAndKeepsANote() {
		session("s1");
		// Menu item 0 turns the bookmark on, and item 1 opens a notes dialog that holds an
		// EditText.
		menu(0);
		AlertDialog notes = menu(1);
		((EditText) shadowOf(notes).getView()).setText("Bring a laptop");
		// Saves the note; reopening the notes dialog must show the saved text, and the menu button
		// reflects the bookmark.
		notes.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("Bring a laptop true", ((EditText) shadowOf(menu(1)).getView()).getText() + " " + view(R.id.menu_fab).isSelected());
		// Item 0 again turns the bookmark off.
		menu(0);
		assertFalse(view(R.id.menu_fab).isSelected());
	}

	@Test
	public void sessionPollsList() throws Exception {
		session("s1");
		// The polls row shows how many polls the session has.
		assertEquals("Session Keynote|2 polls", text(R.id.polls_layout));
		click(R.id.polls_layout);
		// Child 1 of the list is the second poll. Its first text is the question and its second
		// holds the result lines, such as "Yes  75%" and "No  25%".
		ViewGroup second = (ViewGroup) this.<ViewGroup>view(R.id.recycler_view).getChildAt(1);
		assertEquals("Session polls|Slides? Coffee? Yes  75%\nNo  25%", text(R.id.poll_question) + " "
				+ ((TextView) second.getChildAt(0)).getText() + " " + ((TextView) second.getChildAt(1)).getText());
		// Scrolling reports the visible polls again, yet q1 must be logged only once, so its first
		// and last index match.
		view(R.id.recycler_view).scrollBy(0, 1);
		String events = events();
		assertEquals(events.indexOf("q1"), events.lastIndexOf("q1"));
		// Poll events carry the session as their context.
		assertTrue(events.contains("\"context\":\"session\"") && events.contains("\"context_id\":\"s1\""));

		second.performClick();
		TimelinePollsReactiveDataset dataset = getField(shown(), "timelinePollsDataset");
		// The dataset starts empty, so its first item is the tapped poll, q1.
		assertEquals("q1", dataset.polls().toBlocking().first().get(0).id);
	}

	@Test
	public void failedPollLoadsAreToldAndReloaded() throws Exception {
		session("s1");
		click(R.id.polls_layout);
		tearDown();
		// With the backend stopped, tapping a poll fails and a toast reports it.
		this.<ViewGroup>view(R.id.recycler_view).getChildAt(0).performClick();
		assertEquals("Unable to update polls", toast());

		// Clears the recorded toast so the next assertion sees only the toast from the refresh.
		ShadowToast.reset();
		SwipeRefreshLayout swipe = view(R.id.swipe_layout);
		swipe.setRefreshing(true);
		((SwipeRefreshLayout.OnRefreshListener) getField(swipe, "mListener")).onRefresh();
		assertEquals("Unable to update polls", toast());
		// A failed refresh must also stop the refreshing indicator.
		assertFalse(swipe.isRefreshing());
	}

	@Test
	public void sponsorDetails() throws Exception {
		Sponsor sponsor = new Sponsor();
		// Only the id is set, so the details of o1 come from the stub.
		sponsor.id = "o1";
		open(ContentTypes.SPONSOR, SponsorParams.create(sponsor));
		// Contacts hold the e-mail and the handle on separate lines.
		assertEquals("Acme|Tools|hi@acme.example\n@acme", text(R.id.description, R.id.contacts));
		assertTrue(view(R.id.menu_fab).isShown() && events().contains("\"feature_id\":\"sponsors\""));

		sponsor.id = "o2";
		sponsor.featureId = "old-sponsors";
		// Sponsor o2 under featureId old-sponsors has its menu button hidden.
		open(ContentTypes.SPONSOR, SponsorParams.create(sponsor));
		assertFalse(view(R.id.menu_fab).isShown());
	}
}
