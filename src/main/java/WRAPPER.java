public final class WRAPPER
{
	/**
	 * Ends the MIDlet the way MIDP ends one: destroyApp, then notifyDestroyed.
	 */
	public static void quit(gfmidlet midlet) {
		midlet.destroyApp(true);
		midlet.notifyDestroyed();
	}
}
