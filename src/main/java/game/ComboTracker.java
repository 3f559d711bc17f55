package game;

public final class ComboTracker {
	public boolean enabled = true;
	private float[] multipliers = new float[]{1.7F, 1.1F, 0.8F, 0.65F, 0.55F};
	private float multiplierScale = 1.0F;
	private float upperThreshold = 7500.0F;
	private float lowerThreshold = 4000.0F;
	public float resetTime = 0.0F;
	public int stage = 0;
	private float shiftTimer = 0.0F;
	private float rpm;
	private float cooldown;
	private float lastValue = 0.0F;
	private boolean shifting = false;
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
	 * Cooldown counts down only while rpm is outside the 4000..7500 band and is zeroed inside
	 * it.
	 */
	public final void update(float rpm, float dt) {
		this.rpm = rpm;
		if (rpm >= this.upperThreshold || rpm <= this.lowerThreshold) {
			this.cooldown -= dt;
		} else {
			this.cooldown = 0.0F;
		}

		if (this.enabled && this.cooldown <= 0.0F && rpm >= this.upperThreshold && this.stage < this.multipliers.length) {
			float ratio = this.stage > 0 ? this.gauge.current / this.currentMultiplier() : 0.0F;
			this.advanceStage();
			if (ratio > 0.0F) {
				this.gauge.current = ratio * this.currentMultiplier();
			}
		}

		if (this.shiftTimer > 0.0F) {
			this.shiftTimer -= dt;
			this.shifting = true;
		} else {
			this.shifting = false;
		}

	}

	/**
	 * Ignored while the shift timer is still running, so stages cannot advance faster than
	 * resetTime.
	 */
	private void advanceStage() {
		if (this.shiftTimer <= 0.0F) {
			this.shiftTimer = this.resetTime;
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
			this.shiftTimer = this.resetTime;
			this.stage = 1;
		}
	}

	public final float currentValue() {
		// Division by a zero multiplier yields infinity or NaN when stage is beyond the table.
		return this.stage != 0 && !this.shifting ? this.rpm / this.currentMultiplier() : 0.0F;
	}

	public final boolean isActive() {
		return this.shifting;
	}
}
