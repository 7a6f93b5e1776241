/*
 * Plays the AIR host for both extensions under Robolectric. start() takes the device offline,
 * initialises TTAdExtension and Extension, and keeps each context's function table. Each call line
 * is a function name followed by JSON arguments. These become FREObjects and go to every context
 * that defines that name. After a call, the host builds any activities it launched and runs the
 * main looper for five seconds so posted callbacks fire. It then reports new finishes and toasts.
 * Everything seen goes through print into printed, which the tests slice; status events appear
 * there as "event code level".
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.ads.ttplaform.TTAdExtension;

import net.bramemex.ane.umeng.Extension;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The part of the AIR runtime that loads both extensions and calls their functions by name, on
 * Android as Robolectric plays it. Run: mvn -q test -Dtest=AirHostExample -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {
	/**
	 * Every line printed, in order: call, return, event, start, finish and toast lines.
	 */
	public final List<String> printed = new ArrayList<>();
	/**
	 * Activities built from the intents the calls started, in start order, so tests refer to them
	 * as index 0, 1 and so on.
	 */
	public final List<Activity> started = new ArrayList<>();
	public Activity activity;
	/**
	 * Insertion order decides which extension runs first when both define a name: the ad
	 * extension, then the analytics one.
	 */
	private final Map<FREContext, Map<String, FREFunction>> contexts = new LinkedHashMap<>();
	/**
	 * Activities already reported as finishing, so each finish line is printed once.
	 */
	private final Set<Activity> finished = new HashSet<>();
	/**
	 * How many of the application's shown toasts have been printed; the list keeps growing across
	 * calls, so only entries from this index on are new.
	 */
	private int toastsSeen;

	/** Builds the AIR app's activity, initialises both extensions and creates their contexts. */
	public AirHostExample start() {
		// setup() takes the activity through create, start and resume before any extension sees
		// it.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The device is offline, as this machine is: the Umeng SDK then keeps what it would send.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		// Each extension is initialised before its context is created; both are given the empty
		// string as context type.
		for (FREExtension extension : new FREExtension[] { new TTAdExtension(), new Extension() }) {
			extension.initialize();
			FREContext context = extension.createContext("");
			// Every status event the context dispatches becomes an event line.
			context.attach(activity, (code, level) -> print("event " + code + " " + level));
			contexts.put(context, context.getFunctions());
		}
		return this;
	}

	/** One call: a function name, a space, then a JSON array of its arguments. */
	public void call(String line) throws Exception {
		print("call " + line);
		// A line without a space gives -1 here, and substring then throws, so even a call with no
		// arguments needs "[]".
		int space = line.indexOf(' ');
		String name = line.substring(0, space);
		JSONArray json = new JSONArray(line.substring(space + 1));
		FREObject[] args = new FREObject[json.length()];
		for (int i = 0; i < args.length; i++) {
			Object value = json.get(i);
			// Strings and booleans keep their type; any other value is read with getInt, so
			// numbers reach the functions only as ints.
			args[i] = value instanceof String ? FREObject.newObject((String) value)
					: value instanceof Boolean ? FREObject.newObject((Boolean) value)
					: FREObject.newObject(json.getInt(i));
		}
		// A name defined by both contexts runs in both, and each run prints its own return line.
		for (Map.Entry<FREContext, Map<String, FREFunction>> context : contexts.entrySet()) {
			FREFunction function = context.getValue().get(name);
			if (function != null) {
				FREObject result = function.call(context.getKey(), args);
				// A null result prints "return null"; an empty string prints "return " with
				// nothing after it.
				print("return " + (result == null ? null : result.getAsString()));
			}
		}
		// Activities are built before the looper runs, so their own posted work and the ads'
		// callbacks fire in the same five seconds; for example, the 3 s splash countdown ends
		// inside that idle.
		startLaunched();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		for (Activity opened : started) {
			// isFinishing() stays true after finish(); the set keeps later calls from printing
			// that activity again.
			if (opened.isFinishing() && finished.add(opened)) {
				print("finish " + opened.getClass().getSimpleName());
			}
		}
		List<Toast> toasts = shadowOf(activity.getApplication()).getShownToasts();
		// If two toasts were printed by earlier calls and three are shown now, toastsSeen starts
		// at 2 and only the third is printed.
		for (; toastsSeen < toasts.size(); toastsSeen++) {
			// The toast's text is read by reflection from its shadow's text field.
			print("toast " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsSeen)), "text"));
		}
	}

	/** Makes the calls and gives what they printed that starts with the prefix. */
	public List<String> call(String prefix, String... lines) throws Exception {
		// Only lines printed by these calls are filtered; an empty prefix keeps them all.
		int from = printed.size();
		for (String line : lines) {
			call(line);
		}
		return printed.subList(from, printed.size()).stream().filter(line -> line.startsWith(prefix))
				.collect(Collectors.toList());
	}

	private void startLaunched() throws ClassNotFoundException {
		Intent intent;
		// Keeps taking started intents until none is left, so every activity launched since the
		// last call is built.
		while ((intent = shadowOf(activity.getApplication()).getNextStartedActivity()) != null) {
			// The intent must name an explicit component whose class is an Activity; otherwise
			// getComponent() is null or asSubclass throws.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			print("start " + type.getSimpleName());
			started.add(Robolectric.buildActivity(type, intent).setup().get());
		}
	}

	private void print(String line) {
		printed.add(line);
		System.out.println(line);
	}

	@Test
	public void runCalls() throws Exception {
		start();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			// Blank lines and lines starting with # are skipped; every other line is trimmed
			// before it is called.
			if (!line.isBlank() && !line.startsWith("#")) {
				call(line.trim());
			}
		}
	}
}
