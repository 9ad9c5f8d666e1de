import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class gfmidlet extends MIDlet
{
	private GameCanvas gameCanvas;

	/**
	 * The canvas and its game thread are made on the first start only. A later start after a
	 * pause shows the same canvas again.
	 */
	protected final void startApp() {
		if(gameCanvas==null){
			gameCanvas=new GameCanvas(this);
			gameCanvas.startThread();
		}
		Display.getDisplay(this).setCurrent(gameCanvas);
	}
	/**
	 * The canvas's hideNotify already pauses the game.
	 */
	protected final void pauseApp() {
	}
	protected final void destroyApp(boolean unconditional) {
	}
}
