/*
 * Shared base for Robolectric tests that drive the app from its launcher screen. Before each test,
 * Stubs starts and the BoxManager singleton is reset; Stubs.stop runs once after the class. The
 * helpers build on one another: await polls a condition while idle advances the main looper in 20
 * ms steps, follow waits for an activity start and builds that activity, and login, tapWifiBox and
 * connectWifi chain these along the Wi-Fi path.
 */
package com.dalvono.dialclient;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import android.widget.ListView;

import com.dalvono.dialclient.activity.LoginActivity;
import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.TelevisionActivity;
import com.dalvono.dialclient.activity.WelcomeActivity;
import com.dalvono.dialclient.provider.BoxManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.Stubs;

/**
 * Base of the job tests: the stand-ins of stubs/ run in this JVM (reached by name through
 * stubs/hosts), the app's shared state starts empty, and the main looper is driven by hand.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected Stubs stubs;

	@Before
	public void startStandIns() throws Exception {
		stubs = Stubs.start();
		// The private static field "instance" is set to null by reflection, so the next
		// getInstance builds a fresh BoxManager. Renaming that field breaks every test at this
		// line.
		Field instance = BoxManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@AfterClass
	public static void stopStandIns() {
		Stubs.stop();
	}

	/**
	 * Runs the main looper (and lets background threads work) until the condition holds. The looper's
	 * clock goes no faster than the real one, so the app's timers keep their length beside the replies.
	 */
	protected static void await(String what, Callable<Boolean> condition) throws Exception {
		// The condition is checked before each 20 ms step, and at most 1001 steps run. Once waited
		// passes 20000, fail throws, so a stalled test fails after about 20 s.
		for (long waited = 0; !condition.call(); waited += 20) {
			if (waited > 20000)
				fail("timed out waiting for " + what);
			idle(20);
		}
	}

	/**
	 * Runs the main looper for the given time while as much real time passes (the app throttles taps
	 * by the clock), letting background threads work meanwhile. Garbage is collected before the looper
	 * takes a reply, as may happen on a phone: the reply must still reach the app's callback.
	 */
	protected static void idle(long millis) throws Exception {
		for (long t = 0; t < millis; t += 20) {
			Thread.sleep(20);
			// The queue is inspected before the looper runs, so collection happens while the reply
			// is still queued.
			if (replyWaiting())
				System.gc();
			// idleFor advances the looper's clock by 20 ms and runs what has come due. With the
			// sleep above, looper time never gets ahead of real time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/** Whether a reply of loopj waits on the main looper for the app's callback. */
	private static boolean replyWaiting() {
		StringBuilder queue = new StringBuilder();
		// The queued messages are dumped as text and searched for the class name, so any message
		// whose description names AsyncHttpResponseHandler counts.
		Looper.getMainLooper().dump(queue::append, "");
		return queue.indexOf("AsyncHttpResponseHandler") >= 0;
	}

	/** Waits until the app starts the given screen, then creates and shows it as Android would. */
	protected static <T extends Activity> T follow(final Class<T> screen) throws Exception {
		// A one-element array lets the anonymous Callable store the intent it finds.
		final Intent[] started = new Intent[1];
		await(screen.getSimpleName() + " to start", new Callable<Boolean>() {
			public Boolean call() {
				Intent i;
				// Each poll drains all started intents. The last one naming the screen wins, and
				// intents for other screens are dropped.
				while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
					if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName()))
						started[0] = i;
				return started[0] != null;
			}
		});
		// setup takes the activity through create, start, resume and visible with the captured
		// intent, so the activity sees the extras the app sent.
		return Robolectric.buildActivity(screen, started[0]).setup().get();
	}

	/** The Wi-Fi path of jobs 1 and 4: from the launcher to the stand-in box's TV screen. */
	protected static TelevisionActivity connectWifi() throws Exception {
		tapWifiBox();
		// the TV screen takes the channel groups that have come in by then
		await("the channel groups", new Callable<Boolean>() {
			public Boolean call() {
				return !BoxManager.getInstance().getChannelCategories().isEmpty();
			}
		});
		return follow(TelevisionActivity.class);
	}

	/** From the launcher to a tap on the stand-in box in the login screen's Wi-Fi list, which it returns. */
	protected static LoginActivity tapWifiBox() throws Exception {
		LoginActivity login = login();
		ListView wifi = (ListView) login.findViewById(R.id.lv_fbox_finder);
		// The first visible row is clicked. getChildAt(0) has a view here only because login
		// waited for child rows through awaitRows.
		wifi.performItemClick(wifi.getChildAt(0), 0, 0);
		return login;
	}

	/** Opens the login screen from the launcher and waits for the Wi-Fi list to show the box. */
	protected static LoginActivity login() throws Exception {
		// The launcher is built and shown but not kept; the login screen is reached only through
		// the intent it starts.
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		LoginActivity login = follow(LoginActivity.class);
		awaitRows((ListView) login.findViewById(R.id.lv_fbox_finder));
		return login;
	}

	/** Waits until the list shows rows. */
	protected static void awaitRows(final ListView list) throws Exception {
		// All three checks are needed. An adapter with rows is not enough until the ListView has
		// laid out child views, and performItemClick relies on those views.
		await("the list rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getChildCount() > 0);
	}
}
