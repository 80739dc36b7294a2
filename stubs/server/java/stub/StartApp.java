/*
 * start() steps the main looper in 50 ms slices and moves on to each activity the app starts,
 * showing the one it leaves. Reaching LoginActivity sets a deadline 8 s later, and the 90 s limit
 * ends the loop even if that screen is never reached.
 */
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command's host, not a test (stubs/start runs it alone): starts the stand-ins, launches
 * WelcomeActivity under Robolectric the way the phone's launcher does, and follows the screens it
 * opens until the login screen, printing each screen's visible texts and writing a PNG of it to
 * target/screens/. App classes are named by string so this compiles before they do.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	static final String APP = "com.dalvono.dialclient.activity.";
	static final long SETTLE_MS = 8000, LIMIT_MS = 90000;
	int shots;

	@Test
	public void start() throws Exception {
		Stubs.start();
		try {
			Activity a = launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), APP + "WelcomeActivity"));
			long until = System.currentTimeMillis() + LIMIT_MS, settled = Long.MAX_VALUE;
			while (System.currentTimeMillis() < Math.min(until, settled)) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
				Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				if (next != null && next.getComponent() != null) {
					show(a);
					a = launch(next);
					if (a.getClass().getName().equals(APP + "LoginActivity"))
						settled = System.currentTimeMillis() + SETTLE_MS;
				}
			}
			show(a);
		} finally {
			Stubs.stop();
		}
	}

	private Activity launch(Intent i) throws ClassNotFoundException {
		Class<? extends Activity> c = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
		System.out.println("== start " + c.getSimpleName());
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** Prints the screen's visible texts, an open dialog's and the last toast, and writes its PNG. */
	private void show(Activity a) throws Exception {
		View root = a.getWindow().getDecorView();
		List<String> texts = new ArrayList<String>();
		texts(root, texts);
		System.out.println("== screen " + a.getClass().getSimpleName() + ": " + texts);
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			texts.clear();
			texts(d.getWindow().getDecorView(), texts);
			System.out.println("   dialog: " + texts);
		}
		if (ShadowToast.getTextOfLatestToast() != null)
			System.out.println("   last toast: " + ShadowToast.getTextOfLatestToast());
		// Math.max(1, …) keeps a decor view that is not yet laid out, with size 0, from making
		// Bitmap.createBitmap throw, because it rejects a width or height of zero.
		Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		File f = new File("target/screens/" + (++shots) + "-" + a.getClass().getSimpleName() + ".png");
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   picture: " + f);
	}

	private static void texts(View v, List<String> out) {
		if (!v.isShown())
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), out);
	}
}
