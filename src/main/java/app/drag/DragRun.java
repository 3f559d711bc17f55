package app.drag;

import engine.GameContext;
import ui.ScreenManager;
import game.ComboTracker;
import game.Throttle;

public final class DragRun
{
    private float[] gearRatios = {3.6399999f, 1.6800001f, 0.84000003f, 0.175f, 0.105000004f};
    public boolean running = true;
    public Throttle gauge;
    public ComboTracker transmission;
    private boolean started = false;
    private boolean finished = false;
    private float speed;
    boolean nitroActive = false;
    float nitroTimer;
    boolean hold = false;
    private float gearDamp = 1.0f;
    float time = 0.0f;
    float load = 0.0f;
    private float torqueScale = 1.0f;
    private float boostScale = 1.0f;
    float ratio = 0.0f;
    private float dragScale = 1.0f;
    private float dragOffset = 0.0f;

    public final void configure(float torque, float load, float drag, float offset, float boost, float ratio) {
        this.torqueScale = 1.0f + torque * 0.39999998f;
        this.load = 0.0f + load * 0.5f;
        this.dragScale = 1.0f + drag * 0.29999995f;
        this.dragOffset = 0.0f + offset;
        this.boostScale = 1.0f + boost * 4.0f;
        this.ratio = ratio;
    }

    public final float getSpeed() {
        return speed;
    }

    public final void start() {
        started = true;
        speed = 0.0f;
        time = 0.0f;
        nitroActive = false;
        nitroTimer = -1000.0f;
        if (gauge.current < gauge.minimum) {
            gauge.current = gauge.minimum;
        }
        speed = 3.0f;
        if (gauge.current < 4000.0f) {
            speed = gauge.current / 1000.0f;
            if (gauge.current > 3000.0f) {
                FeedbackEffects.spawn(5, 1000, GameContext.width / 2, GameContext.height / 3);
            }
        } else if (gauge.current >= 4000.0f && gauge.current < 5500.0f) {
            speed = 6.0f;
            RaceScreen.hitCount = 1;
            FeedbackEffects.spawn(4, 1000, GameContext.width / 2, GameContext.height / 3);
            AchievementStore.unlock(2);
        } else if (gauge.current < 6500.0f) {
            FeedbackEffects.spawn(5, 1000, GameContext.width / 2, GameContext.height / 3);
            speed = 2.0f;
        } else {
            FeedbackEffects.spawn(8, 1000, GameContext.width / 2, GameContext.height / 3);
            speed = 1.0f;
        }
        hold = false;
    }

    public final void finish() {
        if (!finished) {
            finished = true;
            if (!running && ScreenManager.getActiveScreen() != null) {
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
        if (!started) {
            if (hold) {
                gauge.addAmount(dt * 15000.0f);
            } else {
                gauge.addAmount(-dt * 6000.0f);
            }
            return 0.0f;
        }
        float throttleMod;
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
            gauge.accrue(throttleMod * torqueScale * gearRatios[transmission.stage - 1] * gearDamp);
        }
        // The gauge falls back toward its minimum, faster the higher it is, and stays within its range
        if (gauge.current > gauge.minimum) {
            gauge.current -= gauge.rate * Math.max(0.95f * gauge.current / gauge.maximum, 0.7f) * dt;
        }
        if (gauge.current > gauge.maximum) {
            gauge.current = gauge.maximum;
        } else if (gauge.current < gauge.minimum) {
            gauge.current = gauge.minimum;
        }
        if (gauge.current < gauge.minimum) {
            gauge.current = gauge.minimum;
        }
        transmission.update(gauge.current, dt);
        gauge.addAmount(transmission.currentMultiplier());
        float torque = transmission.currentValue();
        float mass = 230.0f * dragScale;
        float accel = torque / mass;
        float boost = 0.0f;
        if (speed <= 40.0f) {
            boost = (1.0f - (40.0f - speed) / 40.0f) * dragOffset;
        }
        // Near the top of the gauge the speed is held
        if (gauge.current > gauge.maximum * 0.97f) {
            return 14.0f * dt * speed;
        }
        float effectiveAccel = accel * (boost + 1.0f);
        float newSpeed = speed + effectiveAccel * dt;
        if (effectiveAccel > 0.0f) {
            newSpeed -= (speed / 150.0f) * (speed / 150.0f) * 60.0f * dt;
        }
        float distance = 14.0f * dt * newSpeed;
        speed = newSpeed;
        return distance;
    }
}
