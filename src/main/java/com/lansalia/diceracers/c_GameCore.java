/*
 * Runs a four-lane dice race game on a fixed 160x240 virtual screen. p_OnUpdate and p_OnRender
 * dispatch on gameState to one p_GS_ update method and one p_GS_Render_ draw method per screen.
 * Each screen turns touches into numeric action codes through p_F_GetButtonTouched and acts on a
 * code only after the finger lifts. In play, the player rolls six dice three times, holding dice
 * between rolls, while three computer sets hold their best matching faces; the dice totals then
 * set how fast each lane's token races to the finish. Screen changes use the isFading/doneFading
 * handshake with p_F_RenderFade, and settings and counts persist through vfile.
 */
package com.lansalia.diceracers;

class c_GameCore extends c_App{
	//font, color, font size, Config.txt ad units
	
	@Override
	public c_GameCore m_new(){
		// Runs c_App's initialisation first, then returns this so construction can be chained as
		// in the other m_new calls.
		super.m_new();//Do NOT DELETE!!!!!!!!
        return this;
	}
	
	/**
	 * Only stores the number; p_OnUpdate and p_OnRender read it on their next call, so the new
	 * screen starts on the following frame. The values used are 1 loading, 2 menu, 3 options, 4
	 * credits, 5 how to play, 6 loading play, 7 in game and 9 paused.
	 */
	public int p_F_SetGameState(int which){
		gameState = which;
		return 0;
	}
	
	@Override
	public int p_OnCreate(){
		// The factors map the 160x240 virtual layout onto the device: a 480x720 screen gives 3.0
		// on both axes, so p_OnRender scales all drawing up by 3 and every touch handler divides
		// raw touch points by 3. Both factors use the portrait size in every orientation.
		bb_.g_SCALE_RATIO_Y = bb_graphics.g_DeviceHeight()/240.0f;
		bb_.g_SCALE_RATIO_X = bb_graphics.g_DeviceWidth()/160.0f;
		// p_F_UpdateTime reads this timer at the start of every update to get the frame's delta
		// and dtd.
		dt = new c_MyTimer().m_new();
		admob = BBAdmob.GetAdmob();		
		admob.ShowAdView(1,admobLayout);
		// p_OnSuspend lowers the rate to 1 while the app is in the background and p_OnResume sets
		// it back to 50.
		bb_app.g_SetUpdateRate(50);//50 ticks/sec
		
		// Each orientation loads its own atlas and loading-screen region and sets the vertical
		// band of the volume slider that the options and paused screens use for grabbing and
		// drawing it.
		if(bb_.g_ORIENTATION == 0){//0===Portrait, 1===Landscape
			
			screenAtlas = bb_graphics.g_LoadImage(("screens_portrait_1.png"),1,c_Image.m_DefaultFlags);
			screenLoadingGameImage = screenAtlas.p_GrabImage(648,484,162,242,1,1);
			volBarY1 = 119;
			volBarY2 = 131;
			volBarY3 = 119;
			
			
		}else if(bb_.g_ORIENTATION == 1){
			
			screenAtlas = bb_graphics.g_LoadImage(("screens_landscape_1.png"),1,c_Image.m_DefaultFlags);
			screenLoadingGameImage = screenAtlas.p_GrabImage(727,487,240,160,1,1);
			volBarY1 = 90;
			volBarY2 = 102;
			volBarY3 = 90;
			
			
		}else if(bb_.g_ORIENTATION == 2){
			
			screenAtlas = bb_graphics.g_LoadImage(("screens_flash_1.png"),1,c_Image.m_DefaultFlags);
			
		}
		// All three fonts are 96 glyph frames of 6x8 pixels cut from the screen atlas. Passing 32
		// to g_SetFont makes the first frame stand for character code 32 (space), so each font
		// covers codes 32 to 127. fontShadow is the normal font; p_F_RenderDialogBox switches to
		// fontBlack and the options and paused screens switch back when they close a dialog or
		// leave.
		fontBlack = screenAtlas.p_GrabImage(2,866,6,8,96,c_Image.m_DefaultFlags);
		fontShadow = screenAtlas.p_GrabImage(2,883,6,8,96,c_Image.m_DefaultFlags);
		fontWhite = screenAtlas.p_GrabImage(2,901,6,8,96,c_Image.m_DefaultFlags);
		bb_graphics.g_SetFont(fontShadow,32);

		// needLoad stays false so p_GS_Loading does nothing until p_GS_Render_Loading has drawn
		// the loading image once and set it to true.
		needLoad = false;
		loaded = false;
		p_F_SetGameState(1);//loading
		// Seeding from the clock makes the dice and computer rolls differ between launches.
		bb_random.g_Seed = rands.newMillisecs();
		return 0;
	}
	
	public int p_F_UpdateTime(){
		// delta is what p_UpdateDelta returns and dtd is the timer's m_delta after that call.
		// p_GS_Loading accumulates delta, while play, game over and the loading-play wait
		// accumulate dtd.
		delta = dt.p_UpdateDelta();
		dtd = dt.m_delta;
	return 0;
	}

	/**
	 * Called at the start of each screen's touch handling so the buttons that p_F_GetButtonTouched
	 * would test for the same state start the frame untouched. An open dialog takes precedence,
	 * exactly as in p_F_GetButtonTouched, so the screen behind it is not reset.
	 */
	public int p_F_ResetButtons(){
		if(showingDialog != 0){
			if(showingDialog == 1){
				popupButtonYesButton.p_UnTouch();
				popupButtonNoButton.p_UnTouch();
			}else if(showingDialog == 2){
				popupButtonPrevButton.p_UnTouch();
				popupButtonNextButton.p_UnTouch();
			}
		}else{
			if(gameState == 2){//menu
				buttonMenuPlayNow.p_UnTouch();
				buttonMenuHowToPlay.p_UnTouch();
				buttonMenuOptions.p_UnTouch();
				buttonMenuCredits.p_UnTouch();
				buttonMenuMoreGames.p_UnTouch();
				buttonMenuWWWLink.p_UnTouch();
				buttonMenuTwitterLink.p_UnTouch();

			}else if(gameState == 5){//how to play
				buttonHowToPlayGoBack.p_UnTouch();

			}else if(gameState == 4){//credits
				buttonCreditsGoBack.p_UnTouch();

			}else if(gameState == 3){//options
				buttonOptionsDone.p_UnTouch();
				buttonOptionsErase.p_UnTouch();
				buttonOptionsSound.p_UnTouch();
				buttonOptionsMusic.p_UnTouch();
				
			}else if(gameState == 9){//paused
				buttonPausedDone.p_UnTouch();
				buttonPausedPlay.p_UnTouch();
				buttonOptionsSound.p_UnTouch();
				buttonOptionsMusic.p_UnTouch();
			}else if(gameState == 7){//in game
				if(mGameOver){
					buttonGameOverQuit.p_UnTouch();
					buttonGameOverPlayAgain.p_UnTouch();
				}else{
					if(pickingColor){
						buttonPickColorRed.p_UnTouch();
						buttonPickColorBlue.p_UnTouch();
						buttonPickColorYellow.p_UnTouch();
						buttonPickColorGreen.p_UnTouch();
					}else{//playing
						// k is a shared field. Every roll-button slot from 0 to 5 is reset, not
						// just the one for the current onRoll.
						k = 0;
						while(k <= 5){
							this.buttonRollButton[k].p_UnTouch();
							k = k + 1;
						}
					}
				}
			
			}
		}
	return 0;
	}
	
	/**
	 * Maps a point in virtual units to an action code. Only the buttons of the open dialog, or
	 * with no dialog those of the current gameState, are tested; within a group the first button
	 * whose p_CheckTouch is non-zero wins, and 0 means nothing was hit. Besides the menu codes
	 * listed below it returns 8 back, 9 sound, 10 music, 11 and 12 yes and no, 13 done or quit, 14
	 * erase, 1 for the paused play button, 26 and 27 previous and next, and 29 to 32 for the four
	 * colours.
	 */
	public int p_F_GetButtonTouched(int x,int y){
		int result = 0;
		//called by the touch handling of each screen
		// 1=> play now, 2=> how to play, 3=> credits, 4=> options, 5=> more games, 6=> WWW, 7=> Twitter
		//dialog boxes and pop ups	
		if(showingDialog != 0){
			if(showingDialog == 1){//yes no dialog			
				if(popupButtonYesButton.p_CheckTouch(x,y) != 0){
					result = 11;
				}else if(popupButtonNoButton.p_CheckTouch(x,y) != 0){
					result = 12;
				}
			}else if(showingDialog == 2){//next prev dialog			
				if(popupButtonPrevButton.p_CheckTouch(x,y) != 0){
					result = 26;
				}else if(popupButtonNextButton.p_CheckTouch(x,y) != 0){
					result = 27;
				}
			}
		}else{

	    	// Options gives 4 and credits 3, the same codes p_GS_Menu later uses to choose the
	    	// next state.
	    	if(gameState == 2){//menu
	    		if(buttonMenuPlayNow.p_CheckTouch(x,y)!=0){
	    			result = 1;
				}else if(buttonMenuHowToPlay.p_CheckTouch(x,y)!=0){
	    			result = 2;
				}else if(buttonMenuOptions.p_CheckTouch(x,y)!=0){
	    			result = 4;
				}else if(buttonMenuCredits.p_CheckTouch(x,y)!=0){
	    			result = 3;
				}else if(buttonMenuMoreGames.p_CheckTouch(x,y)!=0){
	    			result = 5;
				}else if(buttonMenuWWWLink.p_CheckTouch(x,y)!=0){
	    			result = 6;
				}else if(buttonMenuTwitterLink.p_CheckTouch(x,y)!=0){
	    			result = 7;
	    		}
	    		
	    	}else if(gameState == 5){//how to play
	    		if(buttonHowToPlayGoBack.p_CheckTouch(x,y)!=0){
	    			result = 8;
	    			return result;
	    		}
	    		
	    	}else if(gameState == 4){//credits
	    		if(buttonCreditsGoBack.p_CheckTouch(x,y)!=0){
	    			result = 8;
	    			return result;
	    		}
	    		
	    	}else if(gameState == 3){//options
	    		// With mShowErase set, two fixed rectangles stand for yes (11) and no (12) instead
	    		// of button objects; any other point yields 0.
	    		if(mShowErase){
        			if((x >= 11 && y >= 161) && (x <= 80 && y <= 187)){
        				//yes
        				result = 11;
        				return result;
        			}else if((x >= 83 && y >= 161) && (x <= 150 && y <= 187)){
        				//no
        				result = 12;
        				return result;
        			}
        			result = 0;
	    		}else{
					if(buttonOptionsDone.p_CheckTouch(x,y)!=0){
		    			result = 13;
		    			
		    			return result;
					}else if(buttonOptionsSound.p_CheckTouch(x,y)!=0){
		    			result = 9;
		    			return result;
					}else if(buttonOptionsMusic.p_CheckTouch(x,y)!=0){
		    			result = 10;
		    			return result;
					}else if(buttonOptionsErase.p_CheckTouch(x,y)!=0){
		    			result = 14;
		    			return result;
					}
	    		}
	    		
	    	}else if(gameState == 9){//paused
				// The paused screen reuses the options screen's sound and music button objects, so
				// both screens share their position and codes.
				if(buttonPausedDone.p_CheckTouch(x,y)!=0){
	    			result = 13;
	    			return result;
				}else if(buttonOptionsSound.p_CheckTouch(x,y)!=0){
	    			result = 9;
	    			return result;
				}else if(buttonOptionsMusic.p_CheckTouch(x,y)!=0){
	    			result = 10;
	    			return result;
				}else if(buttonPausedPlay.p_CheckTouch(x,y)!=0){
	    			result = 1;
	    			return result;
				}
	    		
	    	}else if(gameState == 7){//in game
				// Here only the roll button for the current onRoll stage is tested, and its own
				// m_TouchedReturn becomes the result rather than a code written in this method.
				// p_GS_Loading builds the slots with 28 for slots 0 to 3, 0 for slot 4 and 1 for
				// slot 5.
				if(mGameOver){
					if(buttonRollButton[onRoll].p_CheckTouch(x,y) != 0){
					
						result = this.buttonRollButton[onRoll].m_TouchedReturn;
					}		
				}else{//not mGameOver (in game)
					if(pickingColor == false){
						if(buttonRollButton[onRoll].p_CheckTouch(x,y) != 0){
						
							result = this.buttonRollButton[onRoll].m_TouchedReturn;
							
							return result;
						}
					}else{
						if(buttonPickColorRed.p_CheckTouch(x,y)!=0){
			    			result = 29;
			    			return result;
						}else if(buttonPickColorBlue.p_CheckTouch(x,y)!=0){
			    			result = 30;
			    			return result;
						}else if(buttonPickColorYellow.p_CheckTouch(x,y)!=0){
			    			result = 31;
			    			return result;
						}else if(buttonPickColorGreen.p_CheckTouch(x,y)!=0){
			    			result = 32;
			    			return result;
						}
					}
				}
	    		
			}
		}
	return result;
	}
	
	public int p_F_StopTheMusic(){
		bb_audio.g_StopMusic();
		return 0;
	}
	
	/**
	 * Handles input during play. While the finger is down it only records in mTouched what lies
	 * under it; on the first frame after release it acts on that code and clears it. The back
	 * input is turned into the pause code 15 before the touch test, so it is acted on at once if
	 * no finger is down.
	 */
	public int p_F_PlayTouch(){
		if(bb_input.g_JoyHit(6,0) != 0 || bb_input.g_KeyHit(27) != 0){//joybutton or escape for back button
			mTouched = 15;
		}
    	p_F_ResetButtons();
    	
    	mTouching = false;
    	
		if(bb_input.g_TouchDown(0) != 0){
			mTouching = true;
			firstMove = true;
			mx = bb_input.g_TouchX(0);
			my = bb_input.g_TouchY(0);
			// Raw touch points are divided by the scale factors; on a 480x720 device a touch at
			// (450, 90) becomes (150, 30), which lands in the pause corner tested next.
			mx = mx/bb_.g_SCALE_RATIO_X;
			my = my/bb_.g_SCALE_RATIO_Y;
			mTouched = 0;

			// The top-right corner, x at least 148 and y at most 45 in virtual units, is the pause
			// area and takes precedence over every button, including the colour picker.
			if((mx >= 148) && (my <= 45)){
				mTouched = 15;
			}else{
				if(pickingColor){
					mTouched = p_F_GetButtonTouched((int)(mx),(int)(my));
				
				}else{//normal gameplay non contextual buttons
					// Dice and the roll button respond only when no roll animation runs, it is the
					// player's turn and no token is moving, so input cannot change dice mid-roll
					// or mid-race.
					if((diceRolling == 0) && (onTurn == myPlayer) && (isMoving == false)){
						//NON Contextual Buttons
						mTouched = p_F_GetButtonTouched((int)(mx),(int)(my));
						if(mTouched == 0){
						//click over the dice
							if(onRoll > 0){//because they aren't even drawn at rolled = 0
								// The six dice sit in one row from y 166 to 192, each box about 26
								// units wide starting at x 3. A touch at (60, 180) falls in the
								// third box and selects die 3. mTouchedDice indexes held, whose
								// dice slots are 1 to 6.
								if((mx >= (3)) && (mx <= (27)) && (my >= (166)) && (my <= (192))){
									mTouchedDice = 1;
									mTouched = 33;
								}else if((mx >= (29)) && (mx <= (53)) && (my >= (166)) && (my <= (192))){
									mTouchedDice = 2;
									mTouched = 33;
								}else if((mx >= (55)) && (mx <= (79)) && (my >= (166)) && (my <= (192))){
									mTouchedDice = 3;
									mTouched = 33;
								}else if((mx >= (81)) && (mx <= (106)) && (my >= (166)) && (my <= (192))){
									mTouchedDice = 4;
									mTouched = 33;
								}else if((mx >= (107)) && (mx <= (132)) && (my >= (166)) && (my <= (192))){
									mTouchedDice = 5;
									mTouched = 33;
								}else if((mx >= (133)) && (mx <= (158)) && (my >= (166)) && (my <= (192))){
									mTouchedDice = 6;
									mTouched = 33;
								}//if in dice y range
							}//if onRoll>0
						}//if mTouched == 0
					}//if diceRolling == 0
				}//if picking color
			}//if on pause
		}//if mTouching

    	// Actions fire only once the finger is up, using the code recorded on the last frame it
    	// was down. Since mTouched is reset on each down frame, a finger that slides off a button
    	// before lifting leaves 0 and nothing happens.
    	if(mTouching == false){
    		if(mTouched == 15){
    			//pauser press
    			mHideBG = false;
    			mTouched = 0;
    			// Pausing stops the music; p_GS_Paused restarts it through p_F_StartTheMusic when
    			// play resumes.
    			p_F_StopTheMusic();
    			p_F_SetGameState(9);//paused
    			
    		}else if(mTouched == 33){//touched one of the dice
                //hold the dice so they can keep their score
    			if(onRoll < 3){
					if(held[mTouchedDice] == 1){
						held[mTouchedDice] = 0;
					}else{
						held[mTouchedDice] = 1;
					}
				}
				mTouched = 0;
				
    		}else if(mTouched == 28){

    			// Code 28 means roll for stages 0 to 2 and move at stage 3. A roll clears rolled,
    			// restarts diceTimer and unpauses only the unheld dice sprites, so held dice keep
    			// their face while p_GS_Play animates the others.
    			if(onRoll < 3){
    				//onRoll = 0, 1, or 2
	    			diceRolling = 1;//start
	    			for(i = 1; i <= 18; i = i + 1){
	    				rolled[i] = 0;
	    			}
					// The roll timer starts again; rolling stops once it passes 45.
					diceTimer = 0;
					
					if(held[1] == 0){
						gameSprites[1].p_SetPaused(false);
					}
					if(held[2] == 0){
						gameSprites[2].p_SetPaused(false);
					}
					if(held[3] == 0){
						gameSprites[3].p_SetPaused(false);
					}
					if(held[4] == 0){
						gameSprites[4].p_SetPaused(false);
					}
					if(held[5] == 0){
						gameSprites[5].p_SetPaused(false);
					}
					if(held[6] == 0){
						gameSprites[6].p_SetPaused(false);
					}
				}else if(onRoll == 3){//pressed 'move'
					
					// Pressing the button at stage 3 starts the race: onRoll moves to 4, which
					// shows and tests roll slot 4 while the tokens move, and each lane's speed is
					// summed from that lane's held dice.
					waitingToMove = false;
					isMoving = true;//time to move on to next turn
					onRoll = onRoll + 1;//used to signify that the player has moved already this round
					
					mTouchedDiceNum = 0;//value of the first held die
					// speeds[0] comes from the player's held and rolls arrays and speeds[1] to
					// speeds[3] from the three computer sets. held uses slots 1 to 6 while rolls
					// uses 0 to 5, hence rolls[i-1]. Because every die is held by stage 3, each
					// speed is the sum of all six dice: 4, 4, 4, 2, 6, 1 gives 21.
					j = 0;
					while(j <= 3){
						speeds[j] = 0;
						i = 1;
						while(i <= 6){
							if(j == 0){
								if(held[i] == 1){
									if(mTouchedDiceNum == 0){
										mTouchedDiceNum = rolls[i-1];
									}
									speeds[j] = speeds[j] + rolls[i-1];
								}
							}else if(j == 1){
								if(held1[i] == 1){
									speeds[j] = speeds[j] + rolls1[i-1];
								}
							}else if(j == 2){
								if(held2[i] == 1){
									speeds[j] = speeds[j] + rolls2[i-1];
								}
							}else if(j == 3){
								if(held3[i] == 1){
									speeds[j] = speeds[j] + rolls3[i-1];
								}
							}
							i = i + 1;
						}
						j = j + 1;
					}
					
					// When all six player dice show the same face the player's speed becomes 50
					// instead of the face sum, and the game-over render prints WIN in that lane.
					// mTouchedDiceNum above 0 confirms a held die supplied a value, so unrolled
					// zeros cannot count as a match.
					if((mTouchedDiceNum > 0) && (rolls[0] == rolls[1]) && (rolls[1] == rolls[2]) && (rolls[2] == rolls[3]) && (rolls[3] == rolls[4]) && (rolls[4] == rolls[5])){
						//all six dice match
						speeds[0] = 50;
					}
				}//if rolls<3
    			mTouched = 0;
    			
    		}else if(mTouched == 29){
    			
				// Colour codes 29 to 32 map to token sprites 7 to 10 (red, blue, yellow, green).
				// The player is always lane 0 and takes the first turn; clearing pickingColor lets
				// p_GS_Play start updating sprites.
				pickingColor = false;
				myPlayer = 0;
				myColor = 7;
				onTurn = myPlayer;
    			mTouched = 0;
    			
			}else if(mTouched == 30){
    			
				pickingColor = false;
				myPlayer = 0;
				myColor = 8;
				onTurn = myPlayer;
    			mTouched = 0;
    			
			}else if(mTouched == 31){
    			
				pickingColor = false;
				myPlayer = 0;
				myColor = 9;
				onTurn = myPlayer;
    			mTouched = 0;
    			
			}else if(mTouched == 32){
    			
				pickingColor = false;
				myPlayer = 0;
				myColor = 10;
				onTurn = myPlayer;
    			mTouched = 0;
				
    		}
		}//!mTouching
		return 0;
	}
	
	public int p_F_DoRandomWait(){
 		// Spins a counter up to a random bound between the computer dice draws; it changes only
 		// tmpRnd, i and j. Because i and j are shared fields, any loop using them must not call
 		// this inside its body, and p_GS_Play sets them again before each loop.
 		tmpRnd = (int)(bb_random.g_Rnd3(30));
 		j = 0;
 		i = 0;
 		while(i <= tmpRnd){
 			j = j + 1;
 			i = i + 1;
 		}
		return 0;
	}
	
	public int p_F_PlaySound(c_Sound sound){
		// Sounds play only while the sound option is 1; the options and paused screens toggle and
		// save it.
		if(soundSetting == 1){
			bb_audio.g_PlaySound(sound, 0, 0);
		}
		return 0;
	}
	
	public int p_F_SetGameOver(){
		// Moves onRoll from the race stage 4 to 5, so the game-over screen shows and tests roll
		// slot 5, which reports 1 for play again. p_GS_Play calls it only on the frame mGameOver
		// becomes true.
		onRoll = onRoll + 1;
		
		return 0;
	}
	
	public int p_F_StartTheMusic(){
		// Music starts only when nothing is playing (state 0 or below) and the music option is on,
		// applying the saved volume first. p_F_ResetVars and resuming from pause both call it, so
		// a second call while music plays has no effect.
		if((bb_audio.g_MusicState() <= 0) && (musicSetting == 1)){
			bb_audio.g_SetMusicVolume(volumeSetting);
			bb_audio.g_PlayMusic("music.wav",1);
		}
		return 0;
	}
	
	/**
	 * Prepares a new race: tokens back at the start, result banners parked off-screen and paused,
	 * all dice faces and holds cleared, onRoll at 0 and the player on turn. p_GS_Loading_Play
	 * calls it before entering play and p_GS_GameOver calls it for play again. It also stores
	 * INGAME as 1 in vfile.
	 */
	public int p_F_ResetVars(){
		//basic game vars
		timerMode = 0;
    	startCount = 0;
    	endCount = 0;
    	myTime = startCount;
    	myScore = 0;
    	mWin = false;
    	mDead = false;
    	mGameOver = false;
    	firstMove = false;
    	isMoving = false;
    	waitingToMove = false;
    	
    	diceTotal = 0;
		moveTotal = 0;
		
		// x 12 is the starting line; p_GS_Play ends the race when a token reaches x 137.
		gameSprites[7].m_x = 12;
		gameSprites[8].m_x = 12;
		gameSprites[9].m_x = 12;
		gameSprites[10].m_x = 12;
		// Banners start at x -160 so p_GS_GameOver can slide them in from the left until they stop
		// at x 4.
		gameSprites[11].m_x = -160;
		gameSprites[11].m_y = 41;
		gameSprites[11].m_xVel = 0;
		gameSprites[11].p_SetPaused(true);
		gameSprites[12].m_x = -160;
		gameSprites[12].m_y = 41;
		gameSprites[12].m_xVel = 0;
		gameSprites[12].p_SetPaused(true);
		isTie = false;
		
		onRoll = 0;
		rolls[0] = 0;
		rolls[1] = 0;
		rolls[2] = 0;
		rolls[3] = 0;
		rolls[4] = 0;
		rolls[5] = 0;
		rolls[6] = 0;
		rolls[7] = 0;
		rolls1[0] = 0;
		rolls1[1] = 0;
		rolls1[2] = 0;
		rolls1[3] = 0;
		rolls1[4] = 0;
		rolls1[5] = 0;
		rolls1[6] = 0;
		rolls1[7] = 0;
		rolls2[0] = 0;
		rolls2[1] = 0;
		rolls2[2] = 0;
		rolls2[3] = 0;
		rolls2[4] = 0;
		rolls2[5] = 0;
		rolls2[6] = 0;
		rolls2[7] = 0;
		rolls3[0] = 0;
		rolls3[1] = 0;
		rolls3[2] = 0;
		rolls3[3] = 0;
		rolls3[4] = 0;
		rolls3[5] = 0;
		rolls3[6] = 0;
		rolls3[7] = 0;
		// held and the computer holds use slots 1 to 6; clearing all eight slots also resets slots
		// 0 and 7.
		i = 0;
		while(i <= 7){
			held[i] = 0;
			held1[i] = 0;
			held2[i] = 0;
			held3[i] = 0;
			i = i + 1;
		}

		onTurn = myPlayer;
		winnerIs = -1;
		diceTimer = 60;
		
		if(myPlayer == onTurn){
			waitingToMove = false;
		}
		
		// Dice get a random starting face, though p_GS_Render_Play draws them only while rolling
		// or after the first roll (onRoll above 0).
		gameSprites[1].p_SetFrame((int)bb_random.g_Rnd3(5));
		gameSprites[2].p_SetFrame((int)bb_random.g_Rnd3(5));
		gameSprites[3].p_SetFrame((int)bb_random.g_Rnd3(5));
		gameSprites[4].p_SetFrame((int)bb_random.g_Rnd3(5));
		gameSprites[5].p_SetFrame((int)bb_random.g_Rnd3(5));
		gameSprites[6].p_SetFrame((int)bb_random.g_Rnd3(5));
		
		p_F_StartTheMusic();
		// After the reset the music restarts, since pausing or quitting had stopped it.
		vfile.p_F_SaveVFile("INGAME","1");
		inGame = 1;
		return 0;
	}
	
	/**
	 * Runs every frame once mGameOver is set. Touch handling matches p_F_PlayTouch: the pause
	 * corner gives 15, and the game-over roll button gives 1, which starts a new race through
	 * p_F_ResetVars. After input, the result banner slides right.
	 */
	public int p_GS_GameOver(){
		mTouching = false;
    	p_F_ResetButtons();
		if(bb_input.g_TouchDown(0) != 0){

			mTouching = true;
			mx = bb_input.g_TouchX(0);
			my = bb_input.g_TouchY(0);
			mx = mx/bb_.g_SCALE_RATIO_X;
			my = my/bb_.g_SCALE_RATIO_Y;
			mTouched = 0;

			if((mx >= 148) && (my <= 45)){
				mTouched = 15;
			}else{
	    		mTouched = p_F_GetButtonTouched((int)(mx),(int)(my));
			}
			
		}
    	if(mTouching == false){
    		if(mTouched != 0){
	    		if(mTouched == 15){
	    			//pauser press
	    			mHideBG = false;
	    			mTouched = 0;
	    			p_F_StopTheMusic();
	    			p_F_SetGameState(9);//paused
	    			
				}else if(mTouched == 1){
    				//new game
    				p_F_ResetVars();
                	mTouched = 0;
	    		}
			}
    		
    	}
		// Only one banner moves: sprite 12 for a tie and sprite 11 for a single winner, matching
		// what p_GS_Render_Play draws. Clamping at x 4 stops it there whatever step p_Update
		// takes.
		if(isTie){
			gameSprites[12].p_Update(dtd);
			if(gameSprites[12].m_x > 4){
				gameSprites[12].m_xVel = 0;
				gameSprites[12].m_x = 4;
			}
		}else{
			gameSprites[11].p_Update(dtd);
			if(gameSprites[11].m_x > 4){
				gameSprites[11].m_xVel = 0;
				gameSprites[11].m_x = 4;
			}
		}
		return 0;
	}

	
	/**
	 * Per-frame game logic. While a colour is being picked only input runs. Otherwise all sprites
	 * update and one phase advances, chosen in this order: the pause between turns
	 * (waitingToMove), the dice roll (diceRolling 1), or the race (isMoving). Once mGameOver is
	 * set, later frames go to p_GS_GameOver instead.
	 */
	public int p_GS_Play(){
		if(mGameOver == false){
			p_F_PlayTouch();
			if(pickingColor == false){
				
				i = 1;
				// Sprite slot 0 is never created, so the loop starts at 1 and covers the dice, the
				// four tokens and both banners.
				while(i <= 12){
					gameSprites[i].p_Update(dtd);
					i = i + 1;
				}
				
				
				if(waitingToMove){

					//short pause before the next turn
					diceTimer = diceTimer + dtd;
					// The pause between turns lasts until the accumulated dtd passes 30.
					if(diceTimer > 30){
						diceTimer = 0;
						waitingToMove = false;
					}
				}else if(diceRolling == 1){
		    	//roll
		    		diceTimer = diceTimer + dtd;
					// The roll lasts until the accumulated dtd passes 45; then all dice stop and
					// their frames become the player's values.
					if(diceTimer > 45){
						//stop rolling
						diceRolling = 0;
						gameSprites[1].p_SetPaused(true);
						gameSprites[2].p_SetPaused(true);
						gameSprites[3].p_SetPaused(true);
						gameSprites[4].p_SetPaused(true);
						gameSprites[5].p_SetPaused(true);
						gameSprites[6].p_SetPaused(true);
						isMoving = false;
						waitingToMove = false;
						diceTimer = 0;
						moveTotal = 0;
						
						// Frames run 0 to 5, so adding 6 turns six frame indexes into the face
						// total: frames 0, 2, 5, 1, 3, 3 make 14 + 6 = 20. rolls stores each face
						// as frame + 1.
						diceTotal = gameSprites[1].m_onFrame+gameSprites[2].m_onFrame+gameSprites[3].m_onFrame+gameSprites[4].m_onFrame+gameSprites[5].m_onFrame+gameSprites[6].m_onFrame+6;
						
						rolls[0] = gameSprites[1].m_onFrame+1;
						rolls[1] = gameSprites[2].m_onFrame+1;
						rolls[2] = gameSprites[3].m_onFrame+1;
						rolls[3] = gameSprites[4].m_onFrame+1;
						rolls[4] = gameSprites[5].m_onFrame+1;
						rolls[5] = gameSprites[6].m_onFrame+1;
						
						//cpu rolls
						p_F_DoRandomWait();
						if(held1[1] == 0){
							rolls1[0] = 1+(int)(bb_random.g_Rnd3(6));
						}
						p_F_DoRandomWait();
						if(held1[2] == 0){
							rolls1[1] = 1+(int)(bb_random.g_Rnd3(6));
						}
						p_F_DoRandomWait();
						if(held1[3] == 0){
							rolls1[2] = 1+(int)(bb_random.g_Rnd3(6));
						}
						p_F_DoRandomWait();
						if(held1[4] == 0){
							rolls1[3] = 1+(int)(bb_random.g_Rnd3(6));
						}
						p_F_DoRandomWait();
						if(held1[5] == 0){
							rolls1[4] = 1+(int)(bb_random.g_Rnd3(6));
						}
						p_F_DoRandomWait();
						if(held1[6] == 0){
							rolls1[5] = 1+(int)(bb_random.g_Rnd3(6));
						}
						// Picks the face whose copies add up to the most points (face times count)
						// and holds exactly those dice. For 3, 3, 5, 1, 3, 6 the threes total 9
						// against 5, 1 and 6, so the three 3s are held. On equal totals the face
						// met first wins because of the strict comparison: 6, 2, 2, 2, 1, 4 gives
						// 6 for both, and only the 6 is held.
						mTmpBest = 0;
						mTmpVal = 0;
						mTmpDice = 0;
						mTmpBestDice = 0;
						i = 0;
						while(i <= 5){
							mTmpDice = rolls1[i];


							mTmpVal = 0;
							j = 0;
							while(j <= 5){
								//find this dices value in all the rolls and add to amount
								if(rolls1[j] == mTmpDice){
									mTmpVal = mTmpVal + rolls1[j];
								}
								j = j + 1;
							}
							if(mTmpVal > mTmpBest){
								mTmpBest = mTmpVal;
								mTmpBestDice = mTmpDice;
							}
							i = i + 1;
						}
						i = 0;
						//hold matching dices
						while(i <= 5){
							if(rolls1[i] == mTmpBestDice){
								held1[i+1] = 1;
							}else{
								held1[i+1] = 0;
							}
							i = i + 1;
						}
						
						
						//cpu rolls
						p_F_DoRandomWait();
						// The second computer set repeats the same reroll and hold choice with
						// rolls2 and held2.
						if(held2[1] == 0){
							rolls2[0] = 1+(int)(bb_random.g_Rnd3(6));
						}
						p_F_DoRandomWait();
						if(held2[2] == 0){
							rolls2[1] = 1+(int)(bb_random.g_Rnd3(6));
						}
						p_F_DoRandomWait();
						if(held2[3] == 0){
							rolls2[2] = 1+(int)(bb_random.g_Rnd3(6));
						}
						p_F_DoRandomWait();
						if(held2[4] == 0){
							rolls2[3] = 1+(int)(bb_random.g_Rnd3(6));
						}
						p_F_DoRandomWait();
						if(held2[5] == 0){
							rolls2[4] = 1+(int)(bb_random.g_Rnd3(6));
						}
						p_F_DoRandomWait();
						if(held2[6] == 0){
							rolls2[5] = 1+(int)(bb_random.g_Rnd3(6));
						}
						mTmpBest = 0;
						mTmpVal = 0;
						mTmpDice = 0;
						mTmpBestDice = 0;
						i = 0;
						while(i <= 5){
							mTmpDice = rolls2[i];


							mTmpVal = 0;
							j = 0;
							while(j <= 5){
								//find this dices value in all the rolls and add to amount
								if(rolls2[j] == mTmpDice){
									mTmpVal = mTmpVal + rolls2[j];
								}
								j = j + 1;
							}
							if(mTmpVal > mTmpBest){
								mTmpBest = mTmpVal;
								mTmpBestDice = mTmpDice;
							}
							i = i + 1;
						}
						i = 0;
						//hold matching dices
						while(i <= 5){
							if(rolls2[i] == mTmpBestDice){
								held2[i+1] = 1;
							}else{
								held2[i+1] = 0;
							}
							i = i + 1;
						}
						//cpu rolls
						p_F_DoRandomWait();
						// The third computer set repeats it with rolls3 and held3.
						if(held3[1] == 0){
							rolls3[0] = 1+(int)(bb_random.g_Rnd3(6));
						}
						p_F_DoRandomWait();
						if(held3[2] == 0){
							rolls3[1] = 1+(int)(bb_random.g_Rnd3(6));
						}
						p_F_DoRandomWait();
						if(held3[3] == 0){
							rolls3[2] = 1+(int)(bb_random.g_Rnd3(6));
						}
						p_F_DoRandomWait();
						if(held3[4] == 0){
							rolls3[3] = 1+(int)(bb_random.g_Rnd3(6));
						}
						p_F_DoRandomWait();
						if(held3[5] == 0){
							rolls3[4] = 1+(int)(bb_random.g_Rnd3(6));
						}
						p_F_DoRandomWait();
						if(held3[6] == 0){
							rolls3[5] = 1+(int)(bb_random.g_Rnd3(6));
						}
						mTmpBest = 0;
						mTmpVal = 0;
						mTmpDice = 0;
						mTmpBestDice = 0;
						i = 0;
						while(i <= 5){
							mTmpDice = rolls3[i];


							mTmpVal = 0;
							j = 0;
							while(j <= 5){
								//find this dices value in all the rolls and add to amount
								if(rolls3[j] == mTmpDice){
									mTmpVal = mTmpVal + rolls3[j];
								}
								j = j + 1;
							}
							if(mTmpVal > mTmpBest){
								mTmpBest = mTmpVal;
								mTmpBestDice = mTmpDice;
							}
							i = i + 1;
						}
						i = 0;
						//hold matching dices
						while(i <= 5){
							if(rolls3[i] == mTmpBestDice){
								held3[i+1] = 1;
							}else{
								held3[i+1] = 0;
							}
							i = i + 1;
						}
						
						// onRoll counts finished rolls. After the third, every die of every player
						// is marked held, so no die rerolls and p_F_PlayTouch treats the next
						// press as move.
						onRoll = onRoll + 1;
						
						if(onRoll == 3){
							i = 1;
							//auto hold for the player
							while(i <= 6){
								held[i] = 1;
								held1[i] = 1;
								held2[i] = 1;
								held3[i] = 1;
								i = i + 1;
							}
						
						}
					}else{
						//roll de dice
						if(held[1] == 0){
							// While rolling, an unheld die shows a new random face whenever its
							// sprite reports a new animation frame; held dice keep theirs because
							// this branch skips them.
							if(gameSprites[1].p_GetNewFrame()){
								gameSprites[1].p_SetFrame((int)bb_random.g_Rnd3(6));
							}
						}
						if(held[2] == 0){
							if(gameSprites[2].p_GetNewFrame()){
								gameSprites[2].p_SetFrame((int)bb_random.g_Rnd3(6));
							}
						}
						if(held[3] == 0){
							if(gameSprites[3].p_GetNewFrame()){
								gameSprites[3].p_SetFrame((int)bb_random.g_Rnd3(6));
							}
						}
						if(held[4] == 0){
							if(gameSprites[4].p_GetNewFrame()){
								gameSprites[4].p_SetFrame((int)bb_random.g_Rnd3(6));
							}
						}
						if(held[5] == 0){
							if(gameSprites[5].p_GetNewFrame()){
								gameSprites[5].p_SetFrame((int)bb_random.g_Rnd3(6));
							}
						}
						if(held[6] == 0){
							if(gameSprites[6].p_GetNewFrame()){
								gameSprites[6].p_SetFrame((int)bb_random.g_Rnd3(6));
							}
						}
					}
				}else if(isMoving){
					// Each frame every lane advances by 0.05 times its speed, so speed 20 moves 1
					// unit a frame and needs 125 frames from x 12 to x 137, while speed 50 needs
					// 50. Lanes are checked in order 7 to 10; the first at or past 137 becomes
					// winnerIs and the break also stops the later lanes from moving that frame.
					isTie = false;
					
					winners[1] = -1;
					winners[2] = -1;
					winners[3] = -1;
					winners[4] = -1;
					j = 0;
					i = onTurn+7;
					for(j = 7;j <= 10; j = j + 1){
						if(gameSprites[j].m_x >= 137){
							winnerIs = j;
							winners[j-6] = 1;
							break;
						}
						
						if(j == 7){
							gameSprites[j].m_x = gameSprites[j].m_x+0.05f*speeds[0];
						}else if(j == 8){
							gameSprites[j].m_x = gameSprites[j].m_x+0.05f*speeds[1];
						}else if(j == 9){
							gameSprites[j].m_x = gameSprites[j].m_x+0.05f*speeds[2];
						}else if(j == 10){
							gameSprites[j].m_x = gameSprites[j].m_x+0.05f*speeds[3];
						}
					}
					// Any other lane whose speed equals the winner's is flagged in winners and
					// makes the race a tie. Equal speeds reach the finish on the same frame, so
					// without this the lane checked first would take the win.
					if(winnerIs > 0){
						for(j = 7;j <= 10; j = j + 1){
							if((speeds[j-7] == speeds[winnerIs-7]) && (j != winnerIs)){
								//TIE
								winners[j-6] = 1;
								isTie = true;
							}
						}
					}
					
					diceTimer = 0;
					// A tie is scored as not a win and moves the tie banner; which lanes tied is
					// kept in winners for the render.
					if(isTie){
						p_F_PlaySound(sndLose);
						mWin = false;
						gameSprites[12].m_xVel = 5;
						gameSprites[12].p_SetPaused(false);
						mGameOver = true;
						
					}else{
						
						// The winning lane is compared with myPlayer, which colour picking sets to
						// 0, so the player wins only when lane 7 wins. The banner is placed at
						// that lane's row.
						if(winnerIs == 7){
							//GAME OVER!
							if(myPlayer == 0){
								p_F_PlaySound(sndWin);
								mWin = true;
							}else{
								p_F_PlaySound(sndLose);
								mWin = false;
							}
							mGameOver = true;
							gameSprites[11].m_x = -160;
							gameSprites[11].m_y = 48;
							gameSprites[11].m_xVel = 5;
							gameSprites[11].p_SetPaused(false);
						}else if(winnerIs == 8){
							//GAME OVER!
							if(myPlayer == 1){
								p_F_PlaySound(sndWin);
								mWin = true;
							}else{
								p_F_PlaySound(sndLose);
								mWin = false;
							}
							mGameOver = true;
							gameSprites[11].m_x = -160;
							gameSprites[11].m_y = 74;
							gameSprites[11].m_xVel = 5;
							gameSprites[11].p_SetPaused(false);
						}else if(winnerIs == 9){
							//GAME OVER!
							if(myPlayer == 2){
								p_F_PlaySound(sndWin);
								mWin = true;
							}else{
								p_F_PlaySound(sndLose);
								mWin = false;
							}
							mGameOver = true;
							gameSprites[11].m_x = -160;
							gameSprites[11].m_y = 101;
							gameSprites[11].m_xVel = 20;
							gameSprites[11].p_SetPaused(false);
						}else if(winnerIs == 10){
							//GAME OVER!
							if(myPlayer == 3){
								p_F_PlaySound(sndWin);
								mWin = true;
							}else{
								p_F_PlaySound(sndLose);
								mWin = false;
							}
							mGameOver = true;
							gameSprites[11].m_x = -160;
							gameSprites[11].m_y = 126;
							gameSprites[11].m_xVel = 20;
							gameSprites[11].p_SetPaused(false);
						}else if(moveTotal >= diceTotal){
							// With no winner, the turn passes to the next of the four lanes,
							// wrapping from 3 back to 0.
							isMoving = false;
							onTurn = onTurn + 1;
							if(onTurn == 4){
								onTurn = 0;
							}
						}
					}
					//record the result
					if(mGameOver){
						// The result is stored only once, on the frame mGameOver becomes true,
						// because later frames run p_GS_GameOver instead. A tie that includes the
						// player's lane (winners[1]) leaves both counts unchanged; a tie without
						// it counts as a loss.
						if(isTie){
							//CHECK IF WE WON: if we did, dont mark anything, if we didnt register a loss
							if(winners[1] == 1){
								//nothing
							}else{
								//mark a loss
								lossCount = lossCount + 1;
								vfile.p_F_SaveVFile("LOSS",String.valueOf(lossCount));
							}
						}else{
							if(mWin){
								//mark a win
								winCount = winCount + 1;
								vfile.p_F_SaveVFile("WINS",String.valueOf(winCount));
							}else{
								//mark a loss
								lossCount = lossCount + 1;
								vfile.p_F_SaveVFile("LOSS",String.valueOf(lossCount));
							}
						}
						
					}
				}

				if(mGameOver){
					p_F_SetGameOver();
				}
			}
		}else{//gameover
			p_GS_GameOver();
		}
		return 0;
	}

	public int p_LaunchBrowser(String url){
		// Used by the menu's link buttons to hand the address to the platform through bb_app.
		bb_app.g_OpenUrl(url);
		return 0;
	}
	
	public int p_F_SaveHighScore(){
		// The stored high score is written only when the current score beats it.
		if(myScore > highScore){
			vfile.p_F_SaveVFile("HIGHSCORE",String.valueOf(myScore));
			highScore = myScore;
		}
		return 0;
	}
	

	/**
	 * Menu input. Link buttons (codes 5, 6, 7) open their address on release, and any other code
	 * starts a fade-out with the code kept in mTouched. When the fade is done the kept code picks
	 * the next screen: 1 starts colour picking on the loading-play screen with no fade-in, 4
	 * options, 2 how to play, 3 credits.
	 */
	public int p_GS_Menu(){
		if(isFading == 0){

			if(bb_input.g_JoyHit(6,0) != 0 || bb_input.g_KeyHit(27) != 0){//joybutton or escape for back button
				bb_std_lang.error("");
			}
    		
			mTouching = false;
	    	p_F_ResetButtons();
			if(bb_input.g_TouchDown(0) != 0){
				mTouching = true;
				
				mx = bb_input.g_TouchX(0);
				my = bb_input.g_TouchY(0);
				mx = mx/bb_.g_SCALE_RATIO_X;
				my = my/bb_.g_SCALE_RATIO_Y;
				mTouched = 0;
				mTouched = p_F_GetButtonTouched((int)(mx),(int)(my));

			}
	    	if(mTouching == false){
	    		if(mTouched != 0){
	    			if(mTouched == 5){
        				p_LaunchBrowser("market://search?q=pub:Example+Games");
                        mTouched = 0;
					}else if(mTouched == 6){
        				p_LaunchBrowser("http://www.games.example/");
                        mTouched = 0;
					}else if(mTouched == 7){
        				p_LaunchBrowser("http://twitter.com/examplegames");
                        mTouched = 0;
					}else{

		    			// isFading 2 requests a fade-out. p_F_RenderFade sets doneFading on the
		    			// next render, the branch below then switches screens and sets isFading 1,
		    			// and the next finished fade sets it back to 0.
		    			isFading = 2;
		    			doneFading = false;
						p_F_SaveHighScore();
					}
					
				}
	    	}
		}else{//end if isFading
			if(doneFading){

				if(isFading == 1){
					doneFading = false;
			    	mHideBG = false;
			    	mFadeBG = false;
					isFading = 0;
					
				}else if(isFading == 2){
	    			loaded = false;
	    			needLoad = false;
	
					adt = 0;
					onFade = 0;
					isFading = 1;
	    			doneFading = false;
					// Play Now skips the fade-in by setting isFading 0 directly; p_GS_Loading_Play
					// counts adt up from the 0 set just above.
					if(mTouched == 1){
						pickingColor = true;
						isFading = 0;
						onFade = 1;
						
						p_F_SetGameState(6);//loading play
					}else if(mTouched == 4){
						
						p_F_SetGameState(3);//options
						
					}else if(mTouched == 2){
						p_F_SetGameState(5);//how to play

					}else if(mTouched == 3){
						p_F_SetGameState(4);//credits

					}
					

					mTouched=0;
				}
			}
		}
		return 0;
	}

    /**
     * Options input. While the slider is held the finger's x sets the volume live, and on release
     * it is rounded to thousandths and saved. Otherwise taps toggle sound or music (saved at
     * once), open the erase dialog, confirm or cancel it, or with code 13 fade back to the menu.
     */
    public int p_GS_Options(){
		if(isFading == 0){
			if(bb_input.g_JoyHit(6,0) != 0 || bb_input.g_KeyHit(27) != 0){//joybutton or escape for back button
	    		// Back closes an open dialog as a no; with no dialog it leaves the screen.
	    		if(showingDialog == 1){
	    			//cancel the dialog
	    			mTouched = 12;
	    		}else{
    				mTouched = 13;//go back
	    		}
			}
			
			mTouching = false;
	    	p_F_ResetButtons();

			if(bb_input.g_TouchDown(0) != 0){
				mTouching = true;
				mx = bb_input.g_TouchX(0);
				my = bb_input.g_TouchY(0);
				mx = mx/bb_.g_SCALE_RATIO_X;
				my = my/bb_.g_SCALE_RATIO_Y;
				mTouched = 0;
	    		if(mSlidingVolume){
	    			//slide volume
	    			volumeSetting = (mx - volBarPadding - 8.0f) / volBarWidth;
	    			if(volumeSetting < 0){
	    				volumeSetting = 0;
	    			}else if(volumeSetting > 1.0){
	    				volumeSetting = 1;
	    			}
	    			bb_audio.g_SetMusicVolume(volumeSetting);

	    		}else{
	    			// The handle is grabbed only when the touch is inside the slider's vertical
	    			// band and within its 16-unit span; at volume 0.5 with the default padding and
	    			// width that span is x 72 to 88.
	    			if((my >= volBarY1) && (my <= volBarY2)
						&& (mx >= (int)(volumeSetting*volBarWidth + volBarPadding)) && (mx <= (int)(volumeSetting*volBarWidth + volBarPadding + 16.0f))){
	    				//click volume slider
		    			mSlidingVolume = true;
	    				
	    			}else{
						mTouched = p_F_GetButtonTouched((int)(mx),(int)(my));
	    			}
				}
			}
	    	if(mSlidingVolume && !mTouching){
	    		// Saving whole thousandths keeps saving and loading symmetric: 0.5 is saved as 500
	    		// and p_F_LoadOptions multiplies by 0.001 to get 0.5 back.
	    		int tmpVol = ((int)(volumeSetting * 1000));
	    		volumeSetting = tmpVol * 0.001f;
	    		vfile.p_F_SaveVFile("VOLUME",String.valueOf(tmpVol));
	    		mSlidingVolume = false;
	    	}else if(mTouching == false){
	    		if(mTouched != 0){

					if(mTouched == 13){
		    			isFading = 2;
		    			doneFading = false;

		    		}else if(mTouched == 9){
		    			//sound toggle
		    			if(soundSetting == 1){
		    				soundSetting = 0;
		    			}else{
		    				soundSetting = 1;
		    			}
		    			vfile.p_F_SaveVFile("SOUND",String.valueOf(soundSetting));
		    			mTouched = 0;
	
	    			}else if(mTouched == 10){
	    				//music toggle
		    			if(musicSetting == 1){
		    				musicSetting = 0;
		    			}else{
		    				musicSetting = 1;
		    			}
		    			vfile.p_F_SaveVFile("MUSIC",String.valueOf(musicSetting));
		    			mTouched = 0;
	    			}else if(mTouched == 14){
	    				//delete all playerData
	    				showingDialog = 1;
		    			mTouched = 0;
	    			}else if(mTouched == 11){
	    				//yes, delete all playerData
	        			vfile.p_F_EmptyVFile();
	        			winCount = 0;
	        			lossCount = 0;
	    				showingDialog = 0;
		    			mTouched = 0;
	    			}else if(mTouched == 12){
	    				//cancel the erase stuff
	    				showingDialog = 0;
		    			mTouched = 0;
	    			}
	    		}
	    	}
			
		}else{//end if isFading
			if(doneFading){

				if(isFading == 1){
					doneFading = false;
					isFading = 0;
				}else if(isFading == 2){
	    			loaded = false;
	    			needLoad = false;
	
					adt = 0;
					onFade = 0;
					isFading = 1;
	    			doneFading = false;
					if(mTouched == 13){
						// Restores the normal font, since p_F_RenderDialogBox may have left
						// fontBlack set.
						bb_graphics.g_SetFont(fontShadow,32);
						p_F_SetGameState(2);//menu
					}
					mTouched=0;
				}
			}
		}
		return 0;
	}
	
    /**
     * Any non-zero code on release, from the back button or the back input (8), starts a fade-out;
     * when the fade is done only code 8 leads to the menu.
     */
    public int p_GS_HowToPlay(){
		if(isFading == 0){
			if(bb_input.g_JoyHit(6,0) != 0 || bb_input.g_KeyHit(27) != 0){//joybutton or escape for back button
				mTouched = 8;
			}

			mTouching = false;
	    	p_F_ResetButtons();
			if(bb_input.g_TouchDown(0) != 0){
				mTouching = true;
				mx = bb_input.g_TouchX(0);
				my = bb_input.g_TouchY(0);
				mx = mx/bb_.g_SCALE_RATIO_X;
				my = my/bb_.g_SCALE_RATIO_Y;
				mTouched = 0;

				mTouched = p_F_GetButtonTouched((int)(mx),(int)(my));

			}
	    	if(mTouching == false){
	    		if(mTouched != 0){
	    			isFading = 2;
	    			doneFading = false;
				}
	    	}
		}else{//end if isFading
			if(doneFading){

				if(isFading == 1){
					doneFading = false;
					isFading = 0;
				}else if(isFading == 2){
	    			loaded = false;
	    			needLoad = false;
					adt = 0;
					onFade = 0;
					isFading = 1;
	    			doneFading = false;
					if(mTouched == 8){
						p_F_SetGameState(2);//menu
					}
					mTouched = 0;
				}
			}
		}
		return 0;
	}

    /**
     * Same flow as p_GS_HowToPlay, for the credits screen and its back button.
     */
    public int p_GS_Credits(){
		if(isFading == 0){
			if(bb_input.g_JoyHit(6,0) != 0 || bb_input.g_KeyHit(27) != 0){//joybutton or escape for back button
				mTouched = 8;
			}
			mTouching = false;
	    	p_F_ResetButtons();
			if(bb_input.g_TouchDown(0) != 0){
				mTouching = true;
				mx = bb_input.g_TouchX(0);
				my = bb_input.g_TouchY(0);
				mx = mx/bb_.g_SCALE_RATIO_X;
				my = my/bb_.g_SCALE_RATIO_Y;
				mTouched = 0;

				mTouched = p_F_GetButtonTouched((int)(mx),(int)(my));

			}
	    	if(mTouching == false){
	    		if(mTouched != 0){
	    			isFading = 2;
	    			doneFading = false;
				}
	    	}
		}else{//end if isFading
			if(doneFading){

				if(isFading == 1){
					doneFading = false;
					isFading = 0;
				}else if(isFading == 2){
	    			loaded = false;
	    			needLoad = false;
					adt = 0;
					onFade = 0;
					isFading = 1;
	    			doneFading = false;
					if(mTouched == 8){
						p_F_SetGameState(2);//menu
					}
					mTouched = 0;
				}
			}
		}
		
		return 0;
	}

	public int p_F_LoadHighScore(){
		// Integer.parseInt throws NumberFormatException if the stored text is not an integer after
		// trimming.
		highScore = Integer.parseInt(vfile.p_F_LoadVFile("HIGHSCORE","0").trim());
		return 0;
	}
	
	/**
	 * Paused input handles the slider, sound and music exactly as the options screen does. Quit
	 * opens a yes/no dialog; yes fades to the menu, and resume (code 1, from the play button or
	 * the back input) restarts music and returns to play without a fade.
	 */
	public int p_GS_Paused(){
		if(isFading == 0){
			if(bb_input.g_JoyHit(6,0) != 0 || bb_input.g_KeyHit(27) != 0){//joybutton or escape for back button
	    		if(showingDialog == 1){
	    			//cancel the dialog
	    			mTouched = 12;
	    		}else{
	    			mTouched = 1;//resume
	    		}
			}
	    	mTouching = false;
	    	p_F_ResetButtons();
			if(bb_input.g_TouchDown(0) != 0){
				mTouching = true;
				mx = bb_input.g_TouchX(0);
				my = bb_input.g_TouchY(0);
				mx = mx/bb_.g_SCALE_RATIO_X;
				my = my/bb_.g_SCALE_RATIO_Y;
				mTouched = 0;
	    		if(mSlidingVolume){
	    			//slide volume
	    			volumeSetting = (mx - volBarPadding - 8.0f) / volBarWidth;
	    			if(volumeSetting < 0){
	    				volumeSetting = 0;
	    			}else if(volumeSetting > 1.0){
	    				volumeSetting = 1;
	    			}
	    			bb_audio.g_SetMusicVolume(volumeSetting);

	    		}else{
	    			if((my >= volBarY1) && (my <= volBarY2)
								&& (mx >= (int)(volumeSetting*volBarWidth + volBarPadding)) && (mx <= (int)(volumeSetting*volBarWidth + volBarPadding + 16.0f))){
	    				//click volume slider
		    			mSlidingVolume = true;
	    				
	    			}else{
						mTouched = p_F_GetButtonTouched((int)(mx),(int)(my));
	    			}
				}
			}
	    	if(mSlidingVolume && !mTouching){
	    		int tmpVol = ((int)(volumeSetting * 1000));
	    		volumeSetting = tmpVol * 0.001f;
	    		vfile.p_F_SaveVFile("VOLUME",String.valueOf(tmpVol));
	    		mSlidingVolume = false;
	    	}else if(mTouching == false){
	    		if(mTouched != 0){
	    			if(mTouched == 13){
	    				//quit pressed, ask first
			    		showingDialog = 1;
	    				mTouched = 0;
	    			}else if(mTouched == 11){
	    				//yes, quit to the menu
	    				isFading = 2;
	    				doneFading = false;
	    				// Reloads the stored high score; mTouched is then forced to 13 so the fade
	    				// branch picks the menu.
	    				p_F_LoadHighScore();
	    				mTouched = 13;//go back to the menu since we just ended the game
	    			}else if(mTouched == 12){
	    				//no
	    				bb_graphics.g_SetFont(fontShadow,32);
			    		// Closing the dialog restores the shadow font that p_F_RenderDialogBox
			    		// replaced with fontBlack.
			    		showingDialog = 0;
	    				mTouched = 0;
		    		}else if(mTouched == 9){
		    			//sound toggle
		    			if(soundSetting == 1){
		    				soundSetting = 0;
		    			}else{
		    				soundSetting = 1;
		    			}
		    			vfile.p_F_SaveVFile("SOUND",String.valueOf(soundSetting));
		    			mTouched = 0;
	
	    			}else if(mTouched == 10){
	    				//music toggle
		    			if(musicSetting == 1){
		    				musicSetting = 0;
		    			}else{
		    				musicSetting = 1;
		    			}
		    			vfile.p_F_SaveVFile("MUSIC",String.valueOf(musicSetting));
		    			mTouched = 0;
	    			}else if(mTouched == 1){
	    				//resume the game
	    				p_F_StartTheMusic();
	    				mHideBG = true;
		    			mTouched = 0;
		    			p_F_SetGameState(7);//in game
	    			}
	    		}
	    	}
			
		}else{//end if isFading
			if(doneFading){

				if(isFading == 1){
					doneFading = false;
					isFading = 0;
				}else if(isFading == 2){
	    			loaded = false;
	    			needLoad = false;
					adt = 0;
					onFade = 0;
					isFading = 1;
	    			doneFading = false;
	    			// Music stops when leaving for the menu so it does not carry over from the
	    			// game.
	    			bb_audio.g_StopMusic();
					if(mTouched == 13){
						showingDialog = 0;
						bb_graphics.g_SetFont(fontShadow,32);
						p_F_SetGameState(2);//menu
					}
		    		mTouched = 0;
				}
			}
		}
		
		return 0;
	}

	public int p_F_LoadOptions(){
		// The volume is stored in thousandths, defaulting to 500, which gives 0.5.
		volumeSetting = Float.parseFloat(vfile.p_F_LoadVFile("VOLUME","500").trim()) * 0.001f;
		return 0;
	}
	
	
	public int p_F_LoadInGameVars(){
		return 0;
	}
	
		
	/**
	 * Two-phase start. The first update after p_GS_Render_Loading has drawn the loading image
	 * builds every atlas region, button, sprite and sound and reads the saved settings, once,
	 * guarded by loaded. Then delta accumulates in adt until it passes 90, when a fade-out starts;
	 * once it is done the menu opens with a fade-in.
	 */
	public int p_GS_Loading(){
		if(isFading == 0){
        
//--- load it all here
			if(needLoad){
				if(loaded==false){
					// vfile must exist before the settings and counts are read below; every later
					// load and save goes through it.
					vfile = new c_VirtualFile().m_new();
					screenBGImage = screenAtlas.p_GrabImage(649,1,160,240,1,1);
					screenMenuImage = screenAtlas.p_GrabImage(1,1,160,240,1,1);

					buttonMenuPlayNowImage = screenAtlas.p_GrabImage(170,50,146,40,1,c_Image.m_DefaultFlags);
					buttonMenuHowToPlayImage = screenAtlas.p_GrabImage(170,127,70,28,1,c_Image.m_DefaultFlags);
					buttonMenuOptionsImage = screenAtlas.p_GrabImage(246,127,70,28,1,c_Image.m_DefaultFlags);
					buttonMenuCreditsImage = screenAtlas.p_GrabImage(170,163,70,28,1,c_Image.m_DefaultFlags);
					buttonMenuMoreGamesImage = screenAtlas.p_GrabImage(246,163,70,28,1,c_Image.m_DefaultFlags);
					buttonMenuWWWLinkImage = screenAtlas.p_GrabImage(250,203,30,16,1,c_Image.m_DefaultFlags);
					buttonMenuTwitterLinkImage = screenAtlas.p_GrabImage(286,203,30,16,1,c_Image.m_DefaultFlags);

					buttonMenuPlayNow = new c_Button().m_new(7,49,146,40,1,true);
					buttonMenuHowToPlay = new c_Button().m_new(7,126,70,28,2,true);
					buttonMenuOptions = new c_Button().m_new(83,126,70,28,4,true);
					buttonMenuCredits = new c_Button().m_new(7,162,70,28,3,true);
					buttonMenuMoreGames = new c_Button().m_new(83,162,70,28,5,true);
					buttonMenuWWWLink = new c_Button().m_new(87,202,30,16,6,false);
					buttonMenuTwitterLink = new c_Button().m_new(123,202,30,16,7,false);

					screenHowToPlayImage = screenAtlas.p_GrabImage(1,243,160,240,1,1);
					buttonHowToPlayGoBackImage = screenAtlas.p_GrabImage(208,418,70,28,1,c_Image.m_DefaultFlags);
					buttonHowToPlayGoBack = new c_Button().m_new(45,175,70,28,8,true);

					screenCreditsImage = screenAtlas.p_GrabImage(1,485,160,240,1,1);
					buttonCreditsGoBackImage = screenAtlas.p_GrabImage(208,660,70,28,1,c_Image.m_DefaultFlags);
					buttonCreditsGoBack = new c_Button().m_new(45,175,70,28,8,true);

					screenOptionsImage = screenAtlas.p_GrabImage(325,1,160,240,1,1);
					buttonOptionsDoneImage = screenAtlas.p_GrabImage(533,176,70,28,1,c_Image.m_DefaultFlags);
					buttonOptionsDone = new c_Button().m_new(45,175,70,28,13,true);
					buttonOptionsMusicImage = screenAtlas.p_GrabImage(536,73,30,30,1,c_Image.m_DefaultFlags);
					buttonOptionsSoundImage = screenAtlas.p_GrabImage(571,73,30,30,1,c_Image.m_DefaultFlags);
					buttonOptionsEraseImage = screenAtlas.p_GrabImage(519,142,100,28,1,c_Image.m_DefaultFlags);
					buttonOptionsSlider = screenAtlas.p_GrabImage(558,120,16,12,1,c_Image.m_DefaultFlags);	
					buttonOptionsSound = new c_Button().m_new(83,72,30,30,9,false);
					buttonOptionsMusic = new c_Button().m_new(48,72,30,30,10,false);
					buttonOptionsErase = new c_Button().m_new(31,141,100,28,14,true);

					screenPausedImage = screenAtlas.p_GrabImage(325,243,160,240,1,1);
					buttonPausedPlayImage = screenAtlas.p_GrabImage(518,383,100,28,1,c_Image.m_DefaultFlags);
					buttonPausedPlay = new c_Button().m_new(31,140,100,28,14,true);
					buttonPausedDoneImage = screenAtlas.p_GrabImage(533,418,70,28,1,c_Image.m_DefaultFlags);
					buttonPausedDone = new c_Button().m_new(46,175,70,28,13,true);
					
					screenGameOverImage = screenAtlas.p_GrabImage(325,485,160,240,1,1);
					buttonGameOverPlayAgainImage = screenAtlas.p_GrabImage(492,613,150,28,1,c_Image.m_DefaultFlags);
					buttonGameOverPlayAgain = new c_Button().m_new(5,128,150,28,14,true);
					buttonGameOverQuitImage = screenAtlas.p_GrabImage(532,660,70,28,1,c_Image.m_DefaultFlags);
					buttonGameOverQuit = new c_Button().m_new(46,175,70,28,13,true);

					popupMsgBox = screenAtlas.p_GrabImage(35,727,138,68,1,c_Image.m_DefaultFlags);
					
					popupButtonYes = screenAtlas.p_GrabImage(35,796,66,25,1,c_Image.m_DefaultFlags);
					popupButtonNo = screenAtlas.p_GrabImage(107,796,66,25,1,c_Image.m_DefaultFlags);
					popupButtonPrev = screenAtlas.p_GrabImage(35,825,66,25,1,c_Image.m_DefaultFlags);
					popupButtonNext = screenAtlas.p_GrabImage(107,825,66,25,1,c_Image.m_DefaultFlags);
					popupButtonShadow = screenAtlas.p_GrabImage(181,821,66,2,1,c_Image.m_DefaultFlags);
					popupButtonMsgBox = new c_Button().m_new(11,58,138,65,0,false);
					popupButtonYesButton = new c_Button().m_new(11,127,66,25,11,true);
					popupButtonNoButton = new c_Button().m_new(83,127,66,25,12,true);
					popupButtonPrevButton = new c_Button().m_new(11,127,66,25,26,true);
					popupButtonNextButton = new c_Button().m_new(83,127,66,25,27,true);

					lockPickWorld = screenAtlas.p_GrabImage(3,783,14,14,1,c_Image.m_DefaultFlags);
							
					fadeBlockImage = screenAtlas.p_GrabImage(1,727,32,48,1,c_Image.m_DefaultFlags);//dims the screen behind dialogs

					screenLoadingLevelImage = screenAtlas.p_GrabImage(649,243,160,240,1,1);//loading screen before a game

					//in game
					
					gameAtlas = bb_graphics.g_LoadImage(("ingame_portrait_1.png"),1,c_Image.m_DefaultFlags);
						
					gameFadeOverImage = gameAtlas.p_GrabImage(0,0,162,242,1,1);
					gameBGImage = gameAtlas.p_GrabImage(162,0,162,242,1,1);

					// gameSprites slots: 1 to 6 are the dice, 7 to 10 the four lane tokens at y
					// 63, 88, 115 and 143, 11 the winner banner and 12 the tie banner. Slot 0
					// stays null, and every loop over sprites starts at 1.
					gameSprites = new c_Sprite[13];
					gameSprites[7] = new c_Sprite().m_new(gameAtlas.p_GrabImage(319,255,18,18,3,1), 2,0,7,0, 12,63,0,0,0,1,1,true);
					
					gameSprites[8] = new c_Sprite().m_new(gameAtlas.p_GrabImage(319,287,18,18,3,1), 2,0,7,0, 12,88,0,0,0,1,1,true);
					
					gameSprites[9] = new c_Sprite().m_new(gameAtlas.p_GrabImage(319,319,18,18,3,1), 2,0,7,0, 12,115,0,0,0,1,1,true);
					
					gameSprites[10] = new c_Sprite().m_new(gameAtlas.p_GrabImage(319,351,18,18,3,1), 2,0,7,0, 12,143,0,0,0,1,1,true);
	
					// All six dice share one six-frame strip, and a face's frame index is its
					// value minus 1.
					gameSprites[1] = new c_Sprite().m_new(gameAtlas.p_GrabImage(73,337,26,26,6,1), 6,0,3,0, 21,216,0,0,0,1,1,true);
					
					gameSprites[2] = new c_Sprite().m_new(gameAtlas.p_GrabImage(73,337,26,26,6,1), 6,0,3,0, 51,216,0,0,0,1,1,true);
					
					gameSprites[3] = new c_Sprite().m_new(gameAtlas.p_GrabImage(73,337,26,26,6,1), 6,0,3,0, 21,216,0,0,0,1,1,true);
	
					gameSprites[4] = new c_Sprite().m_new(gameAtlas.p_GrabImage(73,337,26,26,6,1), 6,0,3,0, 51,216,0,0,0,1,1,true);
	
					gameSprites[5] = new c_Sprite().m_new(gameAtlas.p_GrabImage(73,337,26,26,6,1), 6,0,3,0, 21,216,0,0,0,1,1,true);
	
					gameSprites[6] = new c_Sprite().m_new(gameAtlas.p_GrabImage(73,337,26,26,6,1), 6,0,3,0, 51,216,0,0,0,1,1,true);
					
					gameSprites[11] = new c_Sprite().m_new(gameAtlas.p_GrabImage(78,400,154,40,1,c_Image.m_DefaultFlags), 1,0,0,0, -160,0,0,0,0,1,1,true);
					
					gameSprites[12] = new c_Sprite().m_new(gameAtlas.p_GrabImage(78,455,154,40,1,c_Image.m_DefaultFlags), 1,0,0,0, -160,0,0,0,0,1,1,true);
					

					// Dice stay paused until a roll unpauses the unheld ones, and banners stay
					// paused until the race ends.
					gameSprites[1].p_SetPaused(true);
					gameSprites[2].p_SetPaused(true);
					gameSprites[3].p_SetPaused(true);
					gameSprites[4].p_SetPaused(true);
					gameSprites[5].p_SetPaused(true);
					gameSprites[6].p_SetPaused(true);
					gameSprites[11].p_SetPaused(true);
					gameSprites[12].p_SetPaused(true);
					
					gameSprites[1].p_SetFrame((int)bb_random.g_Rnd3(5));
					gameSprites[2].p_SetFrame((int)bb_random.g_Rnd3(5));
					gameSprites[3].p_SetFrame((int)bb_random.g_Rnd3(5));
					gameSprites[4].p_SetFrame((int)bb_random.g_Rnd3(5));
					gameSprites[5].p_SetFrame((int)bb_random.g_Rnd3(5));
					gameSprites[6].p_SetFrame((int)bb_random.g_Rnd3(5));

					diceTmp1 = gameSprites[1].m_onFrame;
					diceTmp2 = gameSprites[2].m_onFrame;
					diceTmp3 = gameSprites[3].m_onFrame;
					diceTmp4 = gameSprites[4].m_onFrame;
					diceTmp5 = gameSprites[5].m_onFrame;
					diceTmp6 = gameSprites[6].m_onFrame;
					
					
					
					screenPickColorImage = gameAtlas.p_GrabImage(325,1,160,240,1,1);

					buttonPickColorRedImage = gameAtlas.p_GrabImage(535,88,42,42,1,c_Image.m_DefaultFlags);
					buttonPickColorBlueImage = gameAtlas.p_GrabImage(583,88,42,42,1,c_Image.m_DefaultFlags);
					buttonPickColorYellowImage = gameAtlas.p_GrabImage(535,136,42,42,1,c_Image.m_DefaultFlags);
					buttonPickColorGreenImage = gameAtlas.p_GrabImage(583,136,42,42,1,c_Image.m_DefaultFlags);

					buttonPickColorRed = new c_Button().m_new(35,87,42,42,29,true);
					buttonPickColorBlue = new c_Button().m_new(83,87,42,42,30,true);
					buttonPickColorYellow = new c_Button().m_new(35,135,42,42,31,true);
					buttonPickColorGreen = new c_Button().m_new(83,135,42,42,32,true);

					// Roll images and buttons are indexed by onRoll: slots 0 to 3 for the three
					// rolls and the move, slot 4 while the race runs and slot 5 at game over.
					buttonRollImage[0] = gameAtlas.p_GrabImage(80,256,78,24,1,c_Image.m_DefaultFlags);
					buttonRollImage[1] = gameAtlas.p_GrabImage(80,282,78,24,1,c_Image.m_DefaultFlags);
					buttonRollImage[2] = gameAtlas.p_GrabImage(80,308,78,24,1,c_Image.m_DefaultFlags);
					buttonRollImage[4] = gameAtlas.p_GrabImage(160,288,78,24,1,c_Image.m_DefaultFlags);
					buttonRollImage[3] = gameAtlas.p_GrabImage(80,544,78,24,1,c_Image.m_DefaultFlags);
					buttonRollImage[5] = gameAtlas.p_GrabImage(80,584,78,24,1,c_Image.m_DefaultFlags);
					
					// The fifth arguments, 28 for slots 0 to 3, 0 for slot 4 and 1 for slot 5, are
					// the same codes p_F_PlayTouch acts on for roll or move and p_GS_GameOver for
					// play again.
					buttonRollButton[0] = new c_Button().m_new(41, 204,78,24,28,true);
					buttonRollButton[1] = new c_Button().m_new(41, 204,78,24,28,true);
					buttonRollButton[2] = new c_Button().m_new(41, 204,78,24,28,true);
					buttonRollButton[4] = new c_Button().m_new(41, 204,78,24,0,false);
					buttonRollButton[3] = new c_Button().m_new(41, 204,78,24,28,true);
					buttonRollButton[5] = new c_Button().m_new(41, 204,78,24,1,true);
					
					goldBlockImage = gameAtlas.p_GrabImage(258,256,26,26,1,1);
					redBlockImage = gameAtlas.p_GrabImage(258,290,26,26,1,1);
					
					// Integer.parseInt throws NumberFormatException if a stored count or flag is
					// not integer text; values are trimmed first.
					winCount = Integer.parseInt(vfile.p_F_LoadVFile("WINS","0").trim());
					lossCount = Integer.parseInt(vfile.p_F_LoadVFile("LOSS","0").trim());
					soundSetting = Integer.parseInt(vfile.p_F_LoadVFile("SOUND","1").trim());
					musicSetting = Integer.parseInt(vfile.p_F_LoadVFile("MUSIC","1").trim());
					volumeSetting = Float.parseFloat(vfile.p_F_LoadVFile("VOLUME","500").trim()) * 0.001f;
					
					sndLose = bb_audio.g_LoadSound("lose.wav");
					sndWin = bb_audio.g_LoadSound("win.wav");
					
					loaded = true;
					mHideBG = true;
			    	mFadeBG = false;
					vfile.p_F_CheckVFile();
					p_F_LoadOptions();
					p_F_LoadHighScore();
					p_F_LoadInGameVars();
					adt = 0;
					
				}
				
				// adt counts up after the load, so the loading image stays on screen until it
				// passes 90.
				adt = adt + delta;

				if(adt > 90){
	    			isFading = 2;
	    			doneFading = false;
					onFade = 1;
				}
			}
		}else{//if fading

			// When the fade-out is done the menu opens with isFading 1, so the next finished fade
			// clears the fade there.
			if(doneFading){
				onFade = 0;
    			loaded = false;
    			needLoad = false;
				adt = 0;
				mHideBG = true;
		    	mFadeBG = true;
				isFading = 1;
    			doneFading = false;
				p_F_SetGameState(2);//menu
			}
		}
		return 0;
	}
	

    /**
     * Shows the pre-game screen until adt, reset to 0 by the menu, passes 30 in dtd; then the race
     * is reset and play begins with colour picking already set by the menu.
     */
    public int p_GS_Loading_Play(){
		if(isFading == 0){
			
			adt = adt + dtd;
			if(adt > 30){
				//switch the game state

				doneFading = true;
				isFading = 0;
				p_F_ResetVars();
				
				p_F_SetGameState(7);//in game
			}
		}
		
	return 0;
	}

	@Override
	public int p_OnUpdate(){
		// Time is updated first so every screen sees this frame's delta and dtd.
		p_F_UpdateTime();
		if(gameState == 7){//in game
			p_GS_Play();
			
		}else if(gameState == 2){//menu
			p_GS_Menu();
				
		}else if(gameState == 3){//options
			p_GS_Options();
	
		}else if(gameState == 5){//how to play
			p_GS_HowToPlay();
	
		}else if(gameState == 4){//credits
			p_GS_Credits();
			
		}else if(gameState == 9){//paused
			p_GS_Paused();
			
		}else if(gameState == 1){//loading
			p_GS_Loading();
	
		}else if(gameState == 6){//loading play
			p_GS_Loading_Play();
			
		}
	return 0;	
	}
	
	
	/**
	 * Marks any requested fade as finished on every render. The update methods wait for doneFading
	 * before switching screens, so a screen change finishes one render after it is requested.
	 */
	public int p_F_RenderFade(){
		doneFading = true;
		onFade = 1;
		return 0;
	}
		

	/**
	 * Draws play from back to front: background, game-over numbers and banners, lane tokens, hold
	 * highlights, dice, the roll button for the current onRoll, the win and loss line, and the
	 * colour picker on top while one is being chosen.
	 */
	public int p_GS_Render_Play(){

		bb_graphics.g_DrawImage2(gameBGImage,80,120,0,1,1,0);
		
		// At game over each lane shows its speed beside its token; a speed of 50 in the player's
		// lane prints WIN.
		if(mGameOver){
			i = 0;
			while(i <= 3){
				if((i == 0) && (speeds[i] == 50)){
					bb_graphics.g_DrawTextNormal("WIN",12,gameSprites[i+7].p_GetY(), 0.5f,0.5f);
				}else{
					bb_graphics.g_DrawTextNormal(String.valueOf(speeds[i]),12,gameSprites[i+7].p_GetY(), 0.5f,0.5f);
				}
				i = i + 1;
			}
			
			// For a tie the tie banner is drawn once per tied lane at that lane's row, using the
			// one sprite's x.
			if(isTie){
				i = 0;

				while(i <= 3){
					bb_graphics.g_DrawTextNormal(String.valueOf(speeds[i]),12,gameSprites[i+7].p_GetY(), 0.5f,0.5f);
					i = i + 1;
				}
				if(winners[1] == 1){
					gameSprites[12].p_Draw(   true,   gameSprites[12].p_GetX()  ,       48    ,                    -1);
				}
				if(winners[2] == 1){
					gameSprites[12].p_Draw(   true,   gameSprites[12].p_GetX()  ,       74    ,                    -1);
				}
				if(winners[3] == 1){
					gameSprites[12].p_Draw(   true,   gameSprites[12].p_GetX()  ,       101    ,                    -1);
				}
				if(winners[4] == 1){
					gameSprites[12].p_Draw(   true,   gameSprites[12].p_GetX()  ,       126    ,                    -1);
				}
			}else{
				gameSprites[11].p_Draw(false,0,0,-1);
			}
		}
		
		//your token in the first lane
		gameSprites[myColor].p_Draw(true, gameSprites[7].p_GetX(), gameSprites[7].p_GetY(), -1);
		
		// The chosen colour is drawn in the top lane and the other colours fill the remaining
		// lanes in red, blue, yellow, green order. Picking yellow (9) draws yellow at lane 7's
		// spot, red at lane 8's, blue at lane 9's and green at its own, so positions follow lanes
		// rather than colours.
		if(myColor == 7){//you picked red
			gameSprites[8].p_Draw(false, 0,0, -1);
			gameSprites[9].p_Draw(false, 0,0, -1);
			gameSprites[10].p_Draw(false, 0,0, -1);
		}else if(myColor == 8){//you picked blue
			gameSprites[7].p_Draw(true, gameSprites[8].p_GetX(), gameSprites[8].p_GetY(), -1);
			gameSprites[9].p_Draw(false, 0,0, -1);
			gameSprites[10].p_Draw(false, 0,0, -1);
		}else if(myColor == 9){//you picked yellow
			gameSprites[7].p_Draw(true, gameSprites[8].p_GetX(), gameSprites[8].p_GetY(), -1);
			gameSprites[8].p_Draw(true, gameSprites[9].p_GetX(), gameSprites[9].p_GetY(), -1);
			gameSprites[10].p_Draw(false, 0,0, -1);
		}else if(myColor == 10){//you picked green
			gameSprites[7].p_Draw(true, gameSprites[8].p_GetX(), gameSprites[8].p_GetY(), -1);
			gameSprites[8].p_Draw(true, gameSprites[9].p_GetX(), gameSprites[9].p_GetY(), -1);
			gameSprites[9].p_Draw(true, gameSprites[10].p_GetX(), gameSprites[10].p_GetY(), -1);
		}
		
		// A gold block marks each held die, centred on its box (box left edge + 12), and is drawn
		// before the dice so it sits behind them.
		if(held[1] == 1){
			bb_graphics.g_DrawImage2(this.goldBlockImage,3+12,166+12,0,1,1,0);
		}
		if(held[2] == 1){
			bb_graphics.g_DrawImage2(this.goldBlockImage,29+12,166+12,0,1,1,0);
		}
		if(held[3] == 1){
			bb_graphics.g_DrawImage2(this.goldBlockImage,55+12,166+12,0,1,1,0);
		}
		if(held[4] == 1){
			bb_graphics.g_DrawImage2(this.goldBlockImage,81+12,166+12,0,1,1,0);
		}
		if(held[5] == 1){
			bb_graphics.g_DrawImage2(this.goldBlockImage,107+12,166+12,0,1,1,0);
		}
		if(held[6] == 1){
			bb_graphics.g_DrawImage2(this.goldBlockImage,133+12,166+12,0,1,1,0);
		}
		
		
//		 ****** DICE ******
		//draw animation
		if((onRoll < 3) && (diceRolling == 1)){
			gameSprites[1].p_Draw(true, (3+12),166+12,-1);
			gameSprites[2].p_Draw(true, (29+12),166+12,-1);
			gameSprites[3].p_Draw(true, (55+12),166+12,-1);
			gameSprites[4].p_Draw(true, (81+12),166+12,-1);
			gameSprites[5].p_Draw(true, (107+12),166+12,-1);
			gameSprites[6].p_Draw(true, (133+12),166+12,-1);
		}
		
		// The roll button image and position follow onRoll, so the button changes as the stages
		// advance from 0 to 5.
		bb_graphics.g_DrawImage2(this.buttonRollImage[this.onRoll],this.buttonRollButton[this.onRoll].p_GetX(),this.buttonRollButton[this.onRoll].p_GetY(), 0,1,1,0);
		//draw scores
		bb_graphics.g_DrawTextNormal("W:"+String.valueOf(winCount)+"  L:"+String.valueOf(lossCount),5, 29, 0.f,0.f);
		bb_graphics.g_DrawTextNormal("YOU:",102, 29, 0.f,0.f);
		gameSprites[myColor].p_Draw(true, 133,  30,     0);
		
		//draw static
		if((diceRolling == 0) && (onRoll > 0)){//because they aren't even drawn at rolled = 0
			// After a roll, each die is drawn with the fixed frame for its stored face (face minus
			// 1).
			gameSprites[1].p_Draw(true, (3+12),166+12,rolls[0]-1);
			gameSprites[2].p_Draw(true, (29+12),166+12,rolls[1]-1);
			gameSprites[3].p_Draw(true, (55+12),166+12,rolls[2]-1);
			gameSprites[4].p_Draw(true, (81+12),166+12,rolls[3]-1);
			gameSprites[5].p_Draw(true, (107+12),166+12,rolls[4]-1);
			gameSprites[6].p_Draw(true, (133+12),166+12,rolls[5]-1);
			
			
		}
	
		
		//picking color level
		if(pickingColor){
			//bg and title bar
			bb_graphics.g_DrawImage2(screenPickColorImage, 80, 120, 0, 1, 1, 0);
			bb_graphics.g_DrawImage2(this.buttonPickColorRedImage,this.buttonPickColorRed.p_GetX(),this.buttonPickColorRed.p_GetY(), 0,1,1,0);
			bb_graphics.g_DrawImage2(this.buttonPickColorBlueImage,this.buttonPickColorBlue.p_GetX(),this.buttonPickColorBlue.p_GetY(), 0,1,1,0);
			bb_graphics.g_DrawImage2(this.buttonPickColorYellowImage,this.buttonPickColorYellow.p_GetX(),this.buttonPickColorYellow.p_GetY(), 0,1,1,0);
			bb_graphics.g_DrawImage2(this.buttonPickColorGreenImage,this.buttonPickColorGreen.p_GetX(),this.buttonPickColorGreen.p_GetY(), 0,1,1,0);
		}		
	return 0;
	}
	
	
	public int p_GS_Render_Loading(){
		// needLoad is set only after the loading image has been drawn, so the loading work in
		// p_GS_Loading starts once the screen is visible.
		bb_graphics.g_DrawImage2(screenLoadingGameImage,80,120,0,1,1,0);
		if(needLoad == false){
			needLoad = true;
		}
	
	return 0;
	}


	public int p_GS_Render_Menu(){
		bb_graphics.g_DrawImage2(screenBGImage,80,120,0,1,1,0);
		bb_graphics.g_DrawImage2(screenMenuImage,80,120,0,1,1,0);
		
		bb_graphics.g_DrawImage2(this.buttonMenuPlayNowImage,this.buttonMenuPlayNow.p_GetX(),this.buttonMenuPlayNow.p_GetY(), 0,1,1,0);
		bb_graphics.g_DrawImage2(this.buttonMenuHowToPlayImage,this.buttonMenuHowToPlay.p_GetX(),this.buttonMenuHowToPlay.p_GetY(), 0,1,1,0);
		bb_graphics.g_DrawImage2(this.buttonMenuOptionsImage,this.buttonMenuOptions.p_GetX(),this.buttonMenuOptions.p_GetY(), 0,1,1,0);
		bb_graphics.g_DrawImage2(this.buttonMenuCreditsImage,this.buttonMenuCredits.p_GetX(),this.buttonMenuCredits.p_GetY(), 0,1,1,0);
		bb_graphics.g_DrawImage2(this.buttonMenuMoreGamesImage,this.buttonMenuMoreGames.p_GetX(),this.buttonMenuMoreGames.p_GetY(), 0,1,1,0);
		bb_graphics.g_DrawImage2(this.buttonMenuWWWLinkImage,this.buttonMenuWWWLink.p_GetX(),this.buttonMenuWWWLink.p_GetY(), 0,1,1,0);
		bb_graphics.g_DrawImage2(this.buttonMenuTwitterLinkImage,this.buttonMenuTwitterLink.p_GetX(),this.buttonMenuTwitterLink.p_GetY(), 0,1,1,0);
		// Portrait shows the win and loss counts and landscape the high score.
		if(bb_.g_ORIENTATION == 0){
			bb_graphics.g_DrawTextNormal(String.valueOf(winCount), 55, 112, 0.5f, 0.5f);
			bb_graphics.g_DrawTextNormal(String.valueOf(lossCount), 101, 112, 0.5f, 0.5f);
		}else if(bb_.g_ORIENTATION == 1){
			bb_graphics.g_DrawTextNormal(String.valueOf(highScore), 80, 100, 0.5f, 0.5f);
		}
				
	return 0;
	}

	public int p_GS_Render_HowToPlay(){
		bb_graphics.g_DrawImage2(screenBGImage,80,120,0,1,1,0);
		bb_graphics.g_DrawImage2(screenHowToPlayImage,80,120,0,1,1,0);
		bb_graphics.g_DrawImage2(this.buttonHowToPlayGoBackImage,this.buttonHowToPlayGoBack.p_GetX(),this.buttonHowToPlayGoBack.p_GetY(), 0,1,1,0);

	return 0;
	}

	public int p_GS_Render_Credits(){
		bb_graphics.g_DrawImage2(screenBGImage,80,120,0,1,1,0);
		bb_graphics.g_DrawImage2(screenCreditsImage,80,120,0,1,1,0);
		bb_graphics.g_DrawImage2(this.buttonCreditsGoBackImage,this.buttonCreditsGoBack.p_GetX(),this.buttonCreditsGoBack.p_GetY(), 0,1,1,0);

	return 0;
	}

	public int p_F_RenderDialogBox(int whichBox, int msgCount, String msg1, String msg2, String msg3, String msg4){
		// fadeBlockImage is drawn at ten times its 32x48 size (320x480), enough to cover the
		// 160x240 virtual screen behind the dialog. Text lines are centred on x 80 with rows set
		// by msgCount and orientation; counts outside 1 to 4 draw no text. The font is left as
		// fontBlack for the caller to restore.
		bb_graphics.g_DrawImage2(this.fadeBlockImage, 0, 0, 0,10,10,0);

				
		bb_graphics.g_DrawImage2(this.popupMsgBox,this.popupButtonMsgBox.p_GetX(),this.popupButtonMsgBox.p_GetY(),0,1,1,0);
		if(whichBox == 1){//yes/no
			bb_graphics.g_DrawImage2(this.popupButtonYes,this.popupButtonYesButton.p_GetX(),this.popupButtonYesButton.p_GetY(), 0,1,1,0);
			bb_graphics.g_DrawImage2(this.popupButtonNo,this.popupButtonNoButton.p_GetX(),this.popupButtonNoButton.p_GetY(), 0,1,1,0);
			
		}else if(whichBox == 2){//next/prev
			bb_graphics.g_DrawImage2(this.popupButtonPrev,this.popupButtonPrevButton.p_GetX(),this.popupButtonPrevButton.p_GetY(), 0,1,1,0);
			bb_graphics.g_DrawImage2(this.popupButtonNext,this.popupButtonNextButton.p_GetX(),this.popupButtonNextButton.p_GetY(), 0,1,1,0);
		}
		bb_graphics.g_SetFont(this.fontBlack,32);
		
		if(bb_.g_ORIENTATION == 0){
			if(msgCount == 1){
				bb_graphics.g_DrawTextNormal(msg1, 80,85, 0.5f,0.f);
			}else if(msgCount == 2){
				bb_graphics.g_DrawTextNormal(msg1, 80,78, 0.5f,0.f);
				bb_graphics.g_DrawTextNormal(msg2, 80,92, 0.5f,0.f);
			}else if(msgCount == 3){
				bb_graphics.g_DrawTextNormal(msg1, 80,72, 0.5f,0.f);
				bb_graphics.g_DrawTextNormal(msg2, 80,85, 0.5f,0.f);
				bb_graphics.g_DrawTextNormal(msg3, 80,98, 0.5f,0.f);
			}else if(msgCount == 4){
				bb_graphics.g_DrawTextNormal(msg1, 80,67, 0.5f,0.f);
				bb_graphics.g_DrawTextNormal(msg2, 80,79, 0.5f,0.f);
				bb_graphics.g_DrawTextNormal(msg3, 80,91, 0.5f,0.f);
				bb_graphics.g_DrawTextNormal(msg4, 80,104, 0.5f,0.f);
			}
		}else if(bb_.g_ORIENTATION == 1){
			if(msgCount == 1){
				bb_graphics.g_DrawTextNormal(msg1, 80,61, 0.5f,0.f);
			}else if(msgCount == 2){
				bb_graphics.g_DrawTextNormal(msg1, 80,54, 0.5f,0.f);
				bb_graphics.g_DrawTextNormal(msg2, 80,69, 0.5f,0.f);
			}else if(msgCount == 3){
				bb_graphics.g_DrawTextNormal(msg1, 80,48, 0.5f,0.f);
				bb_graphics.g_DrawTextNormal(msg2, 80,61, 0.5f,0.f);
				bb_graphics.g_DrawTextNormal(msg3, 80,74, 0.5f,0.f);
			}else if(msgCount == 4){
				bb_graphics.g_DrawTextNormal(msg1, 80,41, 0.5f,0.f);
				bb_graphics.g_DrawTextNormal(msg2, 80,55, 0.5f,0.f);
				bb_graphics.g_DrawTextNormal(msg3, 80,68, 0.5f,0.f);
				bb_graphics.g_DrawTextNormal(msg4, 80,82, 0.5f,0.f);
			}
		}
	return 0;
	}
	
	
	public int p_GS_Render_Options(){
		bb_graphics.g_DrawImage2(screenBGImage,80,120,0,1,1,0);
		bb_graphics.g_DrawImage2(screenOptionsImage,80,120,0,1,1,0);
		bb_graphics.g_DrawImage2(this.buttonOptionsDoneImage,this.buttonOptionsDone.p_GetX(),this.buttonOptionsDone.p_GetY(), 0,1,1,0);
		// Sound and music icons are drawn only while their option is on, so the icon shows the
		// current setting.
		if(soundSetting == 1){
			bb_graphics.g_DrawImage2(this.buttonOptionsSoundImage,this.buttonOptionsSound.p_GetX(),this.buttonOptionsSound.p_GetY(), 0,1,1,0);
		}
		if(musicSetting == 1){
			bb_graphics.g_DrawImage2(this.buttonOptionsMusicImage,this.buttonOptionsMusic.p_GetX(),this.buttonOptionsMusic.p_GetY(), 0,1,1,0);
		}
		bb_graphics.g_DrawImage2(this.buttonOptionsEraseImage,this.buttonOptionsErase.p_GetX(),this.buttonOptionsErase.p_GetY(), 0,1,1,0);
		// The slider is drawn with the same x formula the options and paused screens use to test a
		// grab.
		bb_graphics.g_DrawImage2(buttonOptionsSlider, (int)(volumeSetting*volBarWidth + volBarPadding), volBarY3, 0,1,1,0);

		if(showingDialog == 1){
			p_F_RenderDialogBox(1,3,eraseMsg1,eraseMsg2,eraseMsg3,"");
		}
	
	return 0;
	}
	
	
	public int p_GS_Render_Paused(){
		bb_graphics.g_DrawImage2(screenBGImage,80,120,0,1,1,0);
		bb_graphics.g_DrawImage2(screenPausedImage,80,120,0,1,1,0);
		bb_graphics.g_DrawImage2(this.buttonPausedDoneImage,this.buttonPausedDone.p_GetX(),this.buttonPausedDone.p_GetY(), 0,1,1,0);
		if(soundSetting == 1){
			bb_graphics.g_DrawImage2(this.buttonOptionsSoundImage,this.buttonOptionsSound.p_GetX(),this.buttonOptionsSound.p_GetY(), 0,1,1,0);
		}
		if(musicSetting == 1){
			bb_graphics.g_DrawImage2(this.buttonOptionsMusicImage,this.buttonOptionsMusic.p_GetX(),this.buttonOptionsMusic.p_GetY(), 0,1,1,0);
		}
		bb_graphics.g_DrawImage2(this.buttonPausedPlayImage,this.buttonPausedPlay.p_GetX(),this.buttonPausedPlay.p_GetY(), 0,1,1,0);
		bb_graphics.g_DrawImage2(buttonOptionsSlider, (int)(volumeSetting*volBarWidth + volBarPadding), volBarY3, 0,1,1,0);

		if(showingDialog == 1){
			p_F_RenderDialogBox(1,2,quitMsg1,quitMsg2,"","");
		}


	return 0;
	}
	

	
	public int p_GS_Render_Loading_Play(){
		bb_graphics.g_DrawImage2(screenLoadingLevelImage,80,120,0,1,1,0);
		return 0;
	}

	@Override
	public int p_OnRender(){
		// Everything is drawn in 160x240 virtual units inside a matrix scaled by the device
		// ratios. p_F_RenderFade runs before each screen draws, every frame.
		bb_graphics.g_PushMatrix();
		bb_graphics.g_Scale(bb_.g_SCALE_RATIO_X,bb_.g_SCALE_RATIO_Y);
		bb_graphics.g_Cls(0,0,0);
    	p_F_RenderFade();
    	if(gameState == 7){//in game
	    	p_GS_Render_Play();
		}else if(gameState == 1){//loading
    		p_GS_Render_Loading();
		}else if(gameState == 2){//menu
        	p_GS_Render_Menu();
        }else if(gameState == 5){//how to play
        	p_GS_Render_HowToPlay();
        }else if(gameState == 4){//credits
        	p_GS_Render_Credits();
        }else if(gameState == 3){//options
        	p_GS_Render_Options();
        }else if(gameState == 9){//paused
        	p_GS_Render_Paused();
        }else if(gameState == 6){//loading play
        	p_GS_Render_Loading_Play();
        }
		bb_graphics.g_PopMatrix();
		
	return 0;
	}

	
	@Override
	public int p_OnResume(){
		Integer.parseInt(vfile.p_F_LoadVFile("STATE","0").trim());
		// Restores the normal update rate lowered by p_OnSuspend.
		bb_app.g_SetUpdateRate(50);
	return 0;
	}
	

	
	@Override
	public int p_OnSuspend(){
		// Updates drop to 1 per second while suspended. A game in progress is stored as STATE 7,
		// its music stopped and the screen switched to paused, so the player comes back to the
		// pause menu.
		bb_app.g_SetUpdateRate(1);
		if(gameState == 7){//only pause when we are in game
			vfile.p_F_SaveVFile("STATE","7");
			//stop the music so it doesn't continue while suspended
			bb_audio.g_StopMusic();
			musicStarted = false;
			
			p_F_SetGameState(9);//paused
		}
		
	return 0;
	}
	
	
	
	
	

	c_MyTimer dt = null;
	BBAdmob admob = null;
	int admobLayout = 2;
	
	c_Image screenAtlas = null;
	c_Image screenLoadingGameImage = null;

	/**
	 * volBarY1 and volBarY2 bound the band where the slider handle can be grabbed and volBarY3 is
	 * the row it is drawn at; p_OnCreate overrides all three for orientations 0 and 1.
	 */
	int volBarY1=119;//set per orientation in p_OnCreate
	int volBarY2=124;
	int volBarY3=119;

	c_Image fontBlack = null;
	c_Image fontShadow = null;
	c_Image fontWhite = null;

	boolean needLoad = false;
	boolean loaded = false;
	/**
	 * 0 until p_OnCreate sets 1; p_OnUpdate and p_OnRender dispatch on it.
	 */
	int gameState = 0;
	
	float delta = 0;
	float dtd = 0;
	boolean mGameOver = false;

	/**
	 * Action code recorded while a finger is down and acted on after release; 0 means no action.
	 */
	int mTouched = 0;
	/**
	 * 0 means no dialog, 1 the yes/no dialog and 2 the previous/next dialog; while non-zero only
	 * the dialog's buttons are tested.
	 */
	int showingDialog = 0;
	
	c_Button popupButtonYesButton = null;
	c_Button popupButtonNoButton = null;
	c_Button popupButtonPrevButton = null;
	c_Button popupButtonNextButton = null;

	c_Button buttonMenuPlayNow = null;
	c_Button buttonMenuHowToPlay = null;
	c_Button buttonMenuOptions = null;
	c_Button buttonMenuCredits = null;
	c_Button buttonMenuMoreGames = null;
	c_Button buttonMenuWWWLink = null;
	c_Button buttonMenuTwitterLink = null;
	c_Button buttonHowToPlayGoBack = null;	
	c_Button buttonCreditsGoBack = null;
	c_Button buttonOptionsDone = null;
	c_Button buttonOptionsErase = null;
	
	c_Button buttonOptionsSound = null;
	c_Button buttonOptionsMusic = null;
	c_Button buttonPausedDone = null;
	c_Button buttonPausedPlay = null;
	
	c_Button buttonGameOverQuit = null;
	c_Button buttonGameOverPlayAgain = null;


	boolean pickingColor = false;


	c_Button buttonPickColorRed = null;
	c_Button buttonPickColorBlue = null;
	c_Button buttonPickColorYellow = null;
	c_Button buttonPickColorGreen = null;
	
	
	int k = 0;
	/**
	 * Seven slots, of which 0 to 5 are filled and indexed by onRoll.
	 */
	c_Button[] buttonRollButton = new c_Button[7];
	boolean mTouching = false;
	boolean firstMove = false;
	float mx = 0;
	float my = 0;

	boolean mShowErase = false;
	/**
	 * The value reaches 4 while the race runs and 5 at game over, selecting the matching roll
	 * button slot.
	 */
	int onRoll = 1;//0 to 3 (pressing it the third time cashes them in)
	/**
	 * 1 while the dice animate; the roll ends when diceTimer passes 45.
	 */
	int diceRolling = 0;
	int onTurn = 0;//0 == YOU   1-3 == CPU
	int myPlayer = 0;
	boolean isMoving = false;//is someone moving right now?
	int mTouchedDice = 0;

	boolean mHideBG = false;

	/**
	 * Player holds for dice slots 1 to 6; 1 means held, and a held die keeps its face on the next
	 * roll.
	 */
	int[] held = new int[8];
	int i = 0;
	int[] rolled = new int[19];
	float diceTimer =0;
	
	c_Sprite[] gameSprites = new c_Sprite[0];
	boolean waitingToMove = false;//short pause before the next turn
	
	int mTouchedDiceNum = 0;
	int j = 0;
	/**
	 * Race speed per lane; index 0 is the player's lane (sprite 7) and 1 to 3 the computer lanes.
	 */
	int[] speeds = new int[4];

	/**
	 * Player dice faces in slots 0 to 5, 1 to 6 after a roll and 0 before the first; rolls1 to
	 * rolls3 hold the computer sets the same way.
	 */
	int[] rolls = new int[8];
	int[] held1 = new int[8];
	int[] rolls1 = new int[8];
	int[] held2 = new int[8];
	int[] rolls2 = new int[8];
	int[] held3 = new int[8];
	int[] rolls3 = new int[8];
	int myColor = 7;//sprite index of your token, 7-10
	float moveTotal = 0;
	int diceTotal = 0;
	int tmpRnd = 0;
	int mTmpBest = 0;
	int mTmpVal = 0;
	int mTmpDice = 0;
	int mTmpBestDice = 0;
	boolean isTie = false;
	
	int[] winners = new int[5];//index is the sprite index minus 6, 0 is unused
	/**
	 * Sprite index of the first lane found at the finish, 7 to 10, or -1 before a winner.
	 */
	int winnerIs = -1;
	
	c_Sound sndLose = null;
	int soundSetting = 0;
	boolean mWin = false;
	c_Sound sndWin = null;


	int winCount = 0;
	
	c_VirtualFile vfile = null;
	int lossCount = 0;

	int timerMode = 0;
    int startCount = 0;
    int endCount = 0;
    float myTime = 0;
    int myScore = 0;
    boolean mDead = false;



	int musicSetting = 0;
	float volumeSetting = 0.5f;
	int inGame = 0;

	/**
	 * 0 means no fade, 2 a fade-out has been requested and 1 a fade-in is finishing; screens
	 * ignore input while it is non-zero.
	 */
	int isFading = 0;
	boolean doneFading = true;


	int highScore = 0;
	boolean mFadeBG = false;
	/**
	 * Frame-time accumulator for the loading waits; menu, options, how-to-play, credits and paused
	 * reset it when leaving.
	 */
	float adt = 0;
	float onFade = 1;
	boolean mSlidingVolume = false;
	/**
	 * The slider track starts at x 30 and spans 84 units, so volume 0 puts the handle's left edge
	 * at 30 and volume 1 at 114.
	 */
	int volBarPadding = 30;
	int volBarWidth = 84;
	c_Image buttonOptionsSlider = null;
	
	c_Image screenBGImage = null;
	c_Image screenMenuImage = null;
	
	c_Image buttonMenuPlayNowImage = null;
	c_Image buttonMenuHowToPlayImage = null;
	c_Image buttonMenuOptionsImage = null;
	c_Image buttonMenuCreditsImage = null;
	c_Image buttonMenuMoreGamesImage = null;
	c_Image buttonMenuWWWLinkImage = null;
	c_Image buttonMenuTwitterLinkImage = null;
	
	c_Image screenHowToPlayImage = null;
	c_Image buttonHowToPlayGoBackImage = null;
	c_Image screenCreditsImage = null;
	c_Image buttonCreditsGoBackImage = null;
	c_Image screenOptionsImage = null;
	c_Image buttonOptionsDoneImage = null;
	c_Image buttonOptionsMusicImage;
	c_Image buttonOptionsSoundImage;
	c_Image buttonOptionsEraseImage;

	c_Image screenPausedImage = null;
	c_Image buttonPausedPlayImage = null;
	c_Image buttonPausedDoneImage = null;
	c_Image screenGameOverImage = null;
	c_Image buttonGameOverPlayAgainImage = null;
	c_Image buttonGameOverQuitImage = null;

	c_Image popupMsgBox = null;
	c_Image popupButtonYes = null;
	c_Image popupButtonNo = null;
	c_Image popupButtonPrev = null;
	c_Image popupButtonNext = null;
	c_Image popupButtonShadow = null;
	c_Button popupButtonMsgBox = null;

	c_Image lockPickWorld = null;
	c_Image fadeBlockImage = null;
	c_Image screenLoadingLevelImage = null;
	

	c_Image gameAtlas = null;
	c_Image gameFadeOverImage = null;

	c_Image gameBGImage = null;

	
	int diceTmp1 = 0;
	int diceTmp2 = 0;
	int diceTmp3 = 0;
	int diceTmp4 = 0;
	int diceTmp5 = 0;
	int diceTmp6 = 0;

	c_Image screenPickColorImage = null;

	c_Image buttonPickColorRedImage = null;
	c_Image buttonPickColorBlueImage = null;
	c_Image buttonPickColorYellowImage = null;
	c_Image buttonPickColorGreenImage = null;

	c_Image[] buttonRollImage = new c_Image[7];//roll button image per roll stage
	c_Image goldBlockImage = null;
	c_Image redBlockImage = null;
	
	float fadeAmt = 0.1f;
	String eraseMsg1 = "ARE YOU SURE YOU";
	String eraseMsg2 = "WANT TO RESET ALL";
	String eraseMsg3 = "YOUR SCORES?";
	String quitMsg1 = "ARE YOU SURE YOU";
	String quitMsg2 = "WANT TO QUIT?";
	
	boolean musicStarted = false;
}
