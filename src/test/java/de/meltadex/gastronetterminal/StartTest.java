package de.meltadex.gastronetterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.meltadex.gastronetterminal.config.Constants;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartCopiesAssetsAndOpensLogin() throws Exception {
		Activity next = Host.startApp();
		assertEquals(LoginActivity.class, next.getClass());
		assertTrue(new File(Constants.BASE_DIR_PATH + "/settings/templates/Bon.tpl").exists());
	}

	@Test
	public void loginOpensLevelsAndTableOpensOrderScreen() throws Exception {
		MainActivity main = Host.openTable("1234", "Restaurant", "T1");
		assertTrue(main.getWindow().getDecorView().isShown());
	}
}
