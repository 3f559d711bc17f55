package app.drag;

import core.GameContext;
import screens.ScreenManager;

public final class DragRun
{
    private float[] gearRatios = {3.6399999f, 1.6800001f, 0.84000003f, 0.175f, 0.105000004f};
    public boolean running = true;
    public Gauge gauge;
    public Transmission transmission;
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
        if (gauge.value < gauge.min) {
            gauge.value = gauge.min;
        }
        speed = 3.0f;
        if (gauge.value < 4000.0f) {
            speed = gauge.value / 1000.0f;
            if (gauge.value > 3000.0f) {
                FeedbackEffects.spawn(5, 1000, GameContext.width / 2, GameContext.height / 3);
            }
        } else if (gauge.value >= 4000.0f && gauge.value < 5500.0f) {
            speed = 6.0f;
            RaceScreen.hitCount = 1;
            FeedbackEffects.spawn(4, 1000, GameContext.width / 2, GameContext.height / 3);
            AchievementStore.unlock(2);
        } else if (gauge.value < 6500.0f) {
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
                gauge.adjust(dt * 15000.0f);
            } else {
                gauge.adjust(-dt * 6000.0f);
            }
            return 0.0f;
        }
        float throttleMod;
        if (!finished) {
            time += dt;
        }
        transmission.refresh();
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
            gauge.consume(throttleMod * torqueScale * gearRatios[transmission.gear - 1] * gearDamp);
        }
        // The gauge falls back toward its minimum, faster the higher it is, and stays within its range
        if (gauge.value > gauge.min) {
            gauge.value -= gauge.decayRate * Math.max(0.95f * gauge.value / gauge.max, 0.7f) * dt;
        }
        if (gauge.value > gauge.max) {
            gauge.value = gauge.max;
        } else if (gauge.value < gauge.min) {
            gauge.value = gauge.min;
        }
        if (gauge.value < gauge.min) {
            gauge.value = gauge.min;
        }
        transmission.update(gauge.value, dt);
        gauge.adjust(transmission.getRatio());
        float torque = transmission.getTorque();
        float mass = 230.0f * dragScale;
        float accel = torque / mass;
        float boost = 0.0f;
        if (speed <= 40.0f) {
            boost = (1.0f - (40.0f - speed) / 40.0f) * dragOffset;
        }
        // Near the top of the gauge the speed is held
        if (gauge.value > gauge.max * 0.97f) {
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
