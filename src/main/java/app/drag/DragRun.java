/*
 * Simulates one drag-race run: before start() the held pedal only revs the Throttle in rpm,
 * start() turns those revs into a launch speed with feedback, and each update(dt) then drives rpm,
 * gear and speed and returns the distance for that step. rpm and transmission must be assigned
 * before use, as RaceCar.load() does, and the transmission reads and feeds back into that same
 * rpm.
 */
package app.drag;

import engine.GameContext;
import ui.ScreenManager;
import game.ComboTracker;
import game.Throttle;

public final class DragRun
{
    /**
     * Indexed by transmission.stage - 1, so stage must stay from 1 to 5.
     */
    private float[] gearRatios = {3.6399999f, 1.6800001f, 0.84000003f, 0.175f, 0.105000004f};
    public boolean aiControlled = true;
    public Throttle rpm;
    public ComboTracker transmission;
    private boolean started = false;
    private boolean finished = false;
    private float speed;
    boolean nitroActive = false;
    /**
     * start() sets -1000 to mark nitro as ready and update() sets -100 when a boost ends, so there
     * is one boost per start().
     */
    float nitroTimer;
    boolean pedalHeld = false;
    private float gearDamp = 1.0f;
    float time = 0.0f;
    float shiftTime = 0.0f;
    private float torqueScale = 1.0f;
    private float boostScale = 1.0f;
    float nitroDuration = 0.0f;
    private float massScale = 1.0f;
    private float gripFactor = 0.0f;

    /**
     * For example torque 0.5 gives torqueScale 1.2 and boost 0.5 gives boostScale 3.
     */
    public final void configure(float torque, float shiftTime, float weight, float grip, float boost, float nitroDuration) {
        this.torqueScale = 1.0f + torque * 0.39999998f;
        this.shiftTime = 0.0f + shiftTime * 0.5f;
        this.massScale = 1.0f + weight * 0.29999995f;
        this.gripFactor = 0.0f + grip;
        this.boostScale = 1.0f + boost * 4.0f;
        this.nitroDuration = nitroDuration;
    }

    public final float getSpeed() {
        return speed;
    }

    /**
     * Launch speed comes from the revs at start: below 4000 it is rpm/1000 (3500 gives 3.5), 4000
     * up to 5500 gives the perfect 6, 5500 up to 6500 gives 2, and anything higher gives 1.
     */
    public final void start() {
        started = true;
        speed = 0.0f;
        time = 0.0f;
        nitroActive = false;
        nitroTimer = -1000.0f;
        if (rpm.current < rpm.minimum) {
            rpm.current = rpm.minimum;
        }
        speed = 3.0f;
        if (rpm.current < 4000.0f) {
            speed = rpm.current / 1000.0f;
            if (rpm.current > 3000.0f) {
                FeedbackEffects.spawn(FeedbackEffects.TYPE_GOOD_START, 1000, GameContext.width / 2, GameContext.height / 3);
            }
        } else if (rpm.current >= 4000.0f && rpm.current < 5500.0f) {
            speed = 6.0f;
            RaceScreen.perfectStartCount = 1;
            FeedbackEffects.spawn(FeedbackEffects.TYPE_PERFECT_START, 1000, GameContext.width / 2, GameContext.height / 3);
            AchievementStore.unlock(2);
        } else if (rpm.current < 6500.0f) {
            FeedbackEffects.spawn(FeedbackEffects.TYPE_GOOD_START, 1000, GameContext.width / 2, GameContext.height / 3);
            speed = 2.0f;
        } else {
            FeedbackEffects.spawn(FeedbackEffects.TYPE_TOO_LATE, 1000, GameContext.width / 2, GameContext.height / 3);
            speed = 1.0f;
        }
        pedalHeld = false;
    }

    /**
     * Runs once; only a player run with an active screen sends event 4.
     */
    public final void finish() {
        if (!finished) {
            finished = true;
            if (!aiControlled && ScreenManager.getActiveScreen() != null) {
                ScreenManager.getActiveScreen().onEvent(4);
            }
        }
    }

    public final boolean isFinished() {
        return finished;
    }

    public final boolean isStarted() {
        return started;
    }

    public final float update(float dt) {
        // Before the start, revs climb 15000 per second with the pedal held and fall 6000 per
        // second without, and no distance is covered.
        if (!started) {
            if (pedalHeld) {
                rpm.addAmount(dt * 15000.0f);
            } else {
                rpm.addAmount(-dt * 6000.0f);
            }
            return 0.0f;
        }
        float throttleMod;
        // After the finish the clock stops and no drive is added, but the speed step below still
        // runs.
        if (!finished) {
            time += dt;
        }
        transmission.activate();
        throttleMod = 1.0f;
        if (nitroActive) {
            throttleMod = boostScale;
            nitroTimer -= dt;
            if (nitroTimer <= 0.0f) {
                nitroActive = false;
                nitroTimer = -100.0f;
                ScreenManager.getActiveScreen().onEvent(3);
            }
        }
        if (!finished) {
            rpm.accrue(throttleMod * torqueScale * gearRatios[transmission.stage - 1] * gearDamp);
        }
        // The rpm falls back toward its minimum, faster the higher it is, and stays within its range
        if (rpm.current > rpm.minimum) {
            // At maximum rpm the factor is 0.95; at half of maximum, 0.475 is raised to the 0.7
            // floor.
            rpm.current -= rpm.rate * Math.max(0.95f * rpm.current / rpm.maximum, 0.7f) * dt;
        }
        if (rpm.current > rpm.maximum) {
            rpm.current = rpm.maximum;
        } else if (rpm.current < rpm.minimum) {
            rpm.current = rpm.minimum;
        }
        if (rpm.current < rpm.minimum) {
            rpm.current = rpm.minimum;
        }
        transmission.update(rpm.current, dt);
        rpm.addAmount(transmission.currentMultiplier());
        float torque = transmission.currentValue();
        float mass = 230.0f * massScale;
        float accel = torque / mass;
        float gripBonus = 0.0f;
        // Equals speed/40 times gripFactor up to speed 40 and zero above; speed 20 with grip 0.5
        // gives 0.25.
        if (speed <= 40.0f) {
            gripBonus = (1.0f - (40.0f - speed) / 40.0f) * gripFactor;
        }
        // Near the top of the rpm range the speed is held
        if (rpm.current > rpm.maximum * 0.97f) {
            return 14.0f * dt * speed;
        }
        float effectiveAccel = accel * (gripBonus + 1.0f);
        float newSpeed = speed + effectiveAccel * dt;
        // Drag applies only while accelerating; at speed 150 it removes 60 per second.
        if (effectiveAccel > 0.0f) {
            newSpeed -= (speed / 150.0f) * (speed / 150.0f) * 60.0f * dt;
        }
        // At speed 100 and dt 0.016 this is 22.4.
        float distance = 14.0f * dt * newSpeed;
        speed = newSpeed;
        return distance;
    }
}
