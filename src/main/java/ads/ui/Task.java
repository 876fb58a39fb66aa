/*
 * Subclasses must implement execute; onReady is an optional hook that does nothing.
 */
package ads.ui;

public abstract class Task {
	public abstract void execute();

	public void onReady() {
		/* nop */
	}
}
