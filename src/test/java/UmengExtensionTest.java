/*
 * Drives the analytics extension through AirHostExample. It checks the results in the Umeng SDK's
 * own records: the init status, the event and session tables of its database, and the gzipped logs
 * of its crash module. Because the device is offline, the SDK keeps events in its database, where
 * the test reads them back. One test runs the whole app sequence in a single method. The other
 * checks calls whose arguments fail, each sending a fail event under its own name.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * The analytics extension's functions, called by name through ANEContext as the AIR host calls them,
 * checked against what the Umeng SDK itself records.
 */
@RunWith(RobolectricTestRunner.class)
public class UmengExtensionTest {
	private final AirHostExample host = new AirHostExample();

	/**
	 * The SDK initialises once a process and keeps that app's context, and Robolectric shares one
	 * process between tests: the calls that need the SDK run here in the order an app runs them.
	 */
	@Test
	public void analyticsRecordsEventsSessionsAndErrorLogs() throws Exception {
		host.start();
		host.call("setLogEnabled [true]");
		host.call("preInit [\"5f1a2b3c4d5e6f7a8b9c0d1e\", \"example\"]");
		host.call("init [\"5f1a2b3c4d5e6f7a8b9c0d1e\", \"example\", true]");
		// init both sets the SDK's init status and shows an "init" toast.
		assertTrue(UMConfigure.getInitStatus());
		assertTrue(host.printed.contains("toast init"));

		host.call("onResume []");
		host.call("onPageStart [\"MainMenu\"]");
		host.call("onEvent [\"level_start\"]");
		host.call("onEventParam [\"level_end\", \"3\"]");
		host.call("onEventObject [\"purchase\", \"{\\\"item\\\": \\\"sword\\\", \\\"price\\\": 30}\"]");
		host.call("onEventValue [\"score\", \"{\\\"level\\\": 3}\", 1200]");
		host.call("onPageEnd [\"MainMenu\"]");
		host.call("onPause []");
		// The four event ids arrive in call order, one row per onEvent variant.
		assertEquals(List.of("level_start", "level_end", "purchase", "score"), recorded("select __e from __et", 4));
		// The resume and pause pair leaves exactly one session row.
		assertEquals(1, recorded("select __ii from __is", 1).size());

		// The crash module names a log by the second it is written in: each is read before the next.
		host.call("customErrorLog [\"save\", \"could not write the save file\"]");
		assertTrue(crashLogs().contains("k_ac:save\n"));
		assertTrue(crashLogs().contains("could not write the save file"));
		host.call("testCrash []");
		// testCrash sends a fail event, and its log entry carries the AneException_testCrash key.
		assertTrue(host.printed.contains("event testCrash fail"));
		assertTrue(crashLogs().contains("k_ac:AneException_testCrash\n"));
		host.call("testKaDun []");
		// testKaDun's toast is the last line it prints.
		assertEquals("toast testKaDun", host.printed.get(host.printed.size() - 1));
	}

	/** Polls the SDK's database, which it writes on its own thread, until the query gives the rows. */
	private List<String> recorded(String query, int rows) throws InterruptedException {
		File database = host.activity.getDatabasePath("ua.db");
		List<String> values = new ArrayList<>();
		// Up to 50 tries of 100 ms, about 5 s in all; if the rows never all arrive, the shorter
		// list is returned so the assertion shows what was there.
		for (int tries = 0; tries < 50 && values.size() < rows; tries++) {
			Thread.sleep(100);
			// Each try rereads the whole query, so a partial result from an earlier try is
			// dropped.
			values.clear();
			if (database.exists()) {
				try (SQLiteDatabase db = SQLiteDatabase.openDatabase(database.getPath(), null, SQLiteDatabase.OPEN_READONLY);
						Cursor cursor = db.rawQuery(query, null)) {
					while (cursor.moveToNext()) {
						values.add(cursor.getString(0));
					}
				} catch (SQLiteException tableNotYetCreated) {
					// The SDK creates the file before its tables: poll again.
				}
			}
		}
		return values;
	}

	private String crashLogs() throws Exception {
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		// The logs directory must exist by now; every log in it is decompressed into one text,
		// which the tests only search, so file order does not matter.
		File[] logs = new File(host.activity.getApplicationInfo().dataDir, "crashsdk/logs").listFiles();
		for (File log : logs) {
			try (GZIPInputStream in = new GZIPInputStream(new FileInputStream(log))) {
				in.transferTo(text);
			}
		}
		return text.toString("UTF-8");
	}

	@Test
	public void badJsonOrMissingArgumentsFailUnderTheCallsName() throws Exception {
		// Each bad call sends a fail event named after the call, in call order, with no SDK init
		// before them.
		assertEquals(List.of("event onEventObject fail", "event onEventParam fail", "event onEventValue fail",
				"event init fail"), host.start().call("event", "onEventObject [\"purchase\", \"not json\"]",
						"onEventParam [\"level_end\"]", "onEventValue [\"score\", \"{}\"]",
						"init [\"5f1a2b3c4d5e6f7a8b9c0d1e\"]"));
	}
}
