/*
 * Runs a side-scrolling fighting game on a fixed 128 by 160 screen. A background thread runs the
 * run loop, which advances game logic, acts on the last key and requests a repaint about every 100
 * ms. paint draws whichever screen the shared screen field selects. The player, enemies, bosses
 * and item drops live in fields and in Vectors of int arrays: run changes them and paint reads
 * them. Images are loaded the first time a screen or spawn needs them, and dropped again when an
 * enemy dies, a level changes or play returns to the menu. startThread must be called once after
 * construction, because the key callbacks only record the key and everything else happens in run.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * paint draws its own soft-key labels (Pause, Menu, Back, Confirm, Cancel) in the bottom corners,
 * and run reads those keys as the raw codes -6 and -7.
 */
public final class GameCanvas extends FullCanvas implements Runnable
{
	private Font textFont= Font.getFont(Font.FACE_PROPORTIONAL ,Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private Thread gameThread;
	/**
	 * Each image field starts null and is loaded by the code that first needs it. Setting a field
	 * back to null lets the image be collected, and the next use loads it again because every load
	 * is guarded by a null check.
	 */
	private Image cursorImage = null;
	private Image mapImage1 = null;
	private Image mapImage2 = null;
	private Image mapImage3 = null;
	private Image splashImage = null;
	private Image playerImageA = null;
	private Image enemyAImageLeft = null;
	private Image enemyAImageRight = null;
	private Image enemyBImageLeft = null;
	private Image enemyBImageRight = null;
	private Image enemyCImageLeft = null;
	private Image enemyCImageRight = null;
	private Image bossImage1 = null;
	private Image bossImage3 = null;
	private Image bossImage2 = null;
	private Image shadowImage = null;	
	private Image menuImage = null;
	private Image digitImage = null;
	private Image roadImage = null;
	private Image endImage = null;
	private Image skillImage = null;
	private Image healthImage = null;
	private Image goldImage = null;
	/**
	 * keyPressed sets this and keyReleased clears it. run handles lastKey only while it is true,
	 * so a held key repeats at the rate the cooldown allows.
	 */
	private boolean keyHeld;
	private int inputCooldown = 0;
	/**
	 * Top y of the about text. The menu sets it to 20 and each paint of screen 9 moves it up 2
	 * pixels, so the text keeps scrolling until Back is pressed.
	 */
	private int creditsY = 0;
	private int lastKey;
	/**
	 * Frame counter in 0..49. Player and enemy updates skip the frame where it is 0, enemies move
	 * only on even values and spawning runs on multiples of 5.
	 */
	private int tick = 0;
	private final String[] menuItems={"Start", "Help", "About", "Quit","Quit"};
	/**
	 * Each boss is an int[7]: x, y, state, animation frame, sprite code, health, and a flag that
	 * is set once boss A's low-health move has fired.
	 */
	private Vector bosses = new Vector();
	/**
	 * Each regular enemy is an int[6]: x, y, state, animation frame, sprite code and health. The
	 * sprite code also tells which way the enemy faces, for example 1 to the left and 5 to the
	 * right for this kind.
	 */
	private Vector enemiesA=new Vector();
	private Vector enemiesB=new Vector();
	private Vector enemiesC=new Vector();
	/**
	 * Each drop is an int[4]: x, y, 0 and item kind.
	 */
	private Vector drops=new Vector();
	private Random random=new Random();
	/**
	 * Becomes true once scrollOffset has run through 128 pixels. From then on the map stops
	 * scrolling and the player walks 8 pixels per step. The wave counter clears it when waveCount
	 * passes 1.
	 */
	private boolean secondHalf=false;
	/**
	 * Picks what paint draws and how run reads keys: 1 splash, 3 menu, 4 game, 5 help, 7 ending, 8
	 * game over, 9 about, 10 confirm return to menu.
	 */
	private int screen=1;
	/**
	 * Stops tick and all game logic in run. Key handling, the splash timer and repainting keep
	 * going. hideNotify, the Pause key, the confirm screen and the ending and game-over paints set
	 * it.
	 */
	private boolean paused=false;
	/**
	 * Background scroll in pixels, a multiple of 4 from 0 to 124. paint draws the map at
	 * -scrollOffset and a second copy 128 pixels further right.
	 */
	private int scrollOffset=0;
	private int playerX=20;
	private int playerY=79;
	/**
	 * Player action: 0 down, and also the resting state after an attack; 1 left; 2 right; 3 up; 4
	 * and 5 the two alternating attacks; 8 deadly strike; 11 combo; 16 knocked down; 100 and 101
	 * are passed through when a life is lost.
	 */
	private int playerState=0;
	/**
	 * y of the highlighted menu row, one of 70, 85, 100 and 115, matching the rows paint writes.
	 * The menu keys move it by 15 and wrap it.
	 */
	private int menuCursor=70;
	/**
	 * Lives left besides the current one. Losing a life at 0 makes it -1, which ends the game, so
	 * a new game with 2 gives three health bars.
	 */
	private byte lives=2;
	private byte hitCounter=0;
	private boolean idleFlag=false;
	private byte attackStep=0;
	private byte dropCounter=0;
	/**
	 * 0 after a right move and 1 after a left move. It picks playerImageA or playerImageB and
	 * decides which enemies the player's blows can reach.
	 */
	private byte facing=0;
	/**
	 * Flips after each finished attack, so successive attack presses alternate between playerState
	 * 4 and 5.
	 */
	private boolean attackMode=false;
	/**
	 * Set by a key press and cleared when run's state code uses it, so each press is one step. The
	 * input code checks it so that only one action is taken per frame.
	 */
	private boolean actionPending=false;
	/**
	 * Number of bosses spawned so far, 0 to 3. Each level spawns enemy waves only while stage
	 * equals the level minus one.
	 */
	private byte stage=0;
	/**
	 * 0 during play. 1, 3 and 5 after bosses 1, 2 and 3 die, while the bonus counts up. 2, 4 and 6
	 * once the next level or the ending has begun.
	 */
	private byte stageState=0;
	/**
	 * Staging values copied into a new boss array. After that, run and paint update the array, not
	 * these fields.
	 */
	private byte bossSpecialUsed=0;
	private byte bossState=0;
	private byte bossType=0;
    private int score=0;
	private int introTimer=0;
	private int bossX=180;
	private int bossY=70;
	private byte bossHealth=40;
	/**
	 * Staging values copied into each new enemy array by the addEnemy methods.
	 */
	private int enemyX=0;
	private int enemyY=0;
	private byte enemyState=0;
	private byte enemyHealth=0;
	private byte enemyKind=0;
	private byte enemyFrame=0;
	/**
	 * Player health, at most 72. paint uses it directly as the health bar width in pixels, and a
	 * value below 0 costs a life.
	 */
	private int health=72;
	/**
	 * Energy from 0 to 24. Each landed blow adds 2 and a pickup adds 12. The deadly strike needs
	 * more than 5 and costs 5.
	 */
	private byte energy=0;
	/**
	 * Counts finished attacks and wraps from 9 to 0. At 2 or more, an up or down press starts the
	 * combo; at 4 or more, an attack press or an up or down step does. A left or right step resets
	 * it.
	 */
	private byte comboStep=0;
	/**
	 * Player frame number: 0-2 walking, 5-6 attack, 7-9 combo, 10-13 deadly strike, 17 hurt. The
	 * enemy hit checks treat frame 6 as a landed blow whatever the state.
	 */
	private byte animFrame=0;
	private byte bossFrame=29;
	/**
	 * spawnCount and killCount step through a wave of three enemies. waveCount then counts the
	 * pause before the next wave.
	 */
	private byte spawnCount=0;
	private byte killCount=0;
	private byte waveCount=0;
	/**
	 * Current level, 1 to 3. It picks the map and the score limits for spawning.
	 */
	private byte level=0;
	/**
	 * Frames counted during a stage-clear bonus.
	 */
	private int stageTimer=0;
    private gfmidlet midlet;
    private Image backgroundImage=null;
    private Image playerImageB=null;
    /**
     * True while the canvas is off screen. Spawning waits until it is false again.
     */
    private boolean hidden;
    
    public final void showNotify() {
    	hidden = false;
        }
    /**
     * Also pauses, so after the canvas comes back the game stays paused until Pause is pressed.
     */
    public final void hideNotify() {
    	hidden = true;   
        paused = true;
        }
    public GameCanvas(gfmidlet midlet) {
        this.midlet = midlet;
        level=1;
    }
    /**
     * Each call starts another thread running run on the same fields, so call it once.
     */
    public final void startThread(){
		gameThread=new Thread(this);
		gameThread.start();
	}
 
	/**
	 * Drops the gameplay images so they can be reclaimed before returning to the menu. Splash,
	 * menu and ending images are kept. Everything dropped here loads again when the game screen
	 * next paints or when an enemy or boss spawns.
	 */
	private void releaseImages(){
		shadowImage=null;
		menuImage=null;
		healthImage=null;
		skillImage=null;
		goldImage=null;
		digitImage=null;
		roadImage=null;
		playerImageA=null;
		playerImageB=null;
		enemyAImageLeft=null;
		enemyAImageRight=null;
		enemyBImageLeft=null;
		enemyBImageRight=null;
		enemyCImageLeft=null;
		enemyCImageRight=null;
		bossImage1=null;
		bossImage3=null;
		bossImage2=null;
		mapImage1=null;
		mapImage2=null;
		mapImage3=null;
		System.gc();
		return;
	}

	/**
	 * paint calls this on every game frame. The null checks mean each map loads once per level,
	 * and the previous level's map is dropped. On screen 7 it drops map 3 and loads the ending
	 * picture. An IOException ends the method and leaves the rest unloaded.
	 */
	private void loadLevelImages(){  
        try {
        	if(level==1&&mapImage1==null)//Level1
	        {mapImage1=Image.createImage("/map1.png");}	
	        if(level==2){//Level2
	        	mapImage1=null;
	        	if(mapImage2==null)
	        	{mapImage2=Image.createImage("/map2.png");}
	        }
	        if(level==3){//Level3
	        	mapImage2=null;
	        	if(mapImage3==null)
	        	{mapImage3=Image.createImage("/map3.png");}
	        }
	        if(screen==7){   	
	        	mapImage3=null;
	        	if(endImage==null)
	        	{endImage=Image.createImage("/jies.png");}	     
	        }    	
        	} catch(IOException e) { 
        	    return; 
        	    
        	}    	
    }
	/**
	 * Loads all three pickup images first, so paint can draw any kind, then appends the drop at
	 * the dead enemy's position. The state argument is not stored; the third slot is 0.
	 */
	private void addItem(int posX,int posY,int state,int kind){
		try {
			//掉落物品图片
			if(healthImage==null)
			{healthImage=Image.createImage("/xue.png");}
			if(skillImage==null)
			{skillImage=Image.createImage("/jineng.png");}
			if(goldImage==null)
			{goldImage=Image.createImage("/jinzi.png");}
			} catch(IOException e) { }
			// The kind passed in comes from randomBelow(9), so it is 0 to 8. Only kinds 1, 2 and 3
			// are drawn or picked up, each with a 1 in 9 chance. Other kinds stay in the list
			// until it is cleared.
			int i1[]={posX,posY,0,kind};
			drops.addElement(i1);
		}
		
		/**
		 * Appends a basic enemy at x 110, y 90 with 10 health, in state 0, frame 0 and sprite code
		 * 1 (facing left). Its images are loaded here because the death code sets them to null.
		 */
		private void addEnemyA(){
        try {
        	// 拟态A级敌人图片
	        if(enemyAImageLeft==null)
	        {enemyAImageLeft=Image.createImage("/3.png");}	
	        if(enemyAImageRight==null)
	        {enemyAImageRight=Image.createImage("/4.png");}	
        	} catch(IOException e) { }
	        // 设置敌人位置
        	enemyX=110;
        	enemyY=90;
           	enemyState=0;
        	enemyFrame=0;
	    	enemyKind=1;
	        enemyHealth=10;
        	int i1[]={enemyX,enemyY,enemyState,enemyFrame,enemyKind,enemyHealth};
        	enemiesA.addElement(i1);
	}
	    /**
	     * Same as addEnemyA for the medium enemy, placed at y 80 with sprite code 2.
	     */
	    private void addEnemyB(){
			try {
		   //拟态B级敌人图片
	        if(enemyBImageLeft==null)
	        {enemyBImageLeft=Image.createImage("/5.png");}	
	        if(enemyBImageRight==null)
	        {enemyBImageRight=Image.createImage("/6.png");}	
        	} catch(IOException e) {  }

        	enemyX=110;
        	enemyY=80;
           	enemyState=0;
        	enemyFrame=0;
	    	enemyKind=2;
	        enemyHealth=10;
        	int i1[]={enemyX,enemyY,enemyState,enemyFrame,enemyKind,enemyHealth};
        	enemiesB.addElement(i1);
	}
	
   /**
    * Same as addEnemyA for the heavy enemy, at y 90 with sprite code 3.
    */
   private void addEnemyC(){
	try {
        //拟态C级敌人图片
	    if(enemyCImageLeft==null)
	    {enemyCImageLeft=Image.createImage("/7.png");}	
	    if(enemyCImageRight==null)
	    {enemyCImageRight=Image.createImage("/8.png");}	
    	} catch(IOException e) {  }
    	enemyX=110;
    	enemyY=90;
       	enemyState=0;
    	enemyFrame=0;
    	enemyKind=3;
        enemyHealth=10;
    	int i1[]={enemyX,enemyY,enemyState,enemyFrame,enemyKind,enemyHealth};
    	enemiesC.addElement(i1);
	}
	
   /**
    * The remainder of nextInt lies between -(bound-1) and bound-1 and abs folds negatives up,
    * giving 0 to bound-1. For example, nextInt -13 with bound 4 gives -1, then 1. A bound of 0
    * throws ArithmeticException.
    */
   private int randomBelow(int bound){
	return Math.abs(random.nextInt()%bound);}
   
   // shift all objects along with the scrolling background
   private void scrollObjects(){for(int i=0;i<enemiesA.size();i++){
		int i1[]=(int[])enemiesA.elementAt(i);
		if(scrollOffset>0&&playerState==1&&actionPending)
	    {i1[0]+=4;}
	    if(playerState==2){
	    if(!secondHalf){if(actionPending)
	    {i1[0]-=4;}}}}
	    for(int i=0;i<enemiesB.size();i++){
			int i1[]=(int[])enemiesB.elementAt(i);
			if(scrollOffset>0&&playerState==1&&actionPending)
		    {i1[0]+=4;}
		    if(playerState==2){
		    if(!secondHalf){if(actionPending)
		    {i1[0]-=4;}}}}
	    for(int i=0;i<enemiesC.size();i++){
				int i1[]=(int[])enemiesC.elementAt(i);
				if(scrollOffset>0&&playerState==1&&actionPending)
			    {i1[0]+=4;}
			    if(playerState==2){
			    if(!secondHalf){if(actionPending)
			    {i1[0]-=4;}}}}    
	
	
		for(int i=0;i<bosses.size();i++){
					int i1[]=(int[])bosses.elementAt(i);
					if(scrollOffset>0&&playerState==1&&actionPending)
				    {i1[0]+=4;}
				    if(playerState==2)
				    {if(!secondHalf){
				    if(actionPending)
				    {i1[0]-=4;}}}}
		for(int i=0;i<drops.size();i++){
			int i1[]=(int[])drops.elementAt(i);
			if(scrollOffset>0&&playerState==1&&actionPending)
		    {i1[0]+=4;}
		    if(playerState==2)
		    {if(!secondHalf){
		    if(actionPending)
		    {i1[0]-=4;}}}}
	}
	
	/**
	 * Clears to black over a fixed 128 by 160 area, then draws the screen picked by screen. The
	 * game screen draws map, drops, status bar, shadows, bosses, enemies, player and digits in
	 * that order, so later items cover earlier ones.
	 */
	public final void paint(Graphics graphics){
		graphics.setClip(0, 0, 128, 160);
		graphics.setColor(0);
		graphics.fillRect(0,0,128,160);
		graphics.setFont(textFont);
		switch(screen){
		case 1:
			
            // Loaded on the first paint. The splash stays until run has raised introTimer from 0
            // to 140 in steps of 10, about 1.5 s.
            try {
    	        //开始屏幕图片
		       if(splashImage==null)
		       {splashImage=Image.createImage("/sp.png");}	
        	} catch(IOException e) {     }  		       
			graphics.setColor(255,255,255);
            graphics.fillRect(0,0,128,160);
            graphics.drawImage(splashImage,0,0,Graphics.LEFT |Graphics.TOP);
			break;
		case 3:
            try {
				//主菜单；“开始”“帮助”“关于”“退出”
		        if(cursorImage==null)
		        {cursorImage=Image.createImage("/ico.png");}	
		        if(backgroundImage==null)
		        {backgroundImage=Image.createImage("/0001.png");}	
        	} catch(IOException e) {  }	
	        graphics.drawImage(backgroundImage,0,0,Graphics.LEFT |Graphics.TOP);
	        graphics.drawImage(cursorImage,30,menuCursor,Graphics.LEFT |Graphics.TOP);
			// The row whose y equals menuCursor is drawn green and the others cyan. The cursor
			// icon is drawn at the same y.
			if(menuCursor==70){
			graphics.setColor(0,255,0);// start
			}
			else graphics.setColor(0,255,255);	
			graphics.drawString(menuItems[0],64,70,Graphics.HCENTER|Graphics.TOP);
	        if(menuCursor==85){
			graphics.setColor(0,255,0);// help
			}else graphics.setColor(0,255,255);	
			graphics.drawString(menuItems[1],64,85,Graphics.HCENTER|Graphics.TOP);	
	        if(menuCursor==100){
			graphics.setColor(0,255,0);// about
			}else graphics.setColor(0,255,255);	
			graphics.drawString(menuItems[2],64,100,Graphics.HCENTER|Graphics.TOP);
	        if(menuCursor==115){
			graphics.setColor(0,255,0);// exit
			}else graphics.setColor(0,255,255);	
			graphics.drawString(menuItems[3],64,115,Graphics.HCENTER|Graphics.TOP);
			break;
			// help screen
		case 5:
			graphics.setColor(0,0,0);
			graphics.fillRect(0,0,128,160);
			graphics.setColor(255,255,255);
			// This clip keeps the text out of the bottom 15 pixels. The next clip covers only that
			// strip, for the Back label.
			graphics.setClip(0, 0, getWidth(), getHeight() - 15);
			graphics.drawString("Attack 5",64,10,Graphics.HCENTER|Graphics.TOP);
			graphics.drawString("Move up  down",64,25,Graphics.HCENTER|Graphics.TOP);
			graphics.drawString("left  right/2846",64,40,Graphics.HCENTER|Graphics.TOP);
			graphics.drawString("Deadly strike # ",64,55,Graphics.HCENTER|Graphics.TOP);
			graphics.drawString("More than 3 times ",64,70,Graphics.HCENTER|Graphics.TOP);
			graphics.drawString("continual attack+Down ",64,85,Graphics.HCENTER|Graphics.TOP);
			graphics.drawString("=God ",64,100,Graphics.HCENTER|Graphics.TOP);
			  graphics.setColor(255, 255, 0);
	       graphics.setClip(0, getHeight() - 15, getWidth(),
	                  getHeight());
	        graphics.drawString("Back", 128, 160,
	                Graphics.BOTTOM | Graphics.RIGHT);
			break;
		case 4:
			    // Menu images are dropped on entering the game. Screen 3 loads them again when it
			    // next paints.
			    cursorImage=null;
			    backgroundImage=null;
		        try {
			        if(shadowImage==null)
			        {shadowImage=Image.createImage("/yingzi.png");}
			        if(menuImage==null)
			        {menuImage=Image.createImage("/caidan.png");}	
			        if(digitImage==null)
			        {digitImage=Image.createImage("/fenshu.png");}
			        if(roadImage==null)
			        {roadImage=Image.createImage("/lu.png");}	
			        if(playerImageA==null)
			        {playerImageA=Image.createImage("/1.png");}	
			        if(playerImageB==null)
			        {playerImageB=Image.createImage("/2.png");}	
		        } catch(IOException e) {
		        } 
				loadLevelImages();
	            // Two copies 128 pixels apart fill the screen for any offset from 0 to 124. For
	            // example, at 40 they start at x -40 and 88.
	            if(level==1){
		        graphics.drawImage(mapImage1,-scrollOffset,0,Graphics.LEFT |Graphics.TOP);	
		        graphics.drawImage(mapImage1,128-scrollOffset,0,Graphics.LEFT |Graphics.TOP);	
		        }
	            else if(level==2){
		        graphics.drawImage(mapImage2,-scrollOffset,0,Graphics.LEFT |Graphics.TOP);	
		        graphics.drawImage(mapImage2,128-scrollOffset,0,Graphics.LEFT |Graphics.TOP);
		        }
				else if(level==3){
		        graphics.drawImage(mapImage3,-scrollOffset,0,Graphics.LEFT |Graphics.TOP);	
		        graphics.drawImage(mapImage3,128-scrollOffset,0,Graphics.LEFT |Graphics.TOP);	
		        }
				// While a stage bonus counts, every paint shows the message and empties all object
				// lists, so nothing is left to fight or draw.
				if( stageState==1 || stageState==3 || stageState==5){
					graphics.setColor(0,255,255);// stage cleared
					graphics.drawString("Congratulations!",64,50,Graphics.HCENTER|Graphics.TOP);	
					graphics.drawString("You have passed",64,65,Graphics.HCENTER|Graphics.TOP);
					graphics.drawString("the stage.",64,80,Graphics.HCENTER|Graphics.TOP);	
					bosses.removeAllElements();
					enemiesA.removeAllElements();
					enemiesB.removeAllElements();
					enemiesC.removeAllElements();
					drops.removeAllElements();
				}
				if(paused){
					graphics.setColor(0,255,255);// 暂停游戏
					graphics.drawString("The game is",64,50,Graphics.HCENTER|Graphics.TOP);	
					graphics.drawString("under pause...",64,65,Graphics.HCENTER|Graphics.TOP);
				}
					graphics.setColor(255,255,0);// The menu bar “pause” “menu”
					graphics.drawString("Pause",0,160,Graphics.BOTTOM| Graphics.LEFT);
					graphics.drawString("Menu",128,160,Graphics.BOTTOM| Graphics.RIGHT);
				// During the pause between waves, waveCount is 1 or 3 on every other fifth frame,
				// so the road image blinks.
				if (waveCount == 1 || waveCount == 3 ){
					graphics.drawImage(roadImage,100,70,Graphics.LEFT |Graphics.TOP);
				}
				// Drops are drawn offset by 13 across and 22 down from the dead enemy's stored
				// corner.
				for(int i=0;i< drops.size();i++){
					int i1[]=(int[])drops.elementAt(i);// i1[3] is the item kind
					if(i1[3]==1)
					{graphics.drawImage(healthImage,i1[0]+13,i1[1]+22,Graphics.LEFT |Graphics.TOP);}
					if(i1[3]==2)
					{graphics.drawImage(skillImage,i1[0]+13,i1[1]+22,Graphics.LEFT |Graphics.TOP);}
					if(i1[3]==3)
					{graphics.drawImage(goldImage,i1[0]+13,i1[1]+22,Graphics.LEFT |Graphics.TOP);}
				}
				
				graphics.drawImage(menuImage,0,0,Graphics.LEFT |Graphics.TOP);
		        graphics.setColor(0,255,255);
		        graphics.fillRect(39,5,health, 6);
		        graphics.setColor(255,255,0);
		        // Width is 2*energy plus energy/4: 24 gives 48+6=54 pixels, and 12 gives 24+3=27.
		        graphics.fillRect(39,14,(energy<<1)+((energy*3)/12),2);
		        // Shadows sit 4 right and 28 down from each top-left corner; boss shadows 5 and
		        // 30.
		        graphics.drawImage(shadowImage,(playerX+4),playerY+28,Graphics.LEFT |Graphics.TOP);	
		
		        for (int i=0;i<enemiesA.size();i++){
					int i1[]=(int[])enemiesA.elementAt(i);
				    graphics.drawImage(shadowImage,(i1[0]+4),i1[1]+28,Graphics.LEFT |Graphics.TOP);
		        }
		        for (int i=0;i<enemiesB.size();i++){
					int i1[]=(int[])enemiesB.elementAt(i);
					graphics.drawImage(shadowImage,(i1[0]+4),i1[1]+28,Graphics.LEFT |Graphics.TOP);
		        } 
		        for (int i=0;i<enemiesC.size();i++){
					int i1[]=(int[])enemiesC.elementAt(i);
					graphics.drawImage(shadowImage,(i1[0]+4),i1[1]+28,Graphics.LEFT |Graphics.TOP);
		        } 
		
		
				for (int i=0;i<bosses.size();i++){
					int i1[]=(int[])bosses.elementAt(i);
					graphics.drawImage(shadowImage,(i1[0]+5),i1[1]+30,Graphics.LEFT |Graphics.TOP);	
					}	 
				for (int i=0;i<bosses.size();i++){
					int i1[]=(int[])bosses.elementAt(i);		
		            // Bar colour: green above 50, yellow from 31 to 50, red at 30 or less. The
		            // width equals health, which is 80, 100 or 120 pixels when a boss spawns.
		            if(i1[5]>50){
					graphics.setColor(0,255,0);}
					else if(i1[5]>30&&i1[5]<=50){
					graphics.setColor(255,255,0);}
			    	else {graphics.setColor(255,0,0);}
					graphics.fillRect(0,120,i1[5],5);
				    graphics.setColor(0,0,255);
					graphics.drawRect(0,120,i1[5],5);
			        // Bosses are drawn only while x is between -50 and 150.
			        if(i1[0]<150&&i1[0]>-50){
			        			        
					if(i1[0]<180&&(i1[4]==1||i1[4]==4)){// boss 1
					    // Each frame is a slice of one sheet. The clip is the frame's size at the
					    // boss position, and the sheet is shifted left by that frame's offset. For
					    // example, frame 2 shows sheet columns 65 to 91 through a 27-pixel clip.
					    if(i1[3]==0)
					    {graphics.setClip(i1[0], i1[1], 32, 42);
					    graphics.drawImage(bossImage1,i1[0],i1[1],Graphics.LEFT |Graphics.TOP);}
					    else if(i1[3]==1)
						{graphics.setClip(i1[0], i1[1], 32, 42);
					    graphics.drawImage(bossImage1,i1[0]-32,i1[1],Graphics.LEFT |Graphics.TOP);}
					    else if(i1[3]==2)
						{graphics.setClip(i1[0], i1[1], 27, 42);
					    graphics.drawImage(bossImage1,i1[0]-65,i1[1],Graphics.LEFT |Graphics.TOP);}
					    else if(i1[3]==3)
						{graphics.setClip(i1[0], i1[1], 40, 42);
					    graphics.drawImage(bossImage1,i1[0]-92,i1[1],Graphics.LEFT |Graphics.TOP);}
					    else if(i1[3]==4)
						{graphics.setClip(i1[0], i1[1], 26, 42);
					    graphics.drawImage(bossImage1,i1[0]-132,i1[1],Graphics.LEFT |Graphics.TOP);}
					    else if(i1[3]==5)
						{graphics.setClip(i1[0], i1[1], 37, 42);
					    graphics.drawImage(bossImage1,i1[0]-158,i1[1],Graphics.LEFT |Graphics.TOP);}
					    else if(i1[3]==6)
						{graphics.setClip(i1[0], i1[1], 30, 42);
					    graphics.drawImage(bossImage1,i1[0]-195,i1[1],Graphics.LEFT |Graphics.TOP);}
					    else if(i1[3]==7)
						{graphics.setClip(i1[0], i1[1], 37, 42);
					    graphics.drawImage(bossImage1,i1[0]-225,i1[1],Graphics.LEFT |Graphics.TOP);}
						else if(i1[3]==8)
					    {graphics.setClip(i1[0], i1[1], 39, 42);
					    graphics.drawImage(bossImage1,i1[0]-263,i1[1],Graphics.LEFT |Graphics.TOP);}
					    else if(i1[3]==9)
					    {graphics.setClip(i1[0], i1[1], 26, 42);
					    graphics.drawImage(bossImage1,i1[0]-303,i1[1],Graphics.LEFT |Graphics.TOP);}
					    else if(i1[3]==10)
					    {graphics.setClip(i1[0], i1[1], 33, 42);
					    graphics.drawImage(bossImage1,i1[0]-329,i1[1],Graphics.LEFT |Graphics.TOP);}
						
						}// boss 2
					// Boss B, sprite codes 2 and 5, uses one sheet of 41-pixel-tall frames.
					if(i1[0]<180&&(i1[4]==2||i1[4]==5)){
					if(i1[3]==0)
					{graphics.setClip(i1[0], i1[1], 31, 41);
					 graphics.drawImage(bossImage2,i1[0],i1[1],Graphics.LEFT |Graphics.TOP);}
					else if(i1[3]==1)
					{graphics.setClip(i1[0], i1[1], 28, 41);
					 graphics.drawImage(bossImage2,i1[0]-31,i1[1],Graphics.LEFT |Graphics.TOP);}
					else if(i1[3]==2)
					{graphics.setClip(i1[0], i1[1], 28, 41);
					 graphics.drawImage(bossImage2,i1[0]-59,i1[1],Graphics.LEFT |Graphics.TOP);}
					else if(i1[3]==3)
					{graphics.setClip(i1[0], i1[1], 34, 41);
					 graphics.drawImage(bossImage2,i1[0]-87,i1[1],Graphics.LEFT |Graphics.TOP);}
					else if(i1[3]==4)
					{graphics.setClip(i1[0], i1[1], 43, 41);
					 graphics.drawImage(bossImage2,i1[0]-121,i1[1],Graphics.LEFT |Graphics.TOP);}
					else if(i1[3]==5)
					{graphics.setClip(i1[0], i1[1], 50, 41);
					 graphics.drawImage(bossImage2,i1[0]-164,i1[1],Graphics.LEFT |Graphics.TOP);}
					else if(i1[3]==6)
					{graphics.setClip(i1[0], i1[1], 48, 41);
					 graphics.drawImage(bossImage2,i1[0]-216,i1[1],Graphics.LEFT |Graphics.TOP);}
					else if(i1[3]==7)
					{graphics.setClip(i1[0], i1[1], 22, 41);
					 graphics.drawImage(bossImage2,i1[0]-264,i1[1],Graphics.LEFT |Graphics.TOP);}
					else if(i1[3]==8)
					{graphics.setClip(i1[0], i1[1], 36, 41);
					 graphics.drawImage(bossImage2,i1[0]-286,i1[1],Graphics.LEFT |Graphics.TOP);}
				    else if(i1[3]==9)
				    {graphics.setClip(i1[0], i1[1], 65, 41);
					 graphics.drawImage(bossImage2,i1[0]-329,i1[1],Graphics.LEFT |Graphics.TOP);}
					else if(i1[3]==10)
					{graphics.setClip(i1[0], i1[1], 59, 41);
					 graphics.drawImage(bossImage2,i1[0]-395,i1[1],Graphics.LEFT |Graphics.TOP);}
					else if(i1[3]==11)
					{graphics.setClip(i1[0], i1[1], 33, 41);
					 graphics.drawImage(bossImage2,i1[0]-455,i1[1],Graphics.LEFT |Graphics.TOP);}
					}// boss 3
					// Boss C, sprite codes 3 and 6, uses 46-pixel-tall frames.
					if(i1[0]<180&&(i1[4]==3||i1[4]==6)){
					if(i1[3]==0)
					{graphics.setClip(i1[0], i1[1], 50, 46);
					 graphics.drawImage(bossImage3,i1[0],i1[1],Graphics.LEFT |Graphics.TOP);}
					else if(i1[3]==1)				
					{graphics.setClip(i1[0], i1[1], 50, 46);
					 graphics.drawImage(bossImage3,i1[0]-50,i1[1],Graphics.LEFT |Graphics.TOP);}
					else if(i1[3]==2)
					{graphics.setClip(i1[0], i1[1], 45,46);
					 graphics.drawImage(bossImage3,i1[0]-100,i1[1],Graphics.LEFT |Graphics.TOP);}
					else if(i1[3]==3)
					{graphics.setClip(i1[0], i1[1], 37,46);
					 graphics.drawImage(bossImage3,i1[0]-145,i1[1],Graphics.LEFT |Graphics.TOP);}
					else if(i1[3]==4)
					{graphics.setClip(i1[0], i1[1], 40, 46);
					 graphics.drawImage(bossImage3,i1[0]-182,i1[1],Graphics.LEFT |Graphics.TOP);}
					else if(i1[3]==5)
					{graphics.setClip(i1[0], i1[1], 35, 46);
					 graphics.drawImage(bossImage3,i1[0]-222,i1[1],Graphics.LEFT |Graphics.TOP);}
					else if(i1[3]==6)
					{graphics.setClip(i1[0], i1[1], 45, 46);
					 graphics.drawImage(bossImage3,i1[0]-256,i1[1],Graphics.LEFT |Graphics.TOP);}
					else if(i1[3]==7)
					{graphics.setClip(i1[0], i1[1], 51, 46);
					 graphics.drawImage(bossImage3,i1[0]-301,i1[1],Graphics.LEFT |Graphics.TOP);}
					else if(i1[3]==8)
					{graphics.setClip(i1[0], i1[1], 55, 46);
					 graphics.drawImage(bossImage3,i1[0]-352,i1[1],Graphics.LEFT |Graphics.TOP);}
					else if(i1[3]==9)
					{graphics.setClip(i1[0], i1[1], 42, 46);
					 graphics.drawImage(bossImage3,i1[0]-407,i1[1],Graphics.LEFT |Graphics.TOP);}
					else if(i1[3]==10)
					{graphics.setClip(i1[0], i1[1], 50, 46);
					 graphics.drawImage(bossImage3,i1[0]-455,i1[1],Graphics.LEFT |Graphics.TOP);}
					else if(i1[3]==11)
					{graphics.setClip(i1[0], i1[1], 50, 46);
					 graphics.drawImage(bossImage3,i1[0]-503,i1[1],Graphics.LEFT |Graphics.TOP);}
					else if(i1[3]==12)
					{graphics.setClip(i1[0], i1[1], 51, 46);
					 graphics.drawImage(bossImage3,i1[0]-561,i1[1],Graphics.LEFT |Graphics.TOP);}
					}
	
			}
		}

    // While an enemy is in attack state 1, its health bar is drawn at 20,120 with width health*4,
    // so a full 10 fills the 40-pixel outline. Several attacking enemies draw over the same bar.
    for (int i=0;i<enemiesA.size();i++){
		int i1[]=(int[])enemiesA.elementAt(i);	
		if(i1[2]==1){
		graphics.setColor(0,255,0);
    	graphics.fillRect(20,120,(i1[5]<<2),5);
	    graphics.setColor(0,0,255);
		graphics.drawRect(20,120,40,5);
		}
// Code 1 uses the left-facing sheet and code 5 the right-facing one, with the same frame offsets.
// For example, frame 3 shows columns 80 to 103 through a 24-pixel clip.
if(i1[0]<180&&i1[4]==1){
if(i1[3]==0)
{graphics.setClip(i1[0], i1[1], 25, 41);
graphics.drawImage(enemyAImageLeft,i1[0]-25*i1[3],i1[1],Graphics.LEFT |Graphics.TOP);}
if(i1[3]==1)
{graphics.setClip(i1[0], i1[1],25, 41);
graphics.drawImage(enemyAImageLeft,i1[0]-25,i1[1],Graphics.LEFT |Graphics.TOP);}
if(i1[3]==2)
{graphics.setClip(i1[0], i1[1], 32, 41);
graphics.drawImage(enemyAImageLeft,i1[0]-49,i1[1],Graphics.LEFT |Graphics.TOP);}
if(i1[3]==3)
{graphics.setClip(i1[0], i1[1], 24, 41);
graphics.drawImage(enemyAImageLeft,i1[0]-80,i1[1],Graphics.LEFT |Graphics.TOP);}
if(i1[3]==4)
{graphics.setClip(i1[0], i1[1], 30, 41);
graphics.drawImage(enemyAImageLeft,i1[0]-105,i1[1],Graphics.LEFT |Graphics.TOP);}
if(i1[3]==5)
{graphics.setClip(i1[0], i1[1], 27, 41);
graphics.drawImage(enemyAImageLeft,i1[0]-134,i1[1],Graphics.LEFT |Graphics.TOP);}
if(i1[3]==6)
{graphics.setClip(i1[0], i1[1], 33, 41);
graphics.drawImage(enemyAImageLeft,i1[0]-160,i1[1],Graphics.LEFT |Graphics.TOP);}	
	}
if(i1[0]>0&&i1[4]==5){
if(i1[3]==0)
{graphics.setClip(i1[0], i1[1], 25, 41);
graphics.drawImage(enemyAImageRight,i1[0]-25*i1[3],i1[1],Graphics.LEFT |Graphics.TOP);}
if(i1[3]==1)
{graphics.setClip(i1[0], i1[1],25, 41);
graphics.drawImage(enemyAImageRight,i1[0]-25,i1[1],Graphics.LEFT |Graphics.TOP);}
if(i1[3]==2)
{graphics.setClip(i1[0], i1[1], 32, 41);
graphics.drawImage(enemyAImageRight,i1[0]-49,i1[1],Graphics.LEFT |Graphics.TOP);}
if(i1[3]==3)
{graphics.setClip(i1[0], i1[1], 24, 41);
graphics.drawImage(enemyAImageRight,i1[0]-80,i1[1],Graphics.LEFT |Graphics.TOP);}
if(i1[3]==4)
{graphics.setClip(i1[0], i1[1], 30, 41);
graphics.drawImage(enemyAImageRight,i1[0]-105,i1[1],Graphics.LEFT |Graphics.TOP);}
if(i1[3]==5)
{graphics.setClip(i1[0], i1[1], 27, 41);
graphics.drawImage(enemyAImageRight,i1[0]-134,i1[1],Graphics.LEFT |Graphics.TOP);}
if(i1[3]==6)
{graphics.setClip(i1[0], i1[1], 33, 41);
graphics.drawImage(enemyAImageRight,i1[0]-160,i1[1],Graphics.LEFT |Graphics.TOP);}	
	}
}

for (int i=0;i<enemiesB.size();i++){
int i1[]=(int[])enemiesB.elementAt(i);	
if(i1[2]==1){
		graphics.setColor(0,255,0);
		graphics.fillRect(20,120,(i1[5]<<2),5);
	    graphics.setColor(0,0,255);
		graphics.drawRect(20,120,40,5);
		}
// Medium enemy frames are 36 pixels tall; codes 2 and 6 pick the left or right sheet.
if(i1[0]<180&&i1[4]==2){
if(i1[3]==0)
{graphics.setClip(i1[0], i1[1], 29, 36);
graphics.drawImage(enemyBImageLeft,i1[0],i1[1],Graphics.LEFT |Graphics.TOP);}
if(i1[3]==1)
{graphics.setClip(i1[0], i1[1], 29, 36);
graphics.drawImage(enemyBImageLeft,i1[0]-29,i1[1],Graphics.LEFT |Graphics.TOP);}
if(i1[3]==2)
{graphics.setClip(i1[0], i1[1], 35, 36);
graphics.drawImage(enemyBImageLeft,i1[0]-58,i1[1],Graphics.LEFT |Graphics.TOP);}
if(i1[3]==3)
{graphics.setClip(i1[0], i1[1], 51, 36);
graphics.drawImage(enemyBImageLeft,i1[0]-93,i1[1],Graphics.LEFT |Graphics.TOP);}
if(i1[3]==4)
{graphics.setClip(i1[0], i1[1], 47, 36);
graphics.drawImage(enemyBImageLeft,i1[0]-145,i1[1],Graphics.LEFT |Graphics.TOP);}
if(i1[3]==5)
{graphics.setClip(i1[0], i1[1], 27, 36);
graphics.drawImage(enemyBImageLeft,i1[0]-192,i1[1],Graphics.LEFT |Graphics.TOP);}
if(i1[3]==6)
{graphics.setClip(i1[0], i1[1], 33, 36);
graphics.drawImage(enemyBImageLeft,i1[0]-218,i1[1],Graphics.LEFT |Graphics.TOP);}	
	}	
if(i1[4]==6){
if(i1[3]==0)
{graphics.setClip(i1[0], i1[1], 29, 36);
graphics.drawImage(enemyBImageRight,i1[0],i1[1],Graphics.LEFT |Graphics.TOP);}
if(i1[3]==1)
{graphics.setClip(i1[0], i1[1], 29, 36);
graphics.drawImage(enemyBImageRight,i1[0]-29,i1[1],Graphics.LEFT |Graphics.TOP);}
if(i1[3]==2)
{graphics.setClip(i1[0], i1[1], 35, 36);
graphics.drawImage(enemyBImageRight,i1[0]-58,i1[1],Graphics.LEFT |Graphics.TOP);}
if(i1[3]==3)
{graphics.setClip(i1[0], i1[1], 51, 36);
graphics.drawImage(enemyBImageRight,i1[0]-93,i1[1],Graphics.LEFT |Graphics.TOP);}
if(i1[3]==4)
{graphics.setClip(i1[0], i1[1], 47, 36);
graphics.drawImage(enemyBImageRight,i1[0]-145,i1[1],Graphics.LEFT |Graphics.TOP);}
if(i1[3]==5)
{graphics.setClip(i1[0], i1[1], 27, 36);
graphics.drawImage(enemyBImageRight,i1[0]-192,i1[1],Graphics.LEFT |Graphics.TOP);}
if(i1[3]==6)
{graphics.setClip(i1[0], i1[1], 33, 36);
graphics.drawImage(enemyBImageRight,i1[0]-218,i1[1],Graphics.LEFT |Graphics.TOP);}	

}
}

for (int i=0;i<enemiesC.size();i++){
int i1[]=(int[])enemiesC.elementAt(i);	
if(i1[2]==1){
		graphics.setColor(0,255,0);
		graphics.fillRect(20,120,(i1[5]<<2),5);
	    graphics.setColor(0,0,255);
		graphics.drawRect(20,120,40,5);
		}
// Heavy enemy frames 4 and 5 are drawn 10 pixels higher, at y-6 instead of y+4, with the same
// 37-pixel height.
if(i1[0]<180&&i1[4]==3){
if(i1[3]==0)
{graphics.setClip(i1[0], i1[1]+4, 21, 37);
graphics.drawImage(enemyCImageLeft,i1[0],i1[1]+4,Graphics.LEFT |Graphics.TOP);}
if(i1[3]==1)
{graphics.setClip(i1[0], i1[1]+4, 26, 37);
graphics.drawImage(enemyCImageLeft,i1[0]-21,i1[1]+4,Graphics.LEFT |Graphics.TOP);}
if(i1[3]==2)
{graphics.setClip(i1[0], i1[1]+4, 25, 37);
graphics.drawImage(enemyCImageLeft,i1[0]-46,i1[1]+4,Graphics.LEFT |Graphics.TOP);}
if(i1[3]==3)
{graphics.setClip(i1[0], i1[1]+4, 22, 37);
graphics.drawImage(enemyCImageLeft,i1[0]-71,i1[1]+4,Graphics.LEFT |Graphics.TOP);}
if(i1[3]==4)
{graphics.setClip(i1[0], i1[1]-6, 34, 37);
graphics.drawImage(enemyCImageLeft,i1[0]-92,i1[1]-6,Graphics.LEFT |Graphics.TOP);}
if(i1[3]==5)
{graphics.setClip(i1[0], i1[1]-6, 33, 37);
graphics.drawImage(enemyCImageLeft,i1[0]-126,i1[1]-6,Graphics.LEFT |Graphics.TOP);}
if(i1[3]==6)
{graphics.setClip(i1[0], i1[1]+4, 20, 37);
graphics.drawImage(enemyCImageLeft,i1[0]-158,i1[1]+4,Graphics.LEFT |Graphics.TOP);}	
if(i1[3]==7)
{graphics.setClip(i1[0], i1[1]+4, 27, 37);
graphics.drawImage(enemyCImageLeft,i1[0]-177,i1[1]+4,Graphics.LEFT |Graphics.TOP);}
	}
	if(i1[0]>0&&i1[4]==7){
	if(i1[3]==0)
	{graphics.setClip(i1[0], i1[1]+4, 21, 37);
	graphics.drawImage(enemyCImageRight,i1[0],i1[1]+4,Graphics.LEFT |Graphics.TOP);}
	if(i1[3]==1)
	{graphics.setClip(i1[0], i1[1]+4, 26, 37);
	graphics.drawImage(enemyCImageRight,i1[0]-21,i1[1]+4,Graphics.LEFT |Graphics.TOP);}
	if(i1[3]==2)
	{graphics.setClip(i1[0], i1[1]+4, 25, 37);
	graphics.drawImage(enemyCImageRight,i1[0]-46,i1[1]+4,Graphics.LEFT |Graphics.TOP);}
	if(i1[3]==3)
	{graphics.setClip(i1[0], i1[1]+4, 22, 37);
	graphics.drawImage(enemyCImageRight,i1[0]-71,i1[1]+4,Graphics.LEFT |Graphics.TOP);}
	if(i1[3]==4)
	{graphics.setClip(i1[0], i1[1]-6, 34, 37);
	graphics.drawImage(enemyCImageRight,i1[0]-92,i1[1]-6,Graphics.LEFT |Graphics.TOP);}
	if(i1[3]==5)
	{graphics.setClip(i1[0], i1[1]-6, 33, 37);
	graphics.drawImage(enemyCImageRight,i1[0]-126,i1[1]-6,Graphics.LEFT |Graphics.TOP);}
	if(i1[3]==6)
	{graphics.setClip(i1[0], i1[1]+4, 20, 37);
	graphics.drawImage(enemyCImageRight,i1[0]-158,i1[1]+4,Graphics.LEFT |Graphics.TOP);}	
	if(i1[3]==7)
	{graphics.setClip(i1[0], i1[1]+4, 27, 37);
	graphics.drawImage(enemyCImageRight,i1[0]-177,i1[1]+4,Graphics.LEFT |Graphics.TOP);}
}
}
		
	// The player is drawn only left of x 180. States 8, 10 and 11 skip the normal frames here and
	// use the blocks below, which read lower rows of the sheet.
	if(playerX<180){	//玩家
		if(playerState != 10&& playerState != 8&& playerState != 11)
	switch(animFrame)
		{
			case 0:
		graphics.setClip(playerX, playerY, 23, 33);
		if(facing==0)
		{graphics.drawImage(playerImageA,playerX,playerY,Graphics.LEFT |Graphics.TOP);}
		else
		{graphics.drawImage(playerImageB,playerX,playerY,Graphics.LEFT |Graphics.TOP);}
		break;
			case 1:
		graphics.setClip(playerX, playerY, 23, 33);
		if(facing==0)
		{graphics.drawImage(playerImageA,playerX-23,playerY,Graphics.LEFT |Graphics.TOP);}
		else
		{graphics.drawImage(playerImageB,playerX-23,playerY,Graphics.LEFT |Graphics.TOP);}
		break;
			case 2:
		graphics.setClip(playerX, playerY, 14, 33);
		if(facing==0)
		{graphics.drawImage(playerImageA,playerX-45,playerY,Graphics.LEFT |Graphics.TOP);}
		else
		{graphics.drawImage(playerImageB,playerX-45,playerY,Graphics.LEFT |Graphics.TOP);}
		break;
			case 3:
		graphics.setClip(playerX, playerY, 33, 33);
		if(facing==0)
		{graphics.drawImage(playerImageA,playerX-58,playerY,Graphics.LEFT |Graphics.TOP);}
		else
		{graphics.drawImage(playerImageB,playerX-58,playerY,Graphics.LEFT |Graphics.TOP);}
		break;
			case 4:
		graphics.setClip(playerX, playerY, 26, 33);
		if(facing==0)
		{graphics.drawImage(playerImageA,playerX-91,playerY,Graphics.LEFT |Graphics.TOP);}
		else
		{graphics.drawImage(playerImageB,playerX-91,playerY,Graphics.LEFT |Graphics.TOP);}
		break;
			case 5:
		graphics.setClip(playerX, playerY, 33, 33);
		if(facing==0)
		{graphics.drawImage(playerImageA,playerX-118,playerY,Graphics.LEFT |Graphics.TOP);}
		else
		{graphics.drawImage(playerImageB,playerX-118,playerY,Graphics.LEFT |Graphics.TOP);}
		break;
			case 6:
			graphics.setClip(playerX, playerY, 31, 33);
			if(facing==0)
			{graphics.drawImage(playerImageA,playerX-151,playerY,Graphics.LEFT |Graphics.TOP);}
			else
			{graphics.drawImage(playerImageB,playerX-151,playerY,Graphics.LEFT |Graphics.TOP);}
			break;
			// The hurt frame sits on the sheet row that starts 124 pixels down.
			case 17:// hit by an enemy
			graphics.setClip(playerX, playerY, 28, 33);
			if(facing==0)
			{graphics.drawImage(playerImageA,playerX,playerY-124,Graphics.LEFT |Graphics.TOP);}
			else
			{graphics.drawImage(playerImageB,playerX,playerY-124,Graphics.LEFT |Graphics.TOP);}
			break;
		}
			// Combo frames 7 to 9 come from the row 33 pixels down and are drawn a few pixels
			// above playerY.
			if(playerState==11){//玩家进行连击
			if(animFrame==7){
				graphics.setClip(playerX, playerY-4, 38, 39);
				if (facing==0)
				{graphics.drawImage(playerImageA,playerX,playerY-33-4,Graphics.LEFT |Graphics.TOP);}
				else
				{graphics.drawImage(playerImageB,playerX,playerY-33-4,Graphics.LEFT |Graphics.TOP);}
		}
		   else if(animFrame==8){
			graphics.setClip(playerX, playerY-5, 43, 39);
			if (facing==0)
			{graphics.drawImage(playerImageA,playerX-38,playerY-33-5,Graphics.LEFT |Graphics.TOP);}
			else
			{graphics.drawImage(playerImageB,playerX-38,playerY-33-5,Graphics.LEFT |Graphics.TOP);}	
		  }
		   else if(animFrame==9)
			{graphics.setClip(playerX, playerY-6, 46, 39);
			if (facing==0)
			{graphics.drawImage(playerImageA,playerX-81,playerY-33-6,Graphics.LEFT |Graphics.TOP);}
			else
			{graphics.drawImage(playerImageB,playerX-81,playerY-33-6,Graphics.LEFT |Graphics.TOP);}	
		   }}
	// Deadly strike frames 10 to 13 come from the rows at 33 and 72 pixels down. Frame 9, where
	// the strike starts, draws no player.
	if(playerState==8)// deadly strike
		   switch(animFrame){
		   case 10:
		   graphics.setClip(playerX, playerY-6, 26, 39);
		   if (facing==0)
		   {graphics.drawImage(playerImageA,playerX-127,playerY-33-6,Graphics.LEFT |Graphics.TOP);}
		   else
		  {graphics.drawImage(playerImageB,playerX-127,playerY-33-6,Graphics.LEFT |Graphics.TOP);}
		  break;
		  case 11:
		    graphics.setClip(playerX, playerY-9, 59, 39);
		    if (facing==0)
		    {graphics.drawImage(playerImageA,playerX-153,playerY-33-6,Graphics.LEFT |Graphics.TOP);}
		    else
		    {graphics.drawImage(playerImageB,playerX-153,playerY-33-6,Graphics.LEFT |Graphics.TOP);}
		    break;
		   case 12:
		   graphics.setClip(playerX, playerY-13, 42, 52);
		   if (facing==0)
		   {graphics.drawImage(playerImageA,playerX,playerY-72-13,Graphics.LEFT |Graphics.TOP);}
		   else
		   {graphics.drawImage(playerImageB,playerX,playerY-72-13,Graphics.LEFT |Graphics.TOP);}
		   break;
		   case 13:
		   graphics.setClip(playerX, playerY-19, 44, 52);
		   if (facing==0)
		   {graphics.drawImage(playerImageA,playerX-42,playerY-72-19,Graphics.LEFT |Graphics.TOP);}
		   else
		   {graphics.drawImage(playerImageB,playerX-42,playerY-72-19,Graphics.LEFT |Graphics.TOP);}
		   break;
		  }   
	}				
		   // Digits come from a strip of 8-pixel-wide glyphs. Each 8x8 clip shows the glyph at
		   // offset digit*8, so lives 2 shows the glyph 16 pixels in.
		   graphics.setClip(115,5,8,8);
		   graphics.drawImage(digitImage,115-(lives<<3),5,Graphics.LEFT |Graphics.TOP);//玩家生命数
		   graphics.setClip(75,25,8,8);
		   // Shows the ten-thousands to tens digits of score. For example, 12340 gives 1, 2, 3, 4
		   // at offsets 8, 16, 24 and 32. The ones place always shows the first glyph, since every
		   // change to score here is a multiple of 10.
		   graphics.drawImage(digitImage,75-((score%100000/10000)<<3),25,Graphics.LEFT |Graphics.TOP);//分数
		   graphics.setClip(85,25,8,8);
		   graphics.drawImage(digitImage,85-((score%10000/1000)<<3),25,Graphics.LEFT |Graphics.TOP);
		   graphics.setClip(95,25,8,8);
		   graphics.drawImage(digitImage,95-((score%1000/100)<<3),25,Graphics.LEFT |Graphics.TOP);
		   graphics.setClip(105,25,8,8);
		   graphics.drawImage(digitImage,105-((score%100/10)<<3),25,Graphics.LEFT |Graphics.TOP);
		   graphics.setClip(115,25,8,8);
		   graphics.drawImage(digitImage,115,25,Graphics.LEFT |Graphics.TOP);
            break;
 	
		// Pauses the game. run leaves this screen for the menu on any recorded key.
		case 7: 
			loadLevelImages();
		    graphics.drawImage(endImage,0,0,Graphics.LEFT |Graphics.TOP);
		    paused=true;
			graphics.setColor(255, 255, 0);// The menu bar “back”
			graphics.drawString("Back", 128, 160,
					Graphics.BOTTOM | Graphics.RIGHT);
			break;
		case 8:
			graphics.setColor(255,255,0);
	    	graphics.drawString("Game over",64,50,Graphics.HCENTER|Graphics.TOP);
			paused=true;
			break;	
			
		// The left label (-6 in run) confirms going to the menu, and the right label (-7) resumes.
		case 10:
		graphics.setColor(255,255,0);// 退回主菜单；
		graphics.drawString("Do you confirm to back?",64,50,Graphics.HCENTER|Graphics.TOP);
		graphics.drawString("to menuback to menu?",64,65,Graphics.HCENTER|Graphics.TOP);
		graphics.drawString("Confirm ",20,90,Graphics.LEFT|Graphics.TOP);
		graphics.drawString("Cancel ",98,90,Graphics.RIGHT|Graphics.TOP);
		
		break;
		// "关于"信息
        case 9:    
		// Each paint of this screen moves the text up 2 pixels from the start value the menu sets.
		creditsY-=2;	
		graphics.setColor(0,0,0);
        graphics.fillRect(0,0,128,160);
        graphics.setColor(255,255,255);
        graphics.drawString("Examplesoft is a",10,creditsY,0);
        graphics.drawString("professional",10,creditsY+15,0);
        graphics.drawString("company which",10,creditsY+30,0);
        graphics.drawString("deals in mobile",10,creditsY+45,0);
        graphics.drawString("games and other",10,creditsY+60,0);
        graphics.drawString("mobile products,",10,creditsY+75,0);
        graphics.drawString("you can find ",10,creditsY+90,0);
        graphics.drawString("the best and ",10,creditsY+105,0);
        graphics.drawString("cheapest games",10,creditsY+120,0);
        graphics.drawString("here which can",10,creditsY+135,0);
        graphics.drawString("make your game",10,creditsY+150,0);
        graphics.drawString("experience much",10,creditsY+165,0);
        graphics.drawString("more wonderful,",10,creditsY+180,0);
        graphics.drawString("each game is",10,creditsY+190,0);
        graphics.drawString("selected carefully",10,creditsY+205,0);
        graphics.drawString("by our",10,creditsY+230,0);
        graphics.drawString("professional ",10,creditsY+245,0);
        graphics.drawString("staffs in order",10,creditsY+260,0);
        graphics.drawString("to make you  ",10,creditsY+275,0);
        graphics.drawString("satisfied. If you",10,creditsY+290,0);
        graphics.drawString(" have any questions,",10,creditsY+305,0);
        graphics.drawString(" or suggestions",10,creditsY+320,0);
        graphics.drawString(" please login our ",10,creditsY+335,0);
        graphics.drawString("website ",10,creditsY+350,0);
        graphics.drawString("www.examplesoft.example",10,creditsY+365,0);
        graphics.drawString(" to find the answer",10,creditsY+380,0);
        graphics.drawString("s or email us ",10,creditsY+395,0);
        graphics.drawString("atsupport@example",10,creditsY+410,0);
        graphics.drawString("soft.example,we will",10,creditsY+425,0);
        graphics.drawString("be always there ",10,creditsY+440,0);
        graphics.drawString("and waiting for you!",10,creditsY+455,0);
        graphics.setColor(255, 255, 0);// The menu bar “back”
        graphics.drawString("Back", 128, 160,
                Graphics.BOTTOM | Graphics.RIGHT);
        break;	
		}
	}
	
	/**
	 * Only records the key; run acts on it on its next frame. If the key is released before then,
	 * keyHeld is already false and the press is not handled.
	 */
	public final void keyPressed(int keyCode)
	{
		keyHeld = true;
		lastKey =keyCode;
	}
	
	
	/**
	 * lastKey keeps its value after release. Only keyHeld stops run from acting on it again.
	 */
	public final void keyReleased(int keyCode)
	{
		keyHeld = false;
	}
	
	
	/**
	 * One frame per loop pass: game logic while not paused, then keys, cooldown, splash timer and
	 * stage bonuses, then repaint and a 100 ms sleep. The loop has no exit condition.
	 */
	public final void run()
	{
	while (true)
	{
		//游戏逻辑
		if(!paused){
		tick++;	
		if(tick==50)
		{tick=0;}
		// tick runs 0..49, so player updates skip the one frame in 50 where it is 0.
		if(tick>=1){
		if(playerState==0){	// move down
			if(actionPending){
				animFrame++;	
					// Down moves 8 pixels while y is below 120; up moves 8 while y is above 90.
					// From 110, down gives 118 and 126, and up gives 102, 94 and 86.
					if(playerY<120){
						playerY+=8;
						}
					actionPending=false;
				// With enough finished attacks, the step becomes the combo state; otherwise the
				// count starts over.
				if(comboStep>=4){
				    playerState=11;
					animFrame=6;
					}
				else{
					comboStep=0;
		    	}
			}
			if(animFrame>=3)
			{animFrame=0;}
		}
		if(playerState==1){// move left
			if(actionPending){
				scrollObjects();
				animFrame++;
				if(scrollOffset>0)
				{scrollOffset-=4;}
				// Left steps are 4 pixels while the map can still scroll and 8 after secondHalf.
				// The test lets x go down to -4 or -8.
				if(playerX>=0)
				{if(!secondHalf){playerX-=4;}
				else
				{playerX-=8;}				}
				actionPending=false;
				comboStep=0;
		    }
			if(animFrame>=3)
			{animFrame=0;}
		}
		if(playerState==2){// move right, blocked by a boss
			for (int i=0;i<bosses.size();i++){
				int i1[]=(int[])bosses.elementAt(i);
				// A boss less than 30 pixels to the right stops the player 30 pixels short of it
				// and cancels the step, so neither the player nor the map moves. For example, a
				// boss at 110 with the player at 85 puts the player at 80.
				if(playerX+30>=i1[0]&&playerX<i1[0]){
					playerX=i1[0]-30;
					actionPending=false;
				}
			}
			if(actionPending){
				scrollObjects();
				animFrame++;	
				// Before secondHalf the player walks to the first x above 50 (52 from the start at
				// 20), then stands while the map scrolls 4 pixels per press; 32 such presses
				// scroll 128 pixels. After that the player walks 8 pixels per press until x passes
				// 110.
				if((playerX<=50)&&!secondHalf)
			   {playerX+=4;}
				else if((playerX<=110&&secondHalf))
			   {playerX+=8;}
				if(!secondHalf){scrollOffset+=4;}
				if(scrollOffset>=128){
				scrollOffset=0;
				secondHalf=true;
			}
				actionPending=false;
				comboStep=0;
		}		
				if(animFrame>=3)//动画
				{animFrame=0;}
	}
			if(playerState==3){	// move up
				if(actionPending){
					animFrame++;	
						if(playerY>90){
							playerY-=8;
						}
						actionPending=false;
					if(comboStep>=4){
				        playerState=11;
					    animFrame=6;
					   }
				     else 
					 {comboStep=0;}
					}
						if(animFrame>=3)
					    {animFrame=0;}
					}
			// An attack lasts two frames: animFrame goes 5, 6, 7. At 7 the state returns to 0,
			// attackMode flips so the next press uses the other attack state, and comboStep counts
			// one more, wrapping from 9 to 0.
			if(playerState==4){//连续连击
				animFrame++;
				if(animFrame>6&&actionPending)
				{animFrame=0;
				 attackMode=true;
				 playerState=0;
				 comboStep++;
				 comboStep=comboStep>9?0:comboStep;
				 actionPending=false;}
			}
			if(playerState==5){//连续连击
				animFrame++;
				if(animFrame>6&&actionPending)
				{animFrame=0;
				 attackMode=false;
				 playerState=0;
				 comboStep++;
				 comboStep=comboStep>9?0:comboStep;
				 actionPending=false;}
			}
			// Starts at frame 9, advances one frame per tick and returns to state 0 after frame
			// 13, so the strike runs five frames.
			if(playerState==8)
			{animFrame++;
				if(animFrame>13)
				{animFrame=0;
				 playerState=0;
				 comboStep=0;
				 }
			}
			// Combo frames advance only while a press is pending. Past frame 9 the state returns
			// to 0.
			if(playerState==11){
				if(actionPending){
				animFrame++;
			    comboStep=0;	
				}
				if(animFrame>9){
				animFrame=0;
			    playerState=0;
				actionPending=false;	
				}
			}
			// Knockdown holds frame 7 for three frames, then returns to state 0.
			if(playerState==16){
				animFrame=7;
				hitCounter++;
				if(hitCounter>=3){
					playerState=0;
					hitCounter=0;
				}
			}	
			// Losing all health costs a life. While lives stay at 0 or above, health refills and a
			// deadly strike from frame 9 plays as the respawn. States 100 and 101 are both passed
			// in this one block. Starting from 2, the third loss reaches -1 and shows game over.
			if(health<0){
			playerState=100;
			if(playerState==100){
				animFrame=7;	
				playerState=101;
				lives--;
			}
			if(playerState==101&&lives>=0){
				health=72;
				animFrame=9;
				playerState=8;
			}
			if(lives<0){
				screen=8;
				paused=true;
			}
		}
			for(int i=0;i<drops.size();i++){//物品和物体捕获接触
				int i1[]=(int[])drops.elementAt(i);
				// A drop is collected within 20 pixels across and 8 up or down of the player.
				// Health adds 20, capped at 72: 60 becomes 72, 40 becomes 60. Energy adds 12,
				// capped at 24. Gold adds 150 points.
				if(
				 i1[3]==1&&
				 i1[1]<=playerY+8&&
				 i1[1]>=playerY-8&&	
				 i1[0]<=playerX+20&&
				 i1[0]>=playerX-20){
				if(health>52)
				{health =72;}
				else
				{health+=20;}
					// Removing at i shifts the next drop into slot i, and this pass does not visit
					// it until the next frame.
					drops.removeElementAt(i);
				}	
				if(
				 i1[3]==2&&
				 i1[1]<=playerY+8&&
				 i1[1]>=playerY-8&&
				 i1[0]<=playerX+20&&
				 i1[0]>=playerX-20){
				if(energy>12)
				{energy=24;}
				else{energy+=12;}
				drops.removeElementAt(i);
				}
				if(
				 i1[3]==3&&
				 i1[1]<=playerY+8&&	
				 i1[1]>=playerY-8&&
				 i1[0]<=playerX+20&&
				 i1[0]>=playerX-20){
				score+=150;
				drops.removeElementAt(i);
				}
			}
		}
	if(tick>=1){
    	// second layer: enemies
        for (int i=0;i<enemiesA.size();i++){// basic enemies
        	int i1[]=(int[])enemiesA.elementAt(i);	
        	// Movement and animation run only on even ticks, so enemies step 4 pixels every other
        	// frame.
        	if(tick%2==0){
        	// State 0 cycles frames 0 to 2. Attack state 1 cycles frames 3 and 4, and frame 4 is
        	// the one that hurts the player. For this kind the attack animation holds while the
        	// player is knocked down.
        	if(i1[2]==0){
        	i1[3]++;	
        	if(i1[3]>2)
        	{i1[3]=0;}	
        	}
	        else if(i1[2]==1&&playerState!=16){// attack animation
				i1[3]++;	
				if(i1[3]>4)
				{i1[3]=3;}
			}
			// The enemy closes to within 20 pixels across and 3 pixels up or down, turning to code
			// 1 or 5 to face the player. Dying states 2 and 3 do not move.
			if(i1[0]>playerX+20&&i1[2]!=2&&i1[2]!=3)
			{i1[4]=1;
			 i1[0]-=4;
			 i1[2]=0;
			 }
   		if(i1[0]<playerX-20&&i1[2]!=2&&i1[2]!=3)
			{i1[4]=5;
			 i1[0]+=4;
			 i1[2]=0;
			 }
			if(i1[1]>playerY+3&&i1[2]!=2&&i1[2]!=3)
    		{i1[1]-=4;
    		 i1[2]=0;}
			if(i1[1]<playerY-3&&i1[2]!=2&&i1[2]!=3)
			{i1[1]+=4;
    		i1[2]=0;}		
			// Within 3 pixels vertically and 30 horizontally, a living enemy switches to attack
			// state 1.
			if(
	     	i1[2]!=5&&
			i1[1]<=playerY+3&&
			i1[1]>=playerY-3&&
			i1[0]<=playerX+30&&
			i1[0]>=playerX-30&&	
			i1[2]!=4&&
			i1[2]!=2&&
			i1[2]!=3){i1[2]=1;}}
			//实现玩家和敌人的碰撞
		    if((facing==0&&i1[4]==1)||(facing==1&&i1[4]==5)){
		 	// A landed blow sets the hurt frame, pushes the enemy back to 30 pixels from the
		 	// player, takes 1 health and gives 2 energy up to 24. In attack state 4 the frame-6
		 	// check below also hits in the same frame, so a state-4 attack costs 2 health and a
		 	// state-5 attack costs 1. A fresh enemy needs 11 points to drop below 0.
		 	if((playerState==4||playerState==11)&&
		 	i1[1]<=playerY+3&&
		 	i1[1]>=playerY-3&&
		 	i1[0]<=playerX+30&&
		 	i1[0]>=playerX-30){
		 	i1[3]=2;
		 	if(i1[0]<=playerX+20&&facing==0)
		 	{i1[0]=playerX+30;}
		 	if(i1[0]>=playerX-20&&facing==1)
		 	{i1[0]=playerX-30;}
		 	if(i1[5]>=0)
		 	{i1[5]--;
		 	}
		 	if(energy<24)
			{energy+=2;}
			}
			if(animFrame==6&&i1[1]<=playerY+3&&
			i1[1]>=playerY-3&&
			i1[0]<=playerX+30&&
			i1[0]>=playerX-30){
			i1[3]=5;
			if(i1[0]<=playerX+20&&facing==0)
			{i1[0]=playerX+30;}
			if(i1[0]>=playerX-20&&facing==1)
			{i1[0]=playerX-30;}
			if(i1[5]>=0)
			{i1[5]--;}
			if(energy<24)
			{energy+=2;}
						}
		 	}
			// The deadly strike reaches every enemy in the list with no range test. Each frame of
			// it sets the hurt frame, pushes the enemy 20 pixels away and takes 2 health.
			if(playerState==8){
		 	i1[3]=2;
		 	if(i1[4]==1&&i1[0]<140)
			{i1[0]+=20;}
			if(i1[4]==5&&i1[0]>0)
			{i1[0]-=20;}
		 	i1[5]-=2;
		 	}// enemy death
			// States 2, 3 and 4 are checked one after another in the same pass, so a killed enemy
			// goes through all three and is removed in the frame it dies. The kill adds 100
			// points, one to killCount and a drop.
			if(i1[5]<0&&i1[2]!=3&&i1[2]!=4)
		    {i1[2]=2;}
		 	if(i1[2]==2){
				i1[3]=5;
				i1[2]=3;}
			if(i1[2]==3){
				i1[3]++;
				if(i1[3]>5){
				i1[2]=4;}}
			if(i1[2]==4){
					// The images set to null below are loaded again by addEnemyA. Removing at i
					// shifts the next enemy into slot i, and this pass skips it until the next
					// frame.
					enemiesA.removeElementAt(i);	
					enemyAImageLeft=null;
					enemyAImageRight=null;
					dropCounter=0;	
					score+=100;	
					killCount++;
					addItem(i1[0],i1[1],0,randomBelow(9));	
		}
 		}
 		
 	// Medium enemies follow the same rules with codes 2 and 6. Attack frames are 3 and 4, and the
 	// attack animation keeps running while the player is knocked down.
 	for (int i=0;i<enemiesB.size();i++){// medium enemies
 		int i1[]=(int[])enemiesB.elementAt(i);	
 		if(tick%2==0){
 		if(i1[2]==0){
 		i1[3]++;	
 		if(i1[3]>2)
 		{i1[3]=0;}	}
 		else if(i1[2]==1){
 		i1[3]++;	
 		if(i1[3]>4)
 		{i1[3]=3;}}
		if(i1[0]>playerX+20&&i1[2]!=2&&i1[2]!=3)
 			{i1[4]=2;
 			i1[0]-=4;
 			i1[2]=0;}
		else if(i1[0]<playerX-20&&i1[2]!=2&&i1[2]!=3)
			{i1[4]=6;
			i1[0]+=4;
			i1[2]=0;}
		if(i1[1]>playerY+3&&i1[2]!=2&&i1[2]!=3)
    		{i1[1]-=4;
    		i1[2]=0;}
		else if(i1[1]<playerY-3&&i1[2]!=2&&i1[2]!=3)
			{i1[1]+=4;
			i1[2]=0;}		
		if(
		i1[2]!=5&&
		i1[1]<=playerY+3&&
		i1[1]>=playerY-3&&
		i1[0]<=playerX+30&&
		i1[0]>=playerX-30&&	
		i1[2]!=4&&
		i1[2]!=2&&
		i1[2]!=3){i1[2]=1;}
		}	
			//玩家和敌人的碰撞检测
		 	if((facing==0&&i1[4]==2)||(facing==1&&i1[4]==6)){
		 		if((playerState==4||playerState==11)&&
		 		i1[1]<=playerY+3&&
		 		i1[1]>=playerY-3&&
		 		i1[0]<=playerX+30&&
		 		i1[0]>=playerX-30){
		 			i1[3]=2;
		 			if(i1[0]<=playerX+20&&facing==0)
		 			{i1[0]=playerX+30;}
		 			if(i1[0]>=playerX-20&&facing==1)
		 			{i1[0]=playerX-30;}
		 			if(i1[5]>=0)
		 			{i1[5]--;}
		 			if(energy<24)
		 			{energy+=2;}
		 		}
		 			if(animFrame ==6&&i1[1]<=playerY+3&&i1[1]>=playerY-3&&i1[0]<=playerX+30&&i1[0]>=playerX-30){ 
		 			i1[3]=5;
		 			if(i1[0]<=playerX+20&&facing==0)
		 			{i1[0]=playerX+30;}
		 			if(i1[0]>=playerX-20&&facing==1)
		 			{i1[0]=playerX-30;}
		 			if(i1[5]>=0){i1[5]--;}
		 			if(energy<24){energy+=2;}}
				 }
				if(playerState==8){
					i1[3]=2;
					if(i1[4]==2&&i1[0]<140)
					{i1[0]+=20;}
					if(i1[4]==6&&i1[0]>0)
					{i1[0]-=20;}
					i1[5]-=2;
				}
				if(i1[5]<0&&i1[2]!=3&&i1[2]!=4){
				i1[2]=2;}
				if(i1[2]==2){
					i1[3]=5;
					i1[2]=3;}
				if(i1[2]==3){
					i1[3]++;
					if(i1[3]>5){i1[2]=4;}}
				if(i1[2]==4){
					killCount++;
					enemiesB.removeElementAt(i);	
					enemyBImageLeft=null;
					enemyBImageRight=null;
					dropCounter=0;	
					score+=100;	
					addItem(i1[0],i1[1],0,randomBelow(9));	}
			}	
			// Heavy enemies follow the same rules with codes 3 and 7. Attack frames are 4 and 5,
			// and the death sequence starts at frame 6.
			for (int i=0;i<enemiesC.size();i++){// heavy enemies: animation, movement, collision
				int i1[]=(int[])enemiesC.elementAt(i);	
				if(tick%2==0){
				if(i1[2]==0){
	        		i1[3]++;	//空闲动画
	        		if(i1[3]>2)
	        		{i1[3]=0;}	
	        	}else if(i1[2]==1){// attack animation
				i1[3]++;	
				if(i1[3]>5)
				{i1[3]=4;}
			}
					if(i1[0]>playerX+20&&i1[2]!=2&&i1[2]!=3)
					{i1[4]=3;
					i1[0]-=4;
					i1[2]=0;
					 }
			   		else if(i1[0]<playerX-20&&i1[2]!=2&&i1[2]!=3)
						{i1[4]=7;
						i1[0]+=4;
						i1[2]=0;
						 }

					 	 if(i1[1]>playerY+3&&i1[2]!=2&&i1[2]!=3)
					    		{i1[1]-=4;
					    		 i1[2]=0;
					    		}
					 	else if(i1[1]<playerY-3&&i1[2]!=2&&i1[2]!=3)
					    		{i1[1]+=4;
					    		 i1[2]=0;
					    		}
		
				 if(
				    i1[2]!=5&&
					i1[1]<=playerY+3&&
					i1[1]>=playerY-3&&
					i1[0]<=playerX+30&&
					i1[0]>=playerX-30&&	
					i1[2]!=4&&
					i1[2]!=2&&
					i1[2]!=3){
					 i1[2]=1;
				    }}
				    if((facing==0&&i1[4]==3)||(facing==1&&i1[4]==7)){
				     	if((playerState==4||playerState==11)&&
				     	i1[1]<=playerY+3&&
				     	i1[1]>=playerY-3&&
				     	i1[0]<=playerX+30&&
				     	i1[0]>=playerX-30){
				     		i1[3]=3;
				     		if(i1[0]<=playerX+20&&facing==0)
				     				   {i1[0]=playerX+30;}
				     				if(i1[0]>=playerX-20&&facing==1)
				     				   {i1[0]=playerX-30;}
				     				if(i1[5]>=0)
				     				   {i1[5]--;}
				     				if(energy<24)
				     				   {energy+=2;}   
				     				   }
				     				if(animFrame ==6&&i1[1]<=playerY+3&&i1[1]>=playerY-3&&i1[0]<=playerX+30&&i1[0]>=playerX-30){
				     					i1[3]=3;
				     					if(i1[0]<=playerX+20&&facing==0)
				     					   {i1[0]=playerX+30;}
				     					if(i1[0]>=playerX-20&&facing==1)
				     					   {i1[0]=playerX-30;}
				     					if(i1[5]>=0)
				     					   {i1[5]--;}
				     					if(energy<24)
				     					   {energy+=2;}
				     			}
				     				}
				    if(playerState==8){
				    i1[3]=4;				    
				     if(i1[4]==3&&i1[0]<140)
				    {i1[0]+=20;}
				    if(i1[4]==7&&i1[0]>0)
				    {i1[0]-=20;}
				    i1[5]-=2;
				    }
				  	if(i1[5]<0&&i1[2]!=3&&i1[2]!=4){
					i1[2]=2;}
					if(i1[2]==2){
	 					i1[3]=6;
	 					i1[2]=3;}					
 					if(i1[2]==3){
	 					i1[3]++;
	 					if(i1[3]>6){
	 						i1[2]=4;
	 					}}
					if(i1[2]==4)
					{	enemiesC.removeElementAt(i);
						enemyCImageLeft=null;
						enemyCImageRight=null;
						dropCounter=0;
						score+=100;
						killCount++;
						addItem(i1[0],i1[1],0,randomBelow(9));}
	}
	        // Boss A, codes 1 and 4, chases to within 30 pixels instead of 20. It stands still in
	        // state 4 and in dying state 3.
	        for (int i=0;i<bosses.size();i++){//执行A级Boss动画方法
			    int i1[]=(int[])bosses.elementAt(i);
				if(i1[4]==1||i1[4]==4){
					if(tick%2==0){
					if(i1[2]==0){
					i1[3]++;	
					if(i1[3]>2)
					{i1[3]=0;}	}
					if(i1[2]==1){
					i1[3]++;	
					if(i1[3]>5)
					{i1[3]=4;}}
					if(i1[0]>playerX+30&&i1[2]!=4&&i1[2]!=3)
						{i1[4]=1;
						i1[0]-=4;
						i1[2]=0;
						 }
					 else if(i1[0]<playerX-30&&i1[2]!=4&&i1[2]!=3)
						{i1[4]=4;
						i1[0]+=4;
						i1[2]=0;
						 }
					if(i1[1]>playerY+3&&i1[2]!=4&&i1[2]!=3)
					    {i1[1]-=4;
					    i1[2]=0;}
					else if(i1[1]<playerY-3&&i1[2]!=4&&i1[2]!=3)
    					{i1[1]+=4;
    					i1[2]=0;}		
					 if(
					i1[1]<=playerY+3&&
					i1[1]>=playerY-3&&
					i1[0]<=playerX+30&&
					i1[0]>=playerX-30&&	
					i1[2]!=4){
					i1[2]=1;
				}}
					if((facing==0&&i1[4]==1)||(facing==1&&i1[4]==4)){
						if((playerState==4||playerState==11)&&
						i1[1]<=playerY+3&&
						i1[1]>=playerY-3&&
						i1[0]<=playerX+30&&
						i1[0]>=playerX-30){
						i1[3]=0;
						if(i1[0]<=playerX+20&&facing==0)
						{i1[0]=playerX+30;}
						if(i1[0]>=playerX-20&&facing==1)
						{i1[0]=playerX-30;}
						if(i1[5]>=0)
						{i1[5]--;}
						if(energy<24)
						{energy+=2;}
						}
						if(animFrame ==6&&i1[1]<=playerY+3&&
						i1[1]>=playerY-3&&
						i1[0]<=playerX+30&&
						i1[0]>=playerX-30){
						i1[3]=0;
						if(i1[0]<=playerX+20&&facing==0)
						{i1[0]=playerX+30;}
						if(i1[0]>=playerX-20&&facing==1)
						{i1[0]=playerX-30;}
						if(i1[5]>=0)
						{i1[5]--;}
						if(energy<24)
						{energy+=2;}
						}}
					// The first time health falls to 20 or less, the boss enters state 4 and sets
					// slot 6, so this happens once per boss. State 4 plays frames 4 and 5 and then
					// returns to attack state 1. The deadly strike is skipped on the frame this
					// starts.
					if(i1[5]<=20&&i1[6]==0){
					 i1[2]=4;	
					 i1[3]=4;
					 i1[6]=1;									
					}else
					if(playerState==8){
					i1[3]=6;
					if(i1[4]==1&&i1[0]<140)
					{i1[0]+=20;}
					if(i1[4]==4&&i1[0]>0)
					{i1[0]-=20;}
					i1[5]--;
					}
					if(i1[5]<0)
					{i1[2]=2;}
					// Boss death adds 300 points, resets the wave counters and sets stageState 1.
					// That starts the bonus count, and paint then empties all lists.
					if(i1[2]==2){
					i1[3]=6;
					i1[2]=3;}
					if(i1[2]==3){
					i1[3]=6;
					score+=300;
					spawnCount=0;
					killCount=0;
					waveCount=0;
					stageState=1;
					bosses.removeElementAt(i);
					bossImage1=null;}
					if(i1[2]==4)
					{i1[3]++;
					if(i1[3]>5)
					{i1[3]=4;
					 i1[2]=1;}}	
			 	}	
				else if(i1[4]==2||i1[4]==5){// boss B
					if(tick%2==0){
					if(i1[2]==0){
					i1[3]++;	
					if(i1[3]>2)
					{i1[3]=0;}	}
					if(i1[2]==1){
					i1[3]++;	
					if(i1[3]>4)
					{i1[3]=3;}}
					if(i1[0]>playerX+30&&i1[2]!=4&&i1[2]!=3)
					{i1[4]=2;
					i1[0]-=4;
					i1[2]=0;
					}
					else if(i1[0]<playerX-30&&i1[2]!=4&&i1[2]!=3)
					{i1[4]=5;
					i1[0]+=4;
					i1[2]=0;
					}
					if(i1[1]>playerY+3&&i1[2]!=4&&i1[2]!=3)
					{i1[1]-=4;
					i1[2]=0;}
				else if(i1[1]<playerY-3&&i1[2]!=4&&i1[2]!=3)
					{i1[1]+=4
					;i1[2]=0;}		
				if(
					i1[1]<=playerY+3&&
					i1[1]>=playerY-3&&
					i1[0]<=playerX+30&&
					i1[0]>=playerX-30&&	
					i1[2]!=4){
				i1[2]=1;
				}}
					if((facing==0&&i1[4]==2)||(facing==1&&i1[4]==5)){
					 	if(animFrame ==8&&i1[1]<=playerY+3&&
					 	i1[1]>=playerY-3&&
					 	i1[0]<=playerX+30&&
					 	i1[0]>=playerX-30){
					 	i1[3]=2;
					 	if(i1[0]<=playerX+20&&facing==0)
					 	{i1[0]=playerX+30;}
					 	if(i1[0]>=playerX-20&&facing==1)
					 	{i1[0]=playerX-30;}
					 	if(i1[5]>=0)
					 	{i1[5]--;}
					 	if(energy<24)
					 	{energy+=2;}
						}
						if(animFrame ==6&&i1[1]<=playerY+3&&
						i1[1]>=playerY-3&&
						i1[0]<=playerX+30&&
				     	i1[0]>=playerX-30){
					    i1[3]=2;
					    if(i1[0]<=playerX+20&&facing==0)
					    {i1[0]=playerX+30;}
					     if(i1[0]>=playerX-20&&facing==1)
				    	{i1[0]=playerX-30;}
						if(i1[5]>=0)
				    	{i1[5]--;}
					    if(energy<24)
					    {energy+=2;}
						}
					}
						if(i1[5]<0)
						{i1[2]=2;}
						if(i1[2]==2){
						i1[2]=5;
						i1[2]=3;}
						if(i1[2]==3){
						i1[3]=5;
						score+=300;
						stageState=3;
						spawnCount=0;
						killCount=0;
						waveCount=0;
						bosses.removeElementAt(i);
						bossImage2=null;}
						if(i1[2]==4)
						{i1[3]++;
						if(i1[3]>4)
						{i1[3]=3;
					 	i1[2]=1;}}
				}
					else if(i1[4]==3||i1[4]==6){// boss C
					if(tick%2==0){
					if(i1[2]==0){
					i1[3]++;	
					if(i1[3]>2)
					{i1[3]=0;}	}
					if(i1[2]==1){
					i1[3]++;	
					if(i1[3]>5)
					{i1[3]=3;}}
					if(i1[0]>playerX+30&&i1[2]!=4&&i1[2]!=3)
	    				{i1[4]=3;
	    				i1[0]-=4;
	    				i1[2]=0;}
					else if(i1[0]<playerX-30&&i1[2]!=4&&i1[2]!=3)
	    				{i1[4]=6;
	    				i1[0]+=4;
	    				i1[2]=0;}
					if(i1[1]>playerY+3&&i1[2]!=4&&i1[2]!=3)
	    				{i1[1]-=4;
	    				i1[2]=0;}
	    			else if(i1[1]<playerY-3&&i1[2]!=4&&i1[2]!=3)
   						{i1[1]+=4;
   						i1[2]=0;}		
	    			if(
	    				i1[1]<=playerY+3&&
						i1[1]>=playerY-3&&
						i1[0]<=playerX+30&&
						i1[0]>=playerX-30&&	
						i1[2]!=4){
						i1[2]=1;
					}}
						 if((facing==0&&i1[4]==3)||(facing==1&&i1[4]==6))
						 { if((playerState==4||playerState==11)&&
						 	i1[1]<=playerY+3&&
						 	i1[1]>=playerY-3&&
						 	i1[0]<=playerX+30&&
						 	i1[0]>=playerX-30)
						 	{i1[3]=1;
						 	if(i1[0]<=playerX+20&&facing==0)
						 	   {i1[0]=playerX+30;}
						 	if(i1[0]>=playerX-20&&facing==1)
						 	   {i1[0]=playerX-30;}
						 	if(i1[5]>=0)
						 	   {i1[5]--;}
						 	if(energy<24)
						 	   {energy+=2;}
						 	   }
							   
							if(animFrame==6&&i1[1]<=playerY+3&&
							i1[1]>=playerY-3&&
							i1[0]<=playerX+30&&
							i1[0]>=playerX-30){
							i1[3]=1;
							if(i1[0]<=playerX+20&&facing==0)
							   {i1[0]=playerX+30;}
							if(i1[0]>=playerX-20&&facing==1)
							   {i1[0]=playerX-30;}
							if(i1[5]>=0)
							   {i1[5]--;}
							if(energy<24)
							   {energy+=2;}
						}
						}
							if(playerState==8){
							i1[3]=1;
							if(i1[4]==3&&i1[0]<140)
							{i1[0]+=20;}
							if(i1[4]==6&&i1[0]>0)
							{i1[0]-=20;}
							i1[5]--;
				     		}
							if(i1[5]<0)
							{i1[2]=2;}
							if(i1[2]==2){
							i1[2]=6;
						    i1[2]=3;
							}
						if(i1[2]==3){
					    i1[3]=6;
					    stageState=5;
					    score+=300;
					    bosses.removeElementAt(i);
					    bossImage3=null;
					   }}
				   }
				   // enemy attacks on the player
			   for (int i=0;i<enemiesA.size();i++){
            int i1[]=(int[])enemiesA.elementAt(i);
            if(playerState!=11&&playerState!=10&&
		    playerState!=8){
            if(i1[3]==4&&
            i1[1]<=playerY+3&&
            i1[1]>=playerY-3&&
            i1[0]<=playerX+30&&
            i1[0]>=playerX-30){
            if(randomBelow(4)==3){
	            playerState=16;
            	}
            else{animFrame=17;}
            health--;
            }
          }
		   }
		   // Medium enemy: frame 3 costs 1 health with the hurt frame only, and frame 4 costs 1
		   // with the knockdown chance.
		   for (int i=0;i<enemiesB.size();i++){
	            int i1[]=(int[])enemiesB.elementAt(i);
	            if(playerState!=11&&playerState!=10&&
	    		   playerState!=8){
	            if(i1[3]==3&&
	            i1[1]<=playerY+3&&
	            i1[1]>=playerY-3&&
	            i1[0]<=playerX+30&&
	            i1[0]>=playerX-30){
				animFrame=17;
				health--;
	            }else if(playerState!=11&&playerState!=10&&
			    playerState!=8){
	            if(i1[3]==4&&
	            i1[1]<=playerY+3&&
	            i1[1]>=playerY-3&&
	            i1[0]<=playerX+30&&
	            i1[0]>=playerX-30)
	            {if(randomBelow(4)==3){
		            playerState=16;}
				else{animFrame=17;}
	            health--;
	            }}}}
		   // Heavy enemy: frame 4 costs 1 health with the hurt frame, and frame 5 costs 1 with the
		   // knockdown chance.
		   for (int i=0;i<enemiesC.size();i++){
			  int i1[]=(int[])enemiesC.elementAt(i);
		        if(playerState!=11&&playerState!=10&&
			    playerState!=8){
		        if(i1[3]==4&&
		        i1[1]<=playerY+3&&
		        i1[1]>=playerY-3&&
		        i1[0]<=playerX+30&&
		        i1[0]>=playerX-30){
		        animFrame=17;
		        health--;
		        }else if(playerState!=11&&playerState!=10&&
		        playerState!=8){
		        if(i1[3]==5&&
		        i1[1]<=playerY+3&&
		        i1[1]>=playerY-3&&
		        i1[0]<=playerX+30&&
		        i1[0]>=playerX-30){
		        if(randomBelow(4)==3){
		        playerState=16;}
		        else{animFrame=17;}
		        health--;
				}}}}
		   // Boss A: frame 4 costs 1 health, and frame 5 costs 2 with the hurt frame. Boss B:
		   // frame 3 costs 1, and frame 4 costs 2 across a wider 46-pixel range. Boss C: frames 3
		   // and 4 cost 1 with the knockdown chance, and frame 5 costs 3.
		   for (int i=0;i<bosses.size();i++){
			int i1[]=(int[])bosses.elementAt(i);	
		    	if(i1[4]==1||i1[4]==4){
		    		if(playerState!=11&&playerState!=10&&playerState!=8){
							if(i1[3]==4&&
				            i1[1]<=playerY+3&&
				            i1[1]>=playerY-3&&
						    i1[0]<=playerX+30&&
						    i1[0]>=playerX-30){
				            health--;
			    		}else if(playerState!=11&&playerState!=10&&playerState!=8){
					    if(i1[3]==5&&
				        i1[1]<=playerY+3&&
				        i1[1]>=playerY-3&&
						i1[0]<=playerX+30&&
						i1[0]>=playerX-30)
						{animFrame=17;
						health-=2;
			            }
			}}}
 		   else if(i1[4]==2||i1[4]==5){
			 if(playerState!=11&&playerState!=10&&playerState!=8){	    
		    	if(i1[3]==3&&
			    i1[1]<=playerY+3&&
			    i1[1]>=playerY-3&&
			    i1[0]<=playerX+30&&
			    i1[0]>=playerX-30)
			    {animFrame=17;
			    health--;
			    }else if(playerState!=11&&playerState!=10&&
			    playerState!=8){
		    if(i1[3]==4&&i1[1]<=playerY+3&&
			    i1[1]>=playerY-3&&
				i1[0]<=playerX+46&&
				i1[0]>=playerX-46){
		    	animFrame=17;
				health-=2;
		    }}
			    
		     }}else if(i1[4]==3||i1[4]==6){
		    	 if(playerState!=11&&playerState!=10&&playerState!=8){
				if(i1[3]==3&&
				i1[1]<=playerY+3&&
				i1[1]>=playerY-3&&
				i1[0]<=playerX+30&&
				i1[0]>=playerX-30)
				{if(randomBelow(4)==3)
				     {playerState=16;}
					 else
					 {animFrame=17;}
					 health--;
				}
				else if(playerState!=11&&playerState!=10&&playerState!=8){
				if(i1[3]==4&&i1[1]<=playerY+3&&
				i1[1]>=playerY-3&&
				i1[0]<=playerX+30&&
				i1[0]>=playerX-30)
				{if(randomBelow(4)==3)
				    {playerState=16;}
					else{animFrame=17;}
					health--;
				}else if(playerState!=11&&playerState!=10&&playerState!=8){
				if(i1[3]==5&&i1[1]<=playerY+3&&
			    i1[1]>=playerY-3&&
			    i1[0]<=playerX+30&&
				    i1[0]>=playerX-30)
				{if(randomBelow(4)==3)
				    {playerState=16;}
					 else{animFrame=17;}
					health-=3;
			}}}}}}
	}
		    
		// third layer: every fifth tick, waves and spawning
		if(tick%5==0){
			if(level==1){
			// killCount stays at 3 after the third death. On each fifth tick waveCount goes 1, 2,
			// 3, 4, which is about 2 s. At 4 all three counters reset, and the next frame that
			// spawns starts a new wave.
			if(killCount==3)
			{waveCount++;}
			// secondHalf clears from the second count on, so the map scrolls again as the player
			// moves on to the next wave.
			if(waveCount>1)
			{secondHalf=false;}
			if(waveCount==4){
			spawnCount=0;
			killCount=0;
			waveCount=0;
			}
		}
			if(level==2){
				if(killCount==3)
				{waveCount++;}
				if(waveCount>1)
				{secondHalf=false;}
				if(waveCount==4){
				spawnCount=0;
				killCount=0;
				waveCount=0;
			}
		}
			if(level==3){
				if(killCount==3)
				{waveCount++;}
				if(waveCount>1)
				{secondHalf=false;}
				if(waveCount==4){
				spawnCount=0;
				killCount=0;
				waveCount=0;
			}
		}
			if(!hidden&&!paused){
		if(level==1){
		if(score<3000&&stage==0){
			// One wave has three enemies spawned one at a time. B waits for A to die and C waits
			// for B.
			if(spawnCount==0)
			{addEnemyA();
			spawnCount++;}
			if(killCount==1&&spawnCount==1)
			{addEnemyB();
			spawnCount++;}
			if(killCount==2&&spawnCount==2)
			{addEnemyC();
			spawnCount++;}}
		// At 3000 points the first boss spawns at 110,90 with 80 health. Setting stage to 1 ends
		// the level-1 waves and lets level 2 spawn once it starts. Bosses 2 and 3 come at 8000 and
		// 14000 points with 100 and 120 health.
		if(score>=3000&&stage==0){
			try {
	        if(bossImage1==null)
	        {bossImage1=Image.createImage("/9.png");}	
	        	} catch(IOException e) {  }	
			bossX=110;
			bossY=90;
			bossState=0;
			bossFrame=0;
			bossType=1;
			bossHealth=80;
			bossSpecialUsed=0;
			int i1[]={bossX,bossY,bossState,
			bossFrame,bossType,bossHealth,bossSpecialUsed};
			bosses.addElement(i1);
			System.gc();
			stage=1;	
		}
	}
		if(level==2){
		// Level-2 waves need stage 1, which the first boss spawn set.
		if(score<8000&&stage==1){
			if(spawnCount==0)
			{addEnemyA();
			spawnCount++;}
			if(killCount==1&&spawnCount==1)
			{addEnemyB();
			spawnCount++;}
			if(killCount==2&&spawnCount==2)
			{addEnemyC();
			spawnCount++;}		
			}
			if(score>=8000&&stage==1){
	               try {
	        if(bossImage2==null)
	        {bossImage2=Image.createImage("/11.png");}	
	        	} catch(IOException e) {  }	
			bossX=110;
			bossY=90;
			bossState=0;
			bossFrame=0;
			bossType=2;
			bossHealth=100;
			bossSpecialUsed=0;
			int i1[]={bossX,bossY,bossState,
			bossFrame,bossType,bossHealth,bossSpecialUsed};
			bosses.addElement(i1);
			System.gc();
			stage=2;}
		}
	    if(level==3){
		    if(score<14000&&stage==2){
			if(spawnCount==0)
			{addEnemyA();
			spawnCount++;}
			if(killCount==1&&spawnCount==1)
			{addEnemyB();
			spawnCount++;}
			if(killCount==2&&spawnCount==2)
			{addEnemyC();
			spawnCount++;}
			}
		if(score>=14000&&stage==2){
			try {
		      if(bossImage3==null)
		      {bossImage3=Image.createImage("/13.png");}	
		    	} catch(IOException e) {  }	
			bossX=110;
			bossY=90;
			bossState=0;
			bossFrame=0;
			bossType=3;
			bossHealth=120;
			bossSpecialUsed=0;
			int i1[]={bossX,bossY,bossState,
			bossFrame,bossType,bossHealth,bossSpecialUsed};
			bosses.addElement(i1);
			System.gc();
			stage=3;}
	}
}
}
}	
if(tick>=0){
		// A press is handled only when the cooldown is zero. In game it is set to 1 and drops back
		// to 0 at the end of the same frame, so a held key repeats every frame, about every 100
		// ms. Menu and confirm keys, Pause and the keys that leave the end and game-over screens
		// set it to 2, so they repeat every other frame.
		if(keyHeld&&inputCooldown==0)
		{inputCooldown = 1;
			switch (screen) {
			case 4: // game
				// Game keys act only while health is above 0 and no deadly strike is running.
				// Directions are tried in the order up, down, left, right; the first to set
				// actionPending blocks the rest this frame.
				if (health > 0 && playerState != 8) {
					if (!actionPending){
					 // -1 or key 2 (code 50) is up. With 2 or more finished attacks it starts the
					 // combo instead.
					 if(lastKey==-1||lastKey==50){
					 	 if(comboStep>=2){
						 	playerState=11;
						 	animFrame=6;
						 	}
					 	else{playerState=3;}
					 	 actionPending=true;
					 	 attackStep=0;
					 	}
						
					}
					if (!actionPending){
					 // -2 or key 8 (code 56) is down, with the same combo rule as up.
					 if(lastKey==-2||lastKey==56){
					 	if(comboStep>=2){
						playerState=11;
						animFrame=6;
					     }
					 	 else if(playerState==12) {
					 	 if (attackStep<2)
					 	 {attackStep++;}
					 	  }
					 	else
					 	{playerState=0;} 
					 	  actionPending=true;
					 	 }
					}		
					if(!actionPending){
					 if(playerState!=12)
					{if(lastKey==-3||lastKey==52){
					 playerState=1;
					 facing=1;
					 attackStep=0;
					 actionPending=true;
					     }
					 }
				    }
					if(!actionPending){
					if(playerState!=12){
					// -4 or key 6 (code 54) steps right and turns the player right.
					if(lastKey==-4||lastKey==54)
					{playerState=2;
					attackStep=0;
					facing=0;
					actionPending=true;}
				}
			}
					// -5 or key 5 (code 53) attacks.
					if (lastKey==-5||lastKey==53){
					    	if(playerState==12){ 
								if(attackStep<2||energy<12){
		    					animFrame=6;
							    playerState=11;
								}
					    	else{animFrame=4;
							playerState=13;}
					    	actionPending=true;
					    }
					    	// A new attack goes to state 4 or 5 depending on attackMode and starts
					    	// at frame 5.
					    	if(!actionPending){
					    actionPending=true;
				        if(!attackMode)
					    {playerState=4;}
						if(attackMode)
					    {playerState=5;}
						if(playerState==4)
					   {animFrame=5;}
						if(playerState==5)
					   {animFrame=5;}
						}
					    // Four or more finished attacks turn the press into the combo from frame
					    // 6.
					    if(comboStep>=4){
						animFrame=6;
					    playerState=11;
						}
						if(playerState==6)
					   {playerState=9;}
						if(playerState==7)
					   {playerState=14;}}
					
					// # (code 35) starts the deadly strike for 5 health and 5 energy; both must be
					// above 5. For example, energy 24 leaves 19.
					if (lastKey==35&&health>5&&energy>5)
				    {playerState=8;
					health-=5;
					energy-=5;
					animFrame=9;
					attackStep=0;}
				}
			    // -7, the key under the Menu label, opens the confirm screen and pauses.
			    if (lastKey == -7 && !paused) {
				inputCooldown = 2;
				screen = 10;
				paused = true;	
			     }
				// -6, under the Pause label, toggles pause.
				if (lastKey == -6 ){
					inputCooldown = 2;
					if(!paused){
				paused = true;	
				break;
									}
					paused=false;// toggle pause
				
				}
				break;
			case 3:// main menu
			   inputCooldown = 2;
			switch (lastKey) {
			case -6:
			case -5:
		        switch (menuCursor){
				// Start resets all play state and empties every list. It puts the player at 20,110
				// on level 1 with 72 health and 2 lives.
				case 70:
					screen = 4;
					paused = false;
					animFrame = 0;
					playerState = 0;
			    	stageState=0;
			    	stage=0;
					health = 72;
					energy = 0;
					dropCounter = 0;
					attackStep = 0;
					comboStep = 0;
					lives = 2;
					playerX = 20;
					playerY = 110;
					score=0;
					scrollOffset=0;
					secondHalf=false;
					stageTimer=0;
					waveCount=0;
					spawnCount=0;
					killCount=0;
					bosses.removeAllElements();
					enemiesA.removeAllElements();
					enemiesB.removeAllElements();
					enemiesC.removeAllElements();
					drops.removeAllElements();
					level=1;
					break;
				case 85:
					screen=5;
					break;
				case 100:
					screen=9;
					creditsY=20;
									break;
				case 115:  //退出
					WRAPPER.quit(midlet);
					break;
				}
				break;
			case -2: // move the menu cursor
				menuCursor+=15;
				break;
			case -1:
				menuCursor-=15;
				break;	
		}
		// Up from 70 gives 55, which wraps to 115; down from 115 gives 130, which wraps to 70.
		if(menuCursor<70)
		{menuCursor=115;}
		if(menuCursor>115)
		{menuCursor=70;}
	    break;	
		case 5:
		if(lastKey==-7){
     	screen=3;
			}
		break;
		// Any key leaves the ending or game-over screen and releases the gameplay images. The game
		// screen loads them again when a new game starts.
		case 7:
		if(lastKey!=0){
		inputCooldown = 2;
		releaseImages();
		screen=3;
		}
		break;
		case 8:
		if(lastKey!=0){
		inputCooldown = 2;
		releaseImages();
		screen=3;
		}
		break;
		case 9:
		if(lastKey== - 7){
		screen= 3;
		}
		break;
		case 10:
		switch(lastKey){
		// Cancel returns to the running game.
		case -7:
		inputCooldown = 2;
		screen=4;
	    paused=false;
		break;	
		case -6:
		inputCooldown = 2;//the menu bar “confirm”
		screen=3;
		releaseImages();
		break;
		}
	}
         // Repaints at once so the key's effect shows without waiting for the end of the frame.
         repaint();// 根据screen变量的不同状态；显示出不同的画面
		}
	if(inputCooldown>0){
	inputCooldown--;
	}
	// introTimer rises by 10 per frame, so the splash switches to the menu on the fifteenth frame.
	if(screen==1){
		if(introTimer< 140){
		introTimer+=10;
		}
	else{
		screen=3;
		introTimer=0;
		}
	}
	// A cleared stage runs for 100 frames, about 10 s, at +10 points per frame. That gives a 1000
	// point bonus before level 2 starts. Levels 2 and 3 run 150 and 200 frames, for bonuses of
	// 1500 and 2000. The count stops while the game is paused.
	if(stageState==1&&!paused) {
		stageTimer++;
	    score+=10;
		if(stageTimer>=100) {
		stageTimer=0;
		stageState=2;
		// Level 2 starts with full health and reset wave counters. stage is already 1 from the
		// boss spawn, so waves begin on the next fifth tick.
		level=2;
	    health=72;
		spawnCount=0;
	    killCount=0;
		waveCount=0;
		paused=false;
	}}
	if(stageState==3&&!paused){
	    stageTimer++;
	    score+=10;
		if(stageTimer>=150) {
		stageTimer=0;
		stageState=4;
		level=3;
		health=72;
		spawnCount=0;
	    killCount=0;
		waveCount=0;
		paused=false;
	}}
	if(stageState==5&&!paused){
		stageTimer++;
	    score+=10;
		if(stageTimer>=200){
		stageTimer=0;
		stageState=6;
		// After the third boss, the bonus leads to the ending screen instead of a new level.
		screen=7;
		paused=false;}
	}
}
		
		repaint();
		
		try
			{
			// The sleep sets the pace at about 10 frames a second, plus the time the frame's work
			// takes.
			Thread.sleep(100);
			}
			catch (InterruptedException ie)
			{
			}
	}
 	}
}
