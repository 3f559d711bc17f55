package game;

import app.drag.FeedbackEffects;
import engine.Display2;
import ui.Screen;

public final class CarPhysics
{

    /**
     * Indexed by transmission.stage - 1, so stage must stay in 1 to 5.
     */
    private float[] gearRatios =
    {
        3.64f,
        1.68f,
        0.84f,
        0.175f,
        0.105f
    };
    public boolean aiControlled;
    private boolean pedalHeld;
    public ComboTracker transmission;
    public Throttle rpm;
    private float torqueFactor;
    private float shiftTime;
    private float dragFactor;
    private float gripFactor;
    private float boostFactor;
    private float boostDuration;
    private boolean started;
    private boolean finished;
    private float speed;
    private boolean boostActive;
    private float boostTimer;
    private float elapsedSec;
    private float gearFactor;
    /** The top of each stat (power, weight, grip, gearbox), against which the car screens draw their bars. */
    public static float maxPower = 1500.0f;
    public static float maxWeight = 5000.0f;
    public static float maxGrip = 16000.0f;
    public static float maxGearbox = 600.0f;

    public CarPhysics()
    {
        aiControlled = true;
        started = false;
        finished = false;
        boostActive = false;
        pedalHeld = false;
        gearFactor = 1.0f;
        elapsedSec = 0.0f;
        boostTimer = shiftTime = 0.0f;
        torqueFactor = boostFactor = 1.0f;
        dragFactor = 1.0f;
        boostDuration = gripFactor = 0.0f;
    }

    /**
     * Maps raw stats to roughly 0 to 1. Power 175 to 1400 gives 0 to 1, weight 1200 to 4850
     * gives 0 to 1, grip 3100 to 15500 gives 0 to 1, and gearbox is divided by 600.
     */
    public final void setInputs( float power, float gearbox, float weight, float grip, float boost, float boostDuration )
    {
        setTuning( ( power - 175.0f ) / 1225.0f, gearbox / 600.0f, ( weight - 1200.0f ) / 3650.0f, ( grip - 3100.0f ) / 12400.0f, boost, boostDuration );
    }

    /**
     * A torque of 1 gives a 1.4x factor and a boost of 1 gives a 5x multiplier. boostTime is the
     * boost duration in seconds.
     */
    public final void setTuning( float torque, float shiftTime, float drag, float grip, float boost, float boostTime )
    {
        torqueFactor = 1.0f + torque * 0.39999998f;
        this.shiftTime = 0.0f + shiftTime * 0.5f;
        dragFactor = 1.0f + drag * 0.29999995f;
        gripFactor = 0.0f + grip;
        boostFactor = 1.0f + boost * 4.0f;
        boostDuration = boostTime;
    }

    public final float getSpeed()
    {
        return speed;
    }

    public final void init()
    {
        rpm = new Throttle();
        transmission = new ComboTracker();
        transmission.gauge = rpm;
        // shiftTime comes from setTuning, so tuning must be applied before init() to affect
        // resetTime.
        transmission.resetTime = 1.0f * shiftTime;
        pedalHeld = false;
    }

    public final void setPedalHeld( boolean pedalHeld )
    {
        this.pedalHeld = pedalHeld;
    }

    /**
     * The launch quality depends on the rpm value at the moment of start. Below 4000 the
     * speed is current/1000, so 3500 gives 3.5. From 4000 to 5500 the start counts as perfect at
     * speed 6. Below 6500 the speed is 2, and anything higher gives 1. The earlier assignment of 3
     * is always overwritten.
     */
    public final void start()
    {
        started = true;
        speed = 0.0f;
        elapsedSec = 0.0f;
        boostActive = false;
        // -1000 marks a boost as still available. tryBoost() checks for exactly this value.
        boostTimer = -1000.0f;
        if ( rpm.current < rpm.minimum )
            rpm.current = rpm.minimum;
        speed = 3.0f;
        if ( rpm.current < 4000.0f )
        {
            speed = rpm.current / 1000.0f;
            if ( rpm.current > 3000.0f )
            {
                FeedbackEffect.spawn( FeedbackEffects.TYPE_GOOD_START, 1000, Display2.width / 2, Display2.height / 3 );
            }
        }
        else
            if ( rpm.current >= 4000.0f && rpm.current < 5500.0f )
        {
            speed = 6.0f;
            RaceGame.perfectStartCount = 1;
            FeedbackEffect.spawn( FeedbackEffects.TYPE_PERFECT_START, 1000, Display2.width / 2, Display2.height / 3 );
            AchievementStore.unlock( 2 );
        }
        else
            if ( rpm.current < 6500.0f )
        {
            FeedbackEffect.spawn( FeedbackEffects.TYPE_GOOD_START, 1000, Display2.width / 2, Display2.height / 3 );
            speed = 2.0f;
        }
        else
        {
            FeedbackEffect.spawn( FeedbackEffects.TYPE_TOO_LATE, 1000, Display2.width / 2, Display2.height / 3 );
            speed = 1.0f;
        }
        pedalHeld = false;
    }

    public final void finish()
    {
        if ( !finished )
        {
            finished = true;
            if ( !aiControlled && Screen.getCurrent() != null )
            {
                Screen.getCurrent().notifyEvent( 4 );
            }
        }
    }

    public final boolean isFinished()
    {
        return finished;
    }

    public final int tryBoost()
    {
        if ( boostTimer == -1000.0f )
        {
            boostTimer = boostDuration;
            boostActive = true;
            return 1;
        }
        return 0;
    }

    public final int getElapsedMs()
    {
        return (int)( elapsedSec * 1000.0f );
    }

    public final boolean isStarted()
    {
        return started;
    }

    public final float update( float deltaSec )
    {
        // Before the start, a held pedal raises the rpm by 15000 per second, otherwise it falls by
        // 6000 per second. No distance is produced.
        if ( !started )
        {
            if ( pedalHeld )
                rpm.addAmount( deltaSec * 15000.0f );
            else
                rpm.addAmount( -deltaSec * 6000.0f );
            return 0.0f;
        }
        // The timer stops at the finish, but the speed keeps being integrated.
        if ( !finished )
            elapsedSec += deltaSec;
        transmission.activate();
        float boostMultiplier = 1.0f;
        if ( boostActive )
        {
            boostMultiplier = boostFactor;
            boostTimer -= deltaSec;
            if ( boostTimer <= 0.0f )
            {
                boostActive = false;
                // -100 differs from the -1000 marker, so a spent boost cannot be started again.
                boostTimer = -100.0f;
                Screen.getCurrent().notifyEvent( 3 );
            }
        }
        if ( !finished )
        {
            float revGain = 1.0f;
            revGain *= torqueFactor;
            revGain *= boostMultiplier;
            rpm.accrue( revGain * gearRatios[ transmission.stage - 1 ] * gearFactor );
        }
        if ( rpm.current > rpm.minimum )
        {
            // Drain scales with the fill ratio, with a floor of 0.7. At half of maximum, 0.95 *
            // 0.5 = 0.475 is raised to 0.7.
            float drain = 0.95f;
            drain *= rpm.current;
            drain /= rpm.maximum;
            if ( drain < 0.7000f )
                drain = 0.70f;

            rpm.current -= rpm.rate * drain * deltaSec;
        }
        if ( rpm.current > rpm.maximum )
            rpm.current = rpm.maximum;
        else
            if ( rpm.current < rpm.minimum )
                rpm.current = rpm.minimum;
        // The clamp above must happen before the transmission update so that the transmission never
        // sees a value outside the range.
        if ( rpm.current < rpm.minimum )
            rpm.current = rpm.minimum;
        transmission.update( rpm.current, deltaSec );
        rpm.addAmount( transmission.currentMultiplier() );
        float engineAccel = transmission.currentValue();
        engineAccel /= 230.0f * dragFactor;
        float gripBonus = 0.0f;
        if ( speed <= 40.0f )
        {
            // The grip bonus falls linearly to zero at speed 40. At speed 20 it is 0.5 *
            // gripFactor.
            gripBonus = ( 40.0f - speed ) / 40.0f;
            gripBonus *= gripFactor;
        }
        float gripMultiplier = 1.0f + gripBonus;
        // Above 97% of maximum the speed is held, which works like a limiter.
        if ( rpm.current > rpm.maximum * 0.97f )
            ;
        else
        {
            float accel = engineAccel * gripMultiplier;
            // the drag term uses the speed from before this step
            float newSpeed = speed + accel * deltaSec;
            if ( accel > 0.0f )
                newSpeed -= speed / 150.0f * ( speed / 150.0f ) * 60.0f * deltaSec;
            speed = newSpeed;
        }
        float distanceScale = 14.0f;
        // Distance per step is 14 * deltaSec * speed, in world units.
        return distanceScale * deltaSec * speed  ;

    }
}
