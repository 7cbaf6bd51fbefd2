/*
 * Checks that StartBg reports the start to the server only after a second of main-looper time. It
 * then opens Main when the phone permission is held, finishing itself, or the permission guide
 * when it is not.
 */
package kr.ac.lanlerel.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;

/** Job 1: the launcher tells the server of the start and opens Main or the permission guide. */
public class StartTest extends AppTest {

	@Test
	public void startIsCountedAndOpensMainWithThePhonePermission() throws Exception {
		grantPhone();
		StartBg start = open(StartBg.class, new Intent(Intent.ACTION_MAIN));
		// Before the looper advances, no start has been counted.
		assertEquals(0, server.appStarts);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, server.appStarts);
		assertEquals(Main.class.getName(), next(start).getComponent().getClassName());
		assertTrue(start.isFinishing());
	}

	@Test
	public void startWithoutThePhonePermissionOpensTheGuide() throws Exception {
		StartBg start = open(StartBg.class, new Intent(Intent.ACTION_MAIN));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, server.appStarts);
		assertEquals(PermissionGuidePopup.class.getName(), next(start).getComponent().getClassName());
	}
}
