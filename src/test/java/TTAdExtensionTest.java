/*
 * Drives the ad extension only through AirHostExample call lines. Each test checks what they
 * print: returns, status events, started and finished activities, and toasts. Every test starts a
 * fresh host that has already initialised the ad SDK. The ad SDK under stubs answers each load on
 * the main thread, so one call's five-second idle sees its callbacks. Tests also look into the
 * built activities, finding views by their id names, to check ad containers and the close button.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ads.ttplaform.SplashActivity;
import com.bytedance.sdk.openadsdk.TTAdNative;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** The ad extension's functions, called by name through TTAdContext as the AIR host calls them. */
@RunWith(RobolectricTestRunner.class)
public class TTAdExtensionTest {
	private final AirHostExample host = new AirHostExample();

	@Before
	public void initAdSdk() throws Exception {
		// A non-empty app id, with true as the third argument; that argument is what lets
		// Showtoast show toasts in the last test.
		host.start().call("initAdSDK [\"5001121\", \"MyGame\", true]");
	}

	/**
	 * Looks up a view by its id name in the activity's own package, so the test needs no generated
	 * id constants.
	 */
	private static <T extends View> T view(Activity activity, String name) {
		return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
	}

	@Test
	public void initAdSdkReturnsEmptyThenSendsSuccessOrFail() throws Exception {
		// initAdSDK returns an empty string at once; the success event follows only during the
		// idle.
		assertEquals(List.of("call initAdSDK [\"5001121\", \"MyGame\", true]", "return ", "event initSdk success"),
				host.printed);
		// An empty app id makes the SDK init fail, and the extension reports it as a fail event.
		assertEquals(List.of("event initSdk fail"), host.call("event", "initAdSDK [\"\", \"MyGame\", true]"));
	}

	@Test
	public void showSplashShowsTheAdInItsContainerUntilItsTimeIsOver() throws Exception {
		// The splash starts and finishes within one call, because its 3 s countdown ends inside
		// the 5 s idle.
		assertEquals(List.of("start SplashActivity", "finish SplashActivity"), startsAndFinishes("showSplash [\"887382976\"]"));

		// A second splash built by hand, outside the host's idle, lets the test look at it before
		// its countdown ends; it reuses the splash id left by the call above.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ViewGroup container = view(splash, "splash_Container");
		assertEquals(1, container.getChildCount());
		assertFalse(splash.isFinishing());
		// After 3 s the time-over callback fires: the screen finishes and its container is
		// emptied.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(splash.isFinishing());
		assertEquals(0, container.getChildCount());
	}

	@Test
	public void aLoadThatBringsNoAdClosesItsScreen() throws Exception {
		// The flag is static and outlives this test, so the finally block resets it for the other
		// tests in the process.
		TTAdNative.outOfStock = true;
		try {
			assertEquals(List.of("start SplashActivity", "finish SplashActivity"), startsAndFinishes("showSplash [\"887382976\"]"));
			assertEquals(List.of("event nativeExpressAd loadfail"),
					host.call("event", "loadNativeExpressAd [\"945113164\", true, 80]"));
			// Index 1 because this test's splash was started first; the express screen opened by
			// the failed load has closed.
			assertTrue(host.started.get(1).isFinishing());
		} finally {
			TTAdNative.outOfStock = false;
		}
	}

	private List<String> startsAndFinishes(String line) throws Exception {
		return host.call("", line).stream().filter(printed -> printed.matches("(start|finish) .*"))
				.collect(Collectors.toList());
	}

	@Test
	public void rewardVideoRewardsOnceThenShowsNothingUntilLoadedAgain() throws Exception {
		// The first show rewards and closes; the second finds no ad loaded, so it sends no event
		// and only shows a toast.
		assertEquals(List.of("event rewardVideo loadsuccess", "event rewardVideo prise", "event rewardVideo close"),
				host.call("event", "loadRewardVideo [\"945113162\"]", "showRewardAd []", "showRewardAd []"));
		assertTrue(host.printed.contains("toast test:mttRewardVideoAd is null"));
		// An empty code id fails the load, and the show after it sends nothing.
		assertEquals(List.of("event rewardVideo loadfail"), host.call("event", "loadRewardVideo [\"\"]", "showRewardAd []"));
	}

	@Test
	public void interstitialLoadsShowsAndCloses() throws Exception {
		// As with the reward video, the second show after a close sends no event.
		assertEquals(List.of("event initerstitial loadsuccess", "event initerstitial close"),
				host.call("event", "loadInterstitail [\"945113163\"]", "showInterstitial []", "showInterstitial []"));
		assertEquals(List.of("event initerstitial loadfail"), host.call("event", "loadInterstitail [\"\"]"));
	}

	@Test
	public void nativeExpressAdShowsInItsContainerAndClosesFromItsButton() throws Exception {
		assertEquals(List.of("event nativeExpressAd loadsuccess", "event nativeExpressAd renderSuccess",
				"event nativeExpressAd show"), host.call("event", "loadNativeExpressAd [\"945113164\", true, 80]"));
		// started holds the NativeExpressActivity the load opened; its ad_container holds the
		// rendered ad view.
		Activity express = host.started.get(0);
		assertEquals(1, ((ViewGroup) view(express, "ad_container")).getChildCount());
		View close = view(express, "btn_close");
		assertEquals(View.VISIBLE, close.getVisibility());
		// The click sends the close event, which is the last line printed, and finishes the
		// screen.
		close.performClick();
		assertEquals("event nativeExpressAd close", host.printed.get(host.printed.size() - 1));
		assertTrue(express.isFinishing());

		// false as the second argument leaves the close button invisible.
		host.call("loadNativeExpressAd [\"945113164\", false, 80]");
		Activity withoutButton = host.started.get(1);
		assertEquals(View.INVISIBLE, view(withoutButton, "btn_close").getVisibility());
		// With no button to click, closeNativeExpressAd finishes the screen.
		assertEquals(List.of("finish NativeExpressActivity"), host.call("finish", "closeNativeExpressAd []"));
		assertEquals(List.of("event nativeExpressAd loadfail"), host.call("event", "loadNativeExpressAd [\"\", true, 80]"));
	}

	@Test
	public void adSizeSetsTheWidthLaterLoadsAskFor() throws Exception {
		// setAdSize comes first, and its effect shows in the two later loads, which differ only in
		// their third argument.
		host.call("", "setAdSize [600, 300]", "loadNativeExpressAd [\"945113164\", true, 50]",
				"loadNativeExpressAd [\"945113164\", true, 0]");
		float density = host.activity.getResources().getDisplayMetrics().density;
		// The ad view is width × density pixels, cast to int the same way, so at density 1.5 a 300
		// dp width gives 450 px.
		assertEquals((int) (300 * density), adView(0).getLayoutParams().width);
		assertEquals((int) (420 * density), adView(1).getLayoutParams().width);

		// autoSetAdSize toasts the size it picks: false gives 320,300 and true gives 320,470.
		assertEquals(List.of("toast test:autoSetAdSize 320,300", "toast test:autoSetAdSize 320,470"),
				host.call("toast", "autoSetAdSize [false]", "autoSetAdSize [true]"));
	}

	/**
	 * The ad view is the first child of the ad_container of the activity started at that index.
	 */
	private View adView(int started) {
		return ((ViewGroup) view(host.started.get(started), "ad_container")).getChildAt(0);
	}

	@Test
	public void showToastShowsOnlyInDebugMode() throws Exception {
		assertEquals(List.of("toast test:hello"), host.call("toast", "Showtoast [\"hello\"]"));
		// Initialising again with false as the third argument stops the toasts.
		assertEquals(List.of(), host.call("toast", "initAdSDK [\"5001121\", \"MyGame\", false]", "Showtoast [\"hello\"]"));
	}
}
