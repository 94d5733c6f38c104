/*
 * Tests plain-Java rules: sprite frame timing and pausing, button hit edges, string splitting and
 * the seeded random sequence.
 */
package com.lansalia.diceracers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Rules of the parts that need no Android.
 */
public class LogicTest{
	@Test
	public void spriteAdvancesOnlyAfterItsDelayWrapsAndStaysPutWhenPaused(){
		// The checks fix three things: the frame advances on the third update, p_GetNewFrame is
		// true only on the update that advanced, and the frame is back at 0 after the ninth
		// update.
		c_Sprite sprite=new c_Sprite().m_new(null,3,0,2,0,0,0,1,0,0,1,1,true);
		sprite.p_Update(1);
		sprite.p_Update(1);
		assertEquals(0,sprite.m_LiveFrame);
		sprite.p_Update(1);
		assertEquals(1,sprite.m_LiveFrame);
		assertTrue(sprite.p_GetNewFrame());
		sprite.p_Update(1);
		assertFalse(sprite.p_GetNewFrame());
		for(int i=0;i<5;i++){
			sprite.p_Update(1);
		}
		assertEquals(0,sprite.m_LiveFrame);
		// While the sprite is paused, neither its frame nor its x moves.
		sprite.p_SetPaused(true);
		float x=sprite.m_x;
		for(int i=0;i<10;i++){
			sprite.p_Update(1);
		}
		assertEquals(0,sprite.m_LiveFrame);
		assertEquals(x,sprite.m_x,0);
	}

	@Test
	public void buttonEdgesCountAsInsideOneBeyondDoesNot(){
		// The box spans x 10 to 40 and y 20 to 60, with both ends inside.
		c_Button button=new c_Button().m_new(10,20,30,40,5,true);
		assertEquals(1,button.p_CheckTouch(10,20));
		assertEquals(1,button.p_CheckTouch(40,60));
		assertEquals(0,button.p_CheckTouch(9,20));
		assertEquals(0,button.p_CheckTouch(41,60));
		assertEquals(0,button.p_CheckTouch(10,19));
		assertEquals(0,button.p_CheckTouch(40,61));
	}

	@Test
	public void splitKeepsEmptyAndTrailingPieces(){
		// Limit -1 keeps the empty piece between the two separators and the one after the last;
		// empty input still gives one piece.
		assertArrayEquals(new String[]{"a","","b",""},bb_std_lang.split("a!!b!","!"));
		assertArrayEquals(new String[]{""},bb_std_lang.split("","!"));
		assertArrayEquals(new String[]{"x.y"},bb_std_lang.split("x.y","@"));
	}

	@Test
	public void randomRepeatsForTheSameSeedAndStaysInRange(){
		// Reseeding with 99 must replay the same 50 draws.
		bb_random.g_Seed=99;
		float[] first=new float[50];
		for(int i=0;i<first.length;i++){
			first[i]=bb_random.g_Rnd3(6);
		}
		bb_random.g_Seed=99;
		for(int i=0;i<first.length;i++){
			assertEquals(first[i],bb_random.g_Rnd3(6),0);
		}
		for(int i=0;i<10000;i++){
			float r=bb_random.g_Rnd3(30);
			assertTrue(r>=0 && r<30);
		}
	}
}
