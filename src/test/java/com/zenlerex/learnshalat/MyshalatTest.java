/*
 * Robolectric tests that drive Myshalat through its lifecycle and check the screen it fills from
 * shalat.sqlite. They cover which step a launch or a "mylinkid" extra opens, how next and previous
 * stop at the ends, recitation playback, ad size, analytics logging, the toast and the teardown.
 * Every test opens its activity through open, which keeps the ActivityController in the controller
 * field, so later lifecycle calls reach the same activity. The helpers text and shown read a
 * view's content by id.
 */
package com.zenlerex.learnshalat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MyshalatTest {
	/**
	 * Each open overwrites this field, so pause, stop and destroy act on whichever activity was
	 * opened last.
	 */
	private ActivityController<Myshalat> controller;

	/** Starts the activity that the manifest's launcher intent names, as the launcher does. */
	private Myshalat launch() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails first if the manifest's launcher entry names another activity, before any screen
		// content is checked.
		assertEquals(Myshalat.class.getName(), intent.getComponent().getClassName());
		return open(intent);
	}

	private Myshalat open(Intent intent) {
		// setup() runs create, start and resume, so views are filled and the analytics session has
		// started when this returns.
		controller = Robolectric.buildActivity(Myshalat.class, intent).setup();
		return controller.get();
	}

	private Myshalat openLink(int mylinkid) {
		return open(new Intent(RuntimeEnvironment.getApplication(), Myshalat.class).putExtra("mylinkid", mylinkid));
	}

	private static String text(Myshalat activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The image set last: Robolectric's ViewAnimator shadow puts it on getNextView(), not getCurrentView(). */
	private static Drawable shown(Myshalat activity, int id) {
		return ((ImageView) ((ImageSwitcher) activity.findViewById(id)).getNextView()).getDrawable();
	}

	@Test
	public void launcherOpensFirstStepOfFirstContent() {
		Myshalat activity = launch();
		assertEquals("Shalat Subuh", text(activity, R.id.textView2));
		assertEquals("1: Niat", text(activity, R.id.textView6));
		assertTrue(text(activity, R.id.textView3).startsWith("Ushalli fardhash shubhi"));
		assertTrue(text(activity, R.id.textView4).startsWith("Aku berniat shalat fardhu Subuh"));
		assertTrue(text(activity, R.id.textView5).startsWith("I intend to pray"));
		// item1 has only its first SVG part: 300 wide, while the dummy placeholder is 20 wide.
		assertEquals(300, shown(activity, R.id.imageSwitcher1).getIntrinsicWidth());
		assertEquals(20, shown(activity, R.id.imageSwitcher2).getIntrinsicWidth());
		// The move image is compared by the resource it came from, because its size says nothing
		// about which step it shows.
		assertEquals(R.drawable.move1, shadowOf(shown(activity, R.id.imageSwitcher5)).getCreatedFromResId());
		TabHost tabs = (TabHost) activity.findViewById(android.R.id.tabhost);
		// The fifth tab, index 4, carries the tag "tab3", so tab tags do not follow tab positions.
		tabs.setCurrentTab(4);
		assertEquals("tab3", tabs.getCurrentTabTag());
	}

	@Test
	public void callerLinkOpensItsStepInTheSecondContent() {
		// Link 12 lands on the second step of the second content, and its move image is move12.
		Myshalat activity = openLink(12);
		assertEquals("Dzikir Setelah Shalat", text(activity, R.id.textView2));
		assertEquals("2: Tasbih", text(activity, R.id.textView6));
		assertEquals("Glory be to Allah.", text(activity, R.id.textView5));
		assertEquals(R.drawable.move12, shadowOf(shown(activity, R.id.imageSwitcher5)).getCreatedFromResId());
	}

	@Test
	public void nextAndPreviousStopAtTheEndsOfTheContent() {
		Myshalat activity = openLink(12);
		View next = activity.findViewById(R.id.imageView3);
		View previous = activity.findViewById(R.id.imageView1);
		next.performClick();
		assertEquals("3: Tahmid", text(activity, R.id.textView6));
		next.performClick();
		// From the last step, a second next click leaves the step unchanged.
		assertEquals("3: Tahmid", text(activity, R.id.textView6));
		assertEquals("All praise be to Allah.", text(activity, R.id.textView5));
		previous.performClick();
		// From step 3, two clicks reach step 1 and the third click stays there, which shows
		// previous stops at the start.
		previous.performClick();
		previous.performClick();
		assertEquals("1: Istighfar", text(activity, R.id.textView6));
		// A step with all four SVG parts replaces every placeholder.
		Myshalat first = openLink(3);
		first.findViewById(R.id.imageView3).performClick();
		assertEquals("4: Al-Fatihah", text(first, R.id.textView6));
		assertEquals(300, shown(first, R.id.imageSwitcher4).getIntrinsicWidth());
	}

	@Test
	public void playStartsTheStepsRecitation() {
		Application app = RuntimeEnvironment.getApplication();
		// The recitation source for item1 gets a 400 ms duration with no preparation delay, so the
		// player can prepare and start at once.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.item1),
				new ShadowMediaPlayer.MediaInfo(400, 0));
		List<MediaPlayer> created = new ArrayList<>();
		// Players are collected in creation order, so index 0 belongs to the first press and index
		// 1 to the second.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
		View play = launch().findViewById(R.id.imageView2);
		play.performClick();
		assertTrue(created.get(0).isPlaying());
		// Playing again and leaving the screen each release the player before.
		play.performClick();
		// END is the state a released player reaches, which shows the second press released the
		// first player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(created.get(0)).getState());
		assertTrue(created.get(1).isPlaying());
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(created.get(1)).getState());
	}

	@Test
	public void unknownLinkOpensWithoutStepAndWithoutCrash() {
		Myshalat activity = openLink(99);
		// An unknown link leaves the title and step text empty.
		assertEquals("", text(activity, R.id.textView2));
		assertEquals("", text(activity, R.id.textView6));
		// The ad slot still holds its one view when no step is found.
		assertEquals(1, ((LinearLayout) activity.findViewById(R.id.linearLayout3)).getChildCount());
	}

	@Test
	public void tappingTheTitleCloses() {
		Myshalat activity = launch();
		activity.findViewById(R.id.textView2).performClick();
		assertTrue(activity.isFinishing());
	}

	/** The view in the ad slot measures to its AdSize, in dp. */
	private static void assertAdSize(Myshalat activity, int widthDp, int heightDp) {
		View ad = ((LinearLayout) activity.findViewById(R.id.linearLayout3)).getChildAt(0);
		// With UNSPECIFIED specs, resolveSize returns the view's own wanted size, so the measured
		// size is exactly the ad size in pixels.
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		ad.measure(unspecified, unspecified);
		float density = ad.getResources().getDisplayMetrics().density;
		// Pixels are dp times density, rounded; at density 1.5 a 320 by 50 dp banner measures 480
		// by 75.
		assertEquals(Math.round(widthDp * density), ad.getMeasuredWidth());
		assertEquals(Math.round(heightDp * density), ad.getMeasuredHeight());
	}

	@Test
	public void phoneGetsBannerAd() {
		assertAdSize(launch(), 320, 50);
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void tabletGetsLeaderboardAd() {
		assertAdSize(launch(), 728, 90);
	}

	@Test
	public void analyticsSessionFollowsStartAndStop() {
		launch();
		// Index 0 is the start entry and index 1 the end entry, so no other session message may be
		// logged in between.
		assertEquals("session started: Myshalat", ShadowLog.getLogsForTag("FlurryAgent").get(0).msg);
		controller.pause().stop();
		assertEquals("session ended: Myshalat", ShadowLog.getLogsForTag("FlurryAgent").get(1).msg);
	}

	@Test
	public void messageBoxShowsShortToast() {
		launch().MessageBox("Salam");
		assertEquals("Salam", ShadowToast.getTextOfLatestToast());
		assertEquals(android.widget.Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void leavingClearsTheDrawables() {
		Myshalat activity = launch();
		ImageView previous = (ImageView) activity.findViewById(R.id.imageView1);
		// References are taken before destroy so the drawables can still be checked after the
		// activity is gone.
		ImageView move = (ImageView) ((ImageSwitcher) activity.findViewById(R.id.imageSwitcher5)).getNextView();
		View ad = ((LinearLayout) activity.findViewById(R.id.linearLayout3)).getChildAt(0);
		controller.pause().stop().destroy();
		assertNull(previous.getDrawable());
		assertNull(move.getDrawable());
		assertNull(ad.getBackground());
	}

	@Test
	public void existingDatabaseIsLeftAlone() {
		Application app = RuntimeEnvironment.getApplication();
		// The database already exists at version 1, so running onCreate again does not rerun the
		// script, and the deleted content rows stay deleted.
		app.openOrCreateDatabase("shalat.sqlite", Context.MODE_PRIVATE, null).execSQL("delete from content where itemid=2");
		app.onCreate();
		// An empty title for link 12 shows its content comes from the deleted itemid 2 rows.
		assertEquals("", text(openLink(12), R.id.textView2));
	}
}
