/*
 * Holds a gauge value. addAmount clamps it to 1000..maximum, while accrue adds amount times rate
 * only when below maximum and not paused, so it can end above maximum.
 */
package game;

public final class Throttle {
	public float minimum = 2000.0F;
	public float maximum = 8000.0F;
	public float current = 1000.0F;
	public float rate = 10.0F;
	private boolean paused = false;

	public final void addAmount(float amount) {
		this.current += amount;
		if (this.current > this.maximum) {
			this.current = this.maximum;
		}

		if (this.current < 1000.0F) {
			this.current = 1000.0F;
		}
	}

	public final void accrue(float amount) {
		if (this.current < this.maximum && !this.paused) {
			this.current += amount * this.rate;
		}
	}

	public final void setPaused(boolean pause) {
		this.paused = pause;
	}
}
