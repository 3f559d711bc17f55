/*
 * Holds one race car: it loads the sprites and layout for a chosen car model, owns a CarPhysics
 * instance, and turns that physics into an on-screen position and wheel animation. setup() must
 * run first, because it creates the physics object that every other method reads. Before the
 * start, the pedal flag only revs the engine and advance() moves nothing. reset() launches the
 * run, and each advance() call then adds the physics distance to posX, picks the wheel frame and
 * checks the finish distance. draw() then projects posX and posY through the shared Camera values.
 */
package game;

import view.Camera;
import gfx.Graphics2;
import gfx.Image;
import gfx.ImageLoader;

public final class Car
{
    /**
     * Texture size of the body sprite, which draw() scales by 0.8 when it places the body and
     * wheels; every model in setup uses 512 by 256.
     */
    private float textureWidth;
    private float textureHeight;
    /**
     * Wheel radius in texture pixels, used twice: draw() adds half of it to the wheel offset, and
     * advance() divides the step distance by it to turn the wheel.
     */
    private float frontWheelRadius;
    private float frontWheelOffsetX;
    private float frontWheelOffsetY;
    private float rearWheelRadius;
    private float rearWheelOffsetX;
    private float rearWheelOffsetY;
    private float bodyOffsetX;
    private float bodyOffsetY;
    private Image bodyImage;
    private Image[] frontWheelImages;
    private Image[] rearWheelImages;
    /**
     * Wheel rotation accumulated by advance() and wrapped at 360.
     */
    private float frontWheelAngle;
    private float rearWheelAngle;
    /**
     * Index into both wheel image arrays, kept in 0 to 2 by advance() so that it matches the three
     * images loaded per wheel.
     */
    private int wheelFrame;
    /**
     * Milliseconds summed by advance() and zeroed by reset().
     */
    private int elapsedMs;

    /**
     * World x coordinate, which advance() increases by the distance physics returns each step and
     * draw() offsets by the camera.
     */
    float posX;
    private float posY;
    /**
     * Position given to setup(), kept so advance() can measure how far the car has travelled
     * towards RaceGame.maxDistance.
     */
    private float startX;
    CarPhysics physics;
    /**
     * 1 draws the body before the wheels, so the wheels appear on top; 0 draws it after, so the
     * body covers the wheels.
     */
    private int drawBodyFirst;

    /**
     * Creates fresh physics on every call. aiControlled sets both the physics aiControlled flag
     * and the transmission enabled flag. carId must be 0 to 11, because any other value leaves
     * every image and offset unset and draw() would then have nothing to render.
     */
    public final void setup( int carId, float x, float y, boolean aiControlled )
    {
        // A new physics object replaces any earlier one, so calling setup again also drops the
        // previous run's rpm, speed and finish state.
        physics = new CarPhysics();
        // init() must come before the next two lines because it creates the transmission object
        // they write to. It reads shiftTime while that is still the constructor's 0, so
        // transmission.resetTime starts at 0 here.
        physics.init();
        physics.aiControlled = aiControlled;
        // The flag that shiftUp() checks is tied to the same value, so shiftUp() can only act on a
        // car set up with aiControlled false.
        physics.transmission.enabled = aiControlled;
        if ( carId == 0 )
        {
            bodyImage = ImageLoader.load( "/gameplay/cars/car1/body.png" );
            rearWheelImages = new Image[ 3 ];
            rearWheelImages[ 0 ] = ImageLoader.load( "/gameplay/cars/car1/wheel_1.png" );
            rearWheelImages[ 1 ] = ImageLoader.load( "/gameplay/cars/car1/wheel_2.png" );
            rearWheelImages[ 2 ] = ImageLoader.load( "/gameplay/cars/car1/wheel_3.png" );
            frontWheelImages = new Image[ 3 ];
            frontWheelImages[ 0 ] = ImageLoader.load( "/gameplay/cars/car1/wheel_1.png" );
            frontWheelImages[ 1 ] = ImageLoader.load( "/gameplay/cars/car1/wheel_2.png" );
            frontWheelImages[ 2 ] = ImageLoader.load( "/gameplay/cars/car1/wheel_3.png" );
            textureWidth = 512.0f;
            textureHeight = 256.0f;
            frontWheelRadius = 64.0f;
            frontWheelOffsetX = 103.0f;
            frontWheelOffsetY = 172.0f;
            rearWheelRadius = 64.0f;
            rearWheelOffsetX = 359.0f;
            rearWheelOffsetY = 172.0f;
            bodyOffsetX = 17.0f;
            bodyOffsetY = 208.0f;
            drawBodyFirst = 0;
        }
        else
            if ( carId == 1 )
        {
            bodyImage = ImageLoader.load( "/gameplay/cars/car2/body.png" );
            rearWheelImages = new Image[ 3 ];
            rearWheelImages[ 0 ] = ImageLoader.load( "/gameplay/cars/car2/wheel_1.png" );
            rearWheelImages[ 1 ] = ImageLoader.load( "/gameplay/cars/car2/wheel_2.png" );
            rearWheelImages[ 2 ] = ImageLoader.load( "/gameplay/cars/car2/wheel_3.png" );
            frontWheelImages = new Image[ 3 ];
            frontWheelImages[ 0 ] = ImageLoader.load( "/gameplay/cars/car2/wheel_1.png" );
            frontWheelImages[ 1 ] = ImageLoader.load( "/gameplay/cars/car2/wheel_2.png" );
            frontWheelImages[ 2 ] = ImageLoader.load( "/gameplay/cars/car2/wheel_3.png" );
            textureWidth = 512.0f;
            textureHeight = 256.0f;
            frontWheelRadius = 74.0f;
            frontWheelOffsetX = 80.0f;
            frontWheelOffsetY = 162.0f;
            rearWheelRadius = 74.0f;
            rearWheelOffsetX = 386.0f;
            rearWheelOffsetY = 162.0f;
            bodyOffsetX = -5.0f;
            bodyOffsetY = 213.0f;
            drawBodyFirst = 0;
        }
        else
            if ( carId == 2 )
        {
            bodyImage = ImageLoader.load( "/gameplay/cars/car3/body.png" );
            rearWheelImages = new Image[ 3 ];
            rearWheelImages[ 0 ] = ImageLoader.load( "/gameplay/cars/car3/wheel_1.png" );
            rearWheelImages[ 1 ] = ImageLoader.load( "/gameplay/cars/car3/wheel_2.png" );
            rearWheelImages[ 2 ] = ImageLoader.load( "/gameplay/cars/car3/wheel_3.png" );
            frontWheelImages = new Image[ 3 ];
            frontWheelImages[ 0 ] = ImageLoader.load( "/gameplay/cars/car3/wheel_1.png" );
            frontWheelImages[ 1 ] = ImageLoader.load( "/gameplay/cars/car3/wheel_2.png" );
            frontWheelImages[ 2 ] = ImageLoader.load( "/gameplay/cars/car3/wheel_3.png" );
            textureWidth = 512.0f;
            textureHeight = 256.0f;
            frontWheelRadius = 64.0f;
            frontWheelOffsetX = 122.0f;
            frontWheelOffsetY = 172.0f;
            rearWheelRadius = 64.0f;
            rearWheelOffsetX = 364.0f;
            rearWheelOffsetY = 172.0f;
            bodyOffsetX = 19.0f;
            bodyOffsetY = 206.0f;
            drawBodyFirst = 0;
        }
        else
            if ( carId == 3 )
        {
            bodyImage = ImageLoader.load( "/gameplay/cars/car4/body.png" );
            rearWheelImages = new Image[ 3 ];
            rearWheelImages[ 0 ] = ImageLoader.load( "/gameplay/cars/car4/wheel_1.png" );
            rearWheelImages[ 1 ] = ImageLoader.load( "/gameplay/cars/car4/wheel_2.png" );
            rearWheelImages[ 2 ] = ImageLoader.load( "/gameplay/cars/car4/wheel_3.png" );
            frontWheelImages = new Image[ 3 ];
            frontWheelImages[ 0 ] = ImageLoader.load( "/gameplay/cars/car4/wheel_1.png" );
            frontWheelImages[ 1 ] = ImageLoader.load( "/gameplay/cars/car4/wheel_2.png" );
            frontWheelImages[ 2 ] = ImageLoader.load( "/gameplay/cars/car4/wheel_3.png" );
            textureWidth = 512.0f;
            textureHeight = 256.0f;
            frontWheelRadius = 92.0f;
            frontWheelOffsetX = 67.0f;
            frontWheelOffsetY = 144.0f;
            rearWheelRadius = 92.0f;
            rearWheelOffsetX = 350.0f;
            rearWheelOffsetY = 144.0f;
            bodyOffsetX = 26.0f;
            bodyOffsetY = 204.0f;
            drawBodyFirst = 1;
        }
        else
            if ( carId == 4 )
        {
            bodyImage = ImageLoader.load( "/gameplay/cars/car5/body.png" );
            rearWheelImages = new Image[ 3 ];
            rearWheelImages[ 0 ] = ImageLoader.load( "/gameplay/cars/car5/wheel_1.png" );
            rearWheelImages[ 1 ] = ImageLoader.load( "/gameplay/cars/car5/wheel_2.png" );
            rearWheelImages[ 2 ] = ImageLoader.load( "/gameplay/cars/car5/wheel_3.png" );
            frontWheelImages = new Image[ 3 ];
            frontWheelImages[ 0 ] = ImageLoader.load( "/gameplay/cars/car5/wheel_1.png" );
            frontWheelImages[ 1 ] = ImageLoader.load( "/gameplay/cars/car5/wheel_2.png" );
            frontWheelImages[ 2 ] = ImageLoader.load( "/gameplay/cars/car5/wheel_3.png" );
            textureWidth = 512.0f;
            textureHeight = 256.0f;
            frontWheelRadius = 80.0f;
            frontWheelOffsetX = 78.0f;
            frontWheelOffsetY = 156.0f;
            rearWheelRadius = 80.0f;
            rearWheelOffsetX = 371.0f;
            rearWheelOffsetY = 156.0f;
            bodyOffsetX = 2.0f;
            bodyOffsetY = 210.0f;
            drawBodyFirst = 1;
        }
        else
            if ( carId == 5 )
        {
            // This model alone loads separate front wheel images and gives the front wheel a
            // different radius and offset from the rear one; every other model loads the same
            // three files for both wheels.
            bodyImage = ImageLoader.load( "/gameplay/cars/car6/body.png" );
            rearWheelImages = new Image[ 3 ];
            rearWheelImages[ 0 ] = ImageLoader.load( "/gameplay/cars/car6/wheel_1.png" );
            rearWheelImages[ 1 ] = ImageLoader.load( "/gameplay/cars/car6/wheel_2.png" );
            rearWheelImages[ 2 ] = ImageLoader.load( "/gameplay/cars/car6/wheel_3.png" );
            frontWheelImages = new Image[ 3 ];
            frontWheelImages[ 0 ] = ImageLoader.load( "/gameplay/cars/car6/wheel_11.png" );
            frontWheelImages[ 1 ] = ImageLoader.load( "/gameplay/cars/car6/wheel_22.png" );
            frontWheelImages[ 2 ] = ImageLoader.load( "/gameplay/cars/car6/wheel_33.png" );
            textureWidth = 512.0f;
            textureHeight = 256.0f;
            frontWheelRadius = 101.0f;
            frontWheelOffsetX = 15.0f;
            frontWheelOffsetY = 135.0f;
            rearWheelRadius = 66.0f;
            rearWheelOffsetX = 434.0f;
            rearWheelOffsetY = 170.0f;
            bodyOffsetX = 150.0f;
            bodyOffsetY = 108.0f;
            drawBodyFirst = 0;
        }
        else
            if ( carId == 6 )
        {
            bodyImage = ImageLoader.load( "/gameplay/cars/car7/body.png" );
            rearWheelImages = new Image[ 3 ];
            rearWheelImages[ 0 ] = ImageLoader.load( "/gameplay/cars/car7/wheel_1.png" );
            rearWheelImages[ 1 ] = ImageLoader.load( "/gameplay/cars/car7/wheel_2.png" );
            rearWheelImages[ 2 ] = ImageLoader.load( "/gameplay/cars/car7/wheel_3.png" );
            frontWheelImages = new Image[ 3 ];
            frontWheelImages[ 0 ] = ImageLoader.load( "/gameplay/cars/car7/wheel_1.png" );
            frontWheelImages[ 1 ] = ImageLoader.load( "/gameplay/cars/car7/wheel_2.png" );
            frontWheelImages[ 2 ] = ImageLoader.load( "/gameplay/cars/car7/wheel_3.png" );
            textureWidth = 512.0f;
            textureHeight = 256.0f;
            frontWheelRadius = 75.0f;
            frontWheelOffsetX = 79.0f;
            frontWheelOffsetY = 163.0f;
            rearWheelRadius = 75.0f;
            rearWheelOffsetX = 385.0f;
            rearWheelOffsetY = 163.0f;
            bodyOffsetX = -5.0f;
            bodyOffsetY = 202.0f;
            drawBodyFirst = 0;
        }
        else
            if ( carId == 7 )
        {
            bodyImage = ImageLoader.load( "/gameplay/cars/car8/body.png" );
            rearWheelImages = new Image[ 3 ];
            rearWheelImages[ 0 ] = ImageLoader.load( "/gameplay/cars/car8/wheel_1.png" );
            rearWheelImages[ 1 ] = ImageLoader.load( "/gameplay/cars/car8/wheel_2.png" );
            rearWheelImages[ 2 ] = ImageLoader.load( "/gameplay/cars/car8/wheel_3.png" );
            frontWheelImages = new Image[ 3 ];
            frontWheelImages[ 0 ] = ImageLoader.load( "/gameplay/cars/car8/wheel_1.png" );
            frontWheelImages[ 1 ] = ImageLoader.load( "/gameplay/cars/car8/wheel_2.png" );
            frontWheelImages[ 2 ] = ImageLoader.load( "/gameplay/cars/car8/wheel_3.png" );
            textureWidth = 512.0f;
            textureHeight = 256.0f;
            frontWheelRadius = 95.0f;
            frontWheelOffsetX = 59.0f;
            frontWheelOffsetY = 141.0f;
            rearWheelRadius = 95.0f;
            rearWheelOffsetX = 409.0f;
            rearWheelOffsetY = 141.0f;
            bodyOffsetX = 12.0f;
            bodyOffsetY = 186.0f;
            drawBodyFirst = 1;
        }
        else
            if ( carId == 8 )
        {
            bodyImage = ImageLoader.load( "/gameplay/cars/car9/body.png" );
            rearWheelImages = new Image[ 3 ];
            rearWheelImages[ 0 ] = ImageLoader.load( "/gameplay/cars/car9/wheel_1.png" );
            rearWheelImages[ 1 ] = ImageLoader.load( "/gameplay/cars/car9/wheel_2.png" );
            rearWheelImages[ 2 ] = ImageLoader.load( "/gameplay/cars/car9/wheel_3.png" );
            frontWheelImages = new Image[ 3 ];
            frontWheelImages[ 0 ] = ImageLoader.load( "/gameplay/cars/car9/wheel_1.png" );
            frontWheelImages[ 1 ] = ImageLoader.load( "/gameplay/cars/car9/wheel_2.png" );
            frontWheelImages[ 2 ] = ImageLoader.load( "/gameplay/cars/car9/wheel_3.png" );
            textureWidth = 512.0f;
            textureHeight = 256.0f;
            frontWheelRadius = 103.0f;
            frontWheelOffsetX = 62.0f;
            frontWheelOffsetY = 133.0f;
            rearWheelRadius = 103.0f;
            rearWheelOffsetX = 370.0f;
            rearWheelOffsetY = 133.0f;
            bodyOffsetX = 2.0f;
            bodyOffsetY = 178.0f;
            drawBodyFirst = 1;
        }
        else
            if ( carId == 9 )
        {
            bodyImage = ImageLoader.load( "/gameplay/cars/car10/body.png" );
            rearWheelImages = new Image[ 3 ];
            rearWheelImages[ 0 ] = ImageLoader.load( "/gameplay/cars/car10/wheel_1.png" );
            rearWheelImages[ 1 ] = ImageLoader.load( "/gameplay/cars/car10/wheel_2.png" );
            rearWheelImages[ 2 ] = ImageLoader.load( "/gameplay/cars/car10/wheel_3.png" );
            frontWheelImages = new Image[ 3 ];
            frontWheelImages[ 0 ] = ImageLoader.load( "/gameplay/cars/car10/wheel_1.png" );
            frontWheelImages[ 1 ] = ImageLoader.load( "/gameplay/cars/car10/wheel_2.png" );
            frontWheelImages[ 2 ] = ImageLoader.load( "/gameplay/cars/car10/wheel_3.png" );
            textureWidth = 512.0f;
            textureHeight = 256.0f;
            frontWheelRadius = 75.0f;
            frontWheelOffsetX = 100.0f;
            frontWheelOffsetY = 161.0f;
            rearWheelRadius = 75.0f;
            rearWheelOffsetX = 356.0f;
            rearWheelOffsetY = 161.0f;
            bodyOffsetX = 34.0f;
            bodyOffsetY = 209.0f;
            drawBodyFirst = 0;
        }
        else
            if ( carId == 10 )
        {
            bodyImage = ImageLoader.load( "/gameplay/cars/car11/body.png" );
            rearWheelImages = new Image[ 3 ];
            rearWheelImages[ 0 ] = ImageLoader.load( "/gameplay/cars/car11/wheel_1.png" );
            rearWheelImages[ 1 ] = ImageLoader.load( "/gameplay/cars/car11/wheel_2.png" );
            rearWheelImages[ 2 ] = ImageLoader.load( "/gameplay/cars/car11/wheel_3.png" );
            frontWheelImages = new Image[ 3 ];
            frontWheelImages[ 0 ] = ImageLoader.load( "/gameplay/cars/car11/wheel_1.png" );
            frontWheelImages[ 1 ] = ImageLoader.load( "/gameplay/cars/car11/wheel_2.png" );
            frontWheelImages[ 2 ] = ImageLoader.load( "/gameplay/cars/car11/wheel_3.png" );
            textureWidth = 512.0f;
            textureHeight = 256.0f;
            frontWheelRadius = 60.0f;
            frontWheelOffsetX = 56.0f;
            frontWheelOffsetY = 177.0f;
            rearWheelRadius = 60.0f;
            rearWheelOffsetX = 365.0f;
            rearWheelOffsetY = 177.0f;
            bodyOffsetX = -5.0f;
            bodyOffsetY = 220.0f;
            drawBodyFirst = 0;
        }
        else
            if ( carId == 11 )
        {
            bodyImage = ImageLoader.load( "/gameplay/cars/car12/body.png" );
            rearWheelImages = new Image[ 3 ];
            rearWheelImages[ 0 ] = ImageLoader.load( "/gameplay/cars/car12/wheel_1.png" );
            rearWheelImages[ 1 ] = ImageLoader.load( "/gameplay/cars/car12/wheel_2.png" );
            rearWheelImages[ 2 ] = ImageLoader.load( "/gameplay/cars/car12/wheel_3.png" );
            frontWheelImages = new Image[ 3 ];
            frontWheelImages[ 0 ] = ImageLoader.load( "/gameplay/cars/car12/wheel_1.png" );
            frontWheelImages[ 1 ] = ImageLoader.load( "/gameplay/cars/car12/wheel_2.png" );
            frontWheelImages[ 2 ] = ImageLoader.load( "/gameplay/cars/car12/wheel_3.png" );
            textureWidth = 512.0f;
            textureHeight = 256.0f;
            frontWheelRadius = 72.0f;
            frontWheelOffsetX = 91.0f;
            frontWheelOffsetY = 164.0f;
            rearWheelRadius = 72.0f;
            rearWheelOffsetX = 349.0f;
            rearWheelOffsetY = 164.0f;
            bodyOffsetX = 0.0f;
            bodyOffsetY = 206.0f;
            drawBodyFirst = 0;
        }
        // Position is set after the model branch, so it applies whatever carId was; startX copies
        // x so the finish check measures distance from here.
        posY = y;
        posX = x;
        startX = x;
        frontWheelAngle = 0.0f;
        rearWheelAngle = 0.0f;
    }

    /**
     * Truncates the physics speed, so 6.9 reports as 6.
     */
    public final int getSpeed()
    {
        return (int)physics.getSpeed();
    }

    /**
     * Returns the engine's rpm truncated to int.
     */
    public final int getRpm()
    {
        return (int)physics.rpm.current;
    }

    /**
     * Reads the transmission stage directly; CarPhysics indexes its gear ratio table with this
     * value minus one.
     */
    public final int getGear()
    {
      return physics.transmission.stage;
    }

    /**
     * physics.start() sets the launch speed from whatever rpm the pedal built up before this call.
     * posX and startX are left as they are, and both wheel angles go back to 0.
     */
    public final void reset()
    {
        elapsedMs = 0;
        physics.start();
        rearWheelAngle = frontWheelAngle = 0.0f;
    }

    /**
     * Comes from physics, whose timer advances only between start and finish, so the value stops
     * growing once the car finishes.
     */
    public final int getTime()
    {
        return physics.getElapsedMs();
    }

    /**
     * Only acts after the start while the transmission's enabled flag is false.
     */
    public final void shiftUp()
    {
        if ( physics.isStarted() && !physics.transmission.enabled )
            physics.transmission.applyStage();
    }

    /**
     * True until physics.start() has run, which happens through reset().
     */
    public final boolean isReady()
    {
        return !physics.isStarted();
    }

    /**
     * Ignored once the run has started, because start() clears the pedal flag.
     */
    public final void setPedalHeld( boolean pedalHeld )
    {
        if ( !physics.isStarted() )
            physics.setPedalHeld( pedalHeld );
    }

    /**
     * Returns 1 only on the first call after start(), which sets the boost timer to the value this
     * call checks for. Before start the timer is still 0 and the call returns 0. A used boost
     * leaves the timer at its duration and later at -100, so further calls return 0 until start()
     * runs again.
     */
    public final int tryNitro()
    {
        return physics.tryBoost();
    }

    /**
     * Must be called once per frame with the elapsed milliseconds; physics produces no distance
     * before the start, so this only revs the engine until reset() is called.
     */
    public final void advance( int deltaMs )
    {
        elapsedMs += deltaMs;
        // Milliseconds become seconds, e.g. 16 ms gives 0.016. Physics returns 14 * seconds *
        // speed, so speed 6 over that step gives about 1.34 units of travel.
        float delta = physics.update( deltaMs / 1000.0f );
        posX += delta;
        // The thresholds apply to distance per step, so they depend on frame length: at 16 ms a
        // step covers 0.224 * speed, which reaches 5 at a speed of about 22.3 and 8 at about 35.7.
        if ( delta >= 8.0f )
            wheelFrame = 2;
        else
        if ( delta >= 5.0f )
            wheelFrame = 1;
        else
            wheelFrame = 0;
        // Rotation grows with distance over radius, e.g. 8 units on a 64 radius wheel adds 0.375.
        // A larger radius therefore turns more slowly for the same travel.
        rearWheelAngle += delta / rearWheelRadius * 3.0f;
        // Subtracting 360 once keeps the angle under 360 only while a single step adds less than
        // 360.
        if ( rearWheelAngle >= 360.0f )
            rearWheelAngle -= 360.0f;
        frontWheelAngle += delta / frontWheelRadius * 3.0f;
        if ( frontWheelAngle >= 360.0f )
            frontWheelAngle -= 360.0f;
        // Measured from startX rather than 0, so cars set up at different x positions each run the
        // same RaceGame.maxDistance.
        if ( posX - startX >= RaceGame.maxDistance )
        {
            // Result effects are spawned only for a car whose physics has aiControlled false, and
            // only on the first crossing. The isFinished check must run before finish(), because
            // finish() sets the flag.
            if ( !physics.aiControlled && !physics.isFinished() )
                RaceGame.spawnResultEffects();
            // Runs on every step past the line, but finish() acts only on its first call because
            // it checks and sets its own finished flag.
            physics.finish();
        }
    }

    /**
     * Projects the car with Camera: subtract the camera position, multiply by Camera.scale, then
     * add Camera.offsetX or offsetY. The body and both wheels use this same transform.
     */
    public final void draw()
    {
        float screenX = posX - Camera.cameraX;
        float screenY = posY - Camera.cameraY;
        // The body is drawn at the car's x and half of the scaled texture height above posY, e.g.
        // 256 * 0.8 / 2 = 102.4 units up.
        if ( drawBodyFirst == 1 )
            Graphics2.drawImage( bodyImage, ( (int)( Camera.offsetX + screenX *  ( Camera.scale ) ) ), ( (int)( Camera.offsetY + ( screenY - ( textureHeight * 0.8f ) / 2.0f ) * Camera.scale ) ) );
        // Wheel position is built in the 0.8-scaled texture frame. For the first model's front
        // wheel, x is screenX - 204.8 + (103 + 32) * 0.8 = screenX - 96.8, and y is screenY -
        // 204.8 + (172 + 32) * 0.8 = screenY - 41.6.
        float renderX = screenX - textureWidth / 2.0f * 0.8f + ( frontWheelOffsetX + frontWheelRadius / 2.0f ) * 0.8f;
        float renderY = screenY - textureHeight * 0.8f + ( frontWheelOffsetY + frontWheelRadius / 2.0f ) * 0.8f;
        // wheelFrame picks the frame that advance() chose from the last step's distance.
        Graphics2.drawImage( frontWheelImages[ wheelFrame ], ( (int)( Camera.offsetX + renderX *  ( Camera.scale ) ) ), ( (int)( Camera.offsetY + renderY * Camera.scale ) ) );
        // Same formula as the front wheel, using the rear offsets and radius; the two values are
        // reused for the second wheel.
        renderX = screenX - textureWidth / 2.0f * 0.8f + ( rearWheelOffsetX + rearWheelRadius / 2.0f ) * 0.8f;
        renderY = screenY - textureHeight * 0.8f + ( rearWheelOffsetY + rearWheelRadius / 2.0f ) * 0.8f;
        Graphics2.drawImage( rearWheelImages[ wheelFrame ], ( (int)( Camera.offsetX + renderX * Camera.scale ) ), ( (int)( Camera.offsetY + renderY * Camera.scale ) ) );
        // When drawBodyFirst is 0, the body is drawn last with the same coordinates as the other
        // branch, so it covers the wheels.
        if ( drawBodyFirst == 0 )
            Graphics2.drawImage( bodyImage, ( (int)( Camera.offsetX + screenX * ( Camera.scale ) ) ), ( (int)( Camera.offsetY + ( screenY - ( textureHeight * 0.8f ) / 2.0f ) * Camera.scale ) ) );
    }
}
