package game;

public final class ComboTracker {
	public boolean enabled = true;
	private float[] multipliers = new float[]{1.7F, 1.1F, 0.8F, 0.65F, 0.55F};
	private float multiplierScale = 1.0F;
	private float upperThreshold = 7500.0F;
	private float lowerThreshold = 4000.0F;
	public float resetTime = 0.0F;
	public int stage = 0;
	private float timer = 0.0F;
	private float speed;
	private float cooldown;
	private float lastValue = 0.0F;
	private boolean active = false;
	public Throttle gauge;

	/**
	 * Runs only when automatic staging is disabled. Gauge value is rescaled so its ratio to the
	 * multiplier survives the stage change; from stage 0, which has no multiplier, it is kept.
	 */
	public final void applyStage() {
		if (!this.enabled && this.cooldown <= 0.0F && this.stage < this.multipliers.length) {
			float ratio = this.stage > 0 ? this.gauge.current / this.currentMultiplier() : 0.0F;
			this.advanceStage();
			if (ratio > 0.0F) {
				this.gauge.current = ratio * this.currentMultiplier();
			}
		}
	}

	/**
	 * Cooldown counts down only while amount is outside the 4000..7500 band and is zeroed inside
	 * it.
	 */
	public final void update(float amount, float dt) {
		this.speed = amount;
		if (amount >= this.upperThreshold || amount <= this.lowerThreshold) {
			this.cooldown -= dt;
		} else {
			this.cooldown = 0.0F;
		}

		if (this.enabled && this.cooldown <= 0.0F && amount >= this.upperThreshold && this.stage < this.multipliers.length) {
			float ratio = this.stage > 0 ? this.gauge.current / this.currentMultiplier() : 0.0F;
			this.advanceStage();
			if (ratio > 0.0F) {
				this.gauge.current = ratio * this.currentMultiplier();
			}
		}

		if (this.timer > 0.0F) {
			this.timer -= dt;
			this.active = true;
		} else {
			this.active = false;
		}

	}

	/**
	 * Ignored while the reset timer is still running, so stages cannot advance faster than
	 * resetTime.
	 */
	private void advanceStage() {
		if (this.timer <= 0.0F) {
			this.timer = this.resetTime;
			++this.stage;
			this.cooldown = 0.0F;
		}

	}

	/**
	 * Stage 1 maps to the first entry; stage 0 or past the table gives 0.
	 */
	public final float currentMultiplier() {
		float multiplier = 0.0F;
		if (this.stage > 0 && this.stage <= this.multipliers.length) {
			multiplier = this.multipliers[this.stage - 1];
		}

		return multiplier * this.multiplierScale;
	}

	public final void activate() {
		if (this.stage <= 0) {
			this.timer = this.resetTime;
			this.stage = 1;
		}
	}

	public final float currentValue() {
		// Division by a zero multiplier yields infinity or NaN when stage is beyond the table.
		return this.stage != 0 && !this.active ? this.speed / this.currentMultiplier() : 0.0F;
	}

	public final boolean isActive() {
		return this.active;
	}
}
