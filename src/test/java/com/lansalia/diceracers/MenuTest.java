/*
 * Drives the menu with taps in 160 × 240 units, after 3 s, when the loading screen has given way
 * to the menu (state 2).
 */
package com.lansalia.diceracers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers="w480dp-h800dp")
public class MenuTest{
	GameDriver game;

	@Before
	public void toMenu(){
		game=new GameDriver();
		game.waitMs(3000);
	}

	@Test
	public void moreGamesOpensTheStoreSearch(){
		game.press(118,176);
		// Opening the store search leaves the game on the menu.
		assertEquals("market://search?q=pub:Example+Games",shadowOf(game.activity).getNextStartedActivity().getData().toString());
		assertEquals(2,game.core().gameState);
	}

	@Test
	public void howToPlayAndCreditsOpenAndGoBack(){
		// How to play is state 5, and its back button at 80, 189 returns to 2; credits at 42, 176
		// is state 4, and the back key returns from it too.
		game.press(42,140);
		assertEquals(5,game.core().gameState);
		game.press(80,189);
		assertEquals(2,game.core().gameState);
		game.waitMs(100);
		game.press(42,176);
		assertEquals(4,game.core().gameState);
		game.back();
		game.waitMs(100);
		assertEquals(2,game.core().gameState);
		assertFalse(game.activity.isFinishing());
	}

	@Test
	public void backOnTheMenuClosesTheGame(){
		assertFalse(game.activity.isFinishing());
		// The back key on the menu finishes the activity; the 100 ms wait lets an update take the
		// key.
		game.back();
		game.waitMs(100);
		assertTrue(game.activity.isFinishing());
	}
}
