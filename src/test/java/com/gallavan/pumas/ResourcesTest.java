/*
 * Checks under Robolectric that the app's compiled resources and manifest match their generated
 * ids. Every test reads through one application context: ids from both R classes map back to their
 * names, the manifest points at the expected label, icon, banner, theme and Play Services values,
 * and the translucent theme and file paths XML have the expected shape.
 */
package com.gallavan.pumas;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.PackageManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void everyIdOfBothRClassesResolvesToItsOwnTypeAndName() throws Exception {
		// Resource names come back as package:type/name, so the package is cut off and dots become
		// underscores, turning style/UnityThemeSelector.Translucent into the field name
		// UnityThemeSelector_Translucent.
		for (var r : new Class<?>[] {R.class, com.gallavan.pumas.resources.R.class})
			for (var type : r.getClasses())
				for (var field : type.getFields())
					assertEquals(type.getSimpleName() + "/" + field.getName(),
							context.getResources().getResourceName(field.getInt(null)).split(":")[1].replace('.', '_'));
	}

	@Test
	public void manifestWiresIdentityThemeAndPlayServices() throws Exception {
		var info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		assertArrayEquals(new int[] {R.string.app_name, R.drawable.app_icon, R.drawable.app_banner, R.style.UnityThemeSelector},
				new int[] {info.labelRes, info.icon, info.banner, info.theme});
		assertEquals(context.getString(R.string.app_id), info.metaData.get("com.google.android.gms.games.APP_ID"));
		assertEquals(context.getResources().getInteger(R.integer.google_play_services_version), info.metaData.get("com.google.android.gms.version"));
	}

	@Test
	public void translucentThemeIsTheFullScreenThemeMadeTranslucent() {
		var theme = context.getResources().newTheme();
		theme.applyStyle(R.style.UnityThemeSelector_Translucent, true);
		// Indices 0 to 2 follow this attribute order, and the false default makes an unset
		// attribute fail.
		var window = theme.obtainStyledAttributes(new int[] {android.R.attr.windowNoTitle, android.R.attr.windowIsTranslucent, android.R.attr.windowFullscreen});
		for (int i = 0; i < 3; i++)
			assertTrue(window.getBoolean(i, false));
	}

	@Test
	public void filePathsIsAFileProviderPathsDocument() throws Exception {
		var parser = context.getResources().getXml(R.xml.file_paths);
		parser.next();
		parser.nextTag();
		// The root must be paths and its first child external-path.
		assertEquals("paths", parser.getName());
		parser.nextTag();
		assertEquals("external-path", parser.getName());
	}
}
