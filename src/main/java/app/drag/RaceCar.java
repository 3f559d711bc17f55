/*
 * Wraps one DragRun as a drawable racer: load() builds the engine with its own Throttle and
 * ComboTracker and picks sprites and layout for one of twelve car indexes, reset() launches the
 * run, and advance() steps the engine by elapsed milliseconds and moves the car along the track.
 * The distance of each step also selects the wheel sprite frame, and the run finishes once the car
 * has covered RaceScreen.maxDistance. draw() converts sprite-pixel layout to world units at a
 * scale of 0.4 and then to screen pixels through Camera. The input methods act only in one phase:
 * the pedal before the start, shifting and nitro after it.
 */
package app.drag;

import view.Camera;
import game.ComboTracker;
import game.Throttle;
import gfx.Graphics2;
import gfx.Image;
import gfx.ImageLoader;

public final class RaceCar {
    /**
     * Layout values below are in body-sprite pixels; draw() multiplies them by 0.4.
     */
    private float bodyWidth;
    private float bodyHeight;
    private float rearWheelWidth;
    private float rearWheelX;
    private float rearWheelY;
    private float frontWheelWidth;
    private float frontWheelX;
    private float frontWheelY;
    /**
     * bodyShift and tiltOffset are the only layout values that differ between car indexes.
     */
    private float bodyShift;
    private float tiltOffset;
    private float seatX;
    private float seatY;
    private float seatWidth;
    private float seatHeight;
    private Image bodySprite;
    private Image[] frontWheelSprites;
    private Image[] rearWheelSprites;
    /**
     * Index 0 is drawn for the player and index 1 for AI cars.
     */
    private Image[] bikerSprites;
    private int elapsedMillis;
    /**
     * Created anew by each load(); every getter and input method reads this run's state.
     */
    DragRun engine;
    private float startPosition;
    /**
     * World x of the car, increased by each advance(); startPosition keeps the starting value for
     * the finish check.
     */
    float position;
    private float baseY;
    private int variant;
    private float frontWheelAngle;
    private float rearWheelAngle;
    /**
     * Wheel sprite frame 0 to 2, chosen in advance() from the distance of the last step.
     */
    private int speedLevel;
    private int state = 0;

    /**
     * Must run before any other method, since they all go through engine. The transmission is
     * given the same Throttle as the engine, so gear logic and drive share one rpm value.
     */
    public final void load(int carIndex, float startPos, float baseLine, boolean aiControlled) {
        engine = new DragRun();
        engine.rpm = new Throttle();
        engine.transmission = new ComboTracker();
        engine.transmission.gauge = engine.rpm;
        // engine.shiftTime still holds its initial 0 on the new DragRun, so resetTime is 0 here.
        engine.transmission.resetTime = 1.0f * engine.shiftTime;
        engine.pedalHeld     = false;
        engine.aiControlled   = aiControlled;
        // enabled follows aiControlled; shiftUp() only applies a stage when enabled is false, so
        // only player cars shift by input.
        engine.transmission.enabled = aiControlled;
        state = 0;
        bikerSprites = new Image[3];
        // The three rider sprites are loaded the same way for every car index.
        bikerSprites[0] = ImageLoader.load("/gameplay/biker_1.png");
        bikerSprites[1] = ImageLoader.load("/gameplay/biker_2.png");
        bikerSprites[2] = ImageLoader.load("/gameplay/biker_3.png");
        // Each branch loads body and wheel sprites from its own folder under /gameplay/cars and
        // sets the same layout except bodyShift and tiltOffset. A carIndex outside 0 to 11 matches
        // no branch and leaves sprites and layout at their previous values, null and 0 on a fresh
        // instance, while draw() needs them set.
        if (carIndex == 0) {
            bodySprite = ImageLoader.load("/gameplay/cars/car1/body.png");
            frontWheelSprites = new Image[3];
            frontWheelSprites[0] = ImageLoader.load("/gameplay/cars/car1/wheel_1.png");
            frontWheelSprites[1] = ImageLoader.load("/gameplay/cars/car1/wheel_2.png");
            frontWheelSprites[2] = ImageLoader.load("/gameplay/cars/car1/wheel_3.png");
            rearWheelSprites = new Image[3];
            rearWheelSprites[0] = ImageLoader.load("/gameplay/cars/car1/wheel_1.png");
            rearWheelSprites[1] = ImageLoader.load("/gameplay/cars/car1/wheel_2.png");
            rearWheelSprites[2] = ImageLoader.load("/gameplay/cars/car1/wheel_3.png");
            // The body spans 1024 by 512 layout pixels, which draw() scales to 409.6 by 204.8
            // world units.
            bodyWidth = 1024.0f;
            bodyHeight = 512.0f;
            // Wheel width is used both to place the wheel centre and to turn distance into
            // rotation in advance().
            rearWheelWidth = 255.0f;
            rearWheelX = 60.0f;
            rearWheelY = 260.0f;
            frontWheelWidth = 255.0f;
            frontWheelX = 748.0f;
            frontWheelY = 260.0f;
            bodyShift = 17.0f;
            tiltOffset = 208.0f;
            seatX = 278.0f;
            seatY = -90.0f;
            // The rider slot uses the same 512 by 512 size and offset for every car.
            seatWidth = 512.0f;
            seatHeight = 512.0f;
            variant = 0;
        } else if (carIndex == 1) {
            bodySprite = ImageLoader.load("/gameplay/cars/car2/body.png");
            frontWheelSprites = new Image[3];
            frontWheelSprites[0] = ImageLoader.load("/gameplay/cars/car2/wheel_1.png");
            frontWheelSprites[1] = ImageLoader.load("/gameplay/cars/car2/wheel_2.png");
            frontWheelSprites[2] = ImageLoader.load("/gameplay/cars/car2/wheel_3.png");
            rearWheelSprites = new Image[3];
            rearWheelSprites[0] = ImageLoader.load("/gameplay/cars/car2/wheel_1.png");
            rearWheelSprites[1] = ImageLoader.load("/gameplay/cars/car2/wheel_2.png");
            rearWheelSprites[2] = ImageLoader.load("/gameplay/cars/car2/wheel_3.png");
            bodyWidth = 1024.0f;
            bodyHeight = 512.0f;
            rearWheelWidth = 255.0f;
            rearWheelX = 60.0f;
            rearWheelY = 260.0f;
            frontWheelWidth = 255.0f;
            frontWheelX = 748.0f;
            frontWheelY = 260.0f;
            bodyShift = -5.0f;
            tiltOffset = 213.0f;
            seatX = 278.0f;
            seatY = -90.0f;
            seatWidth = 512.0f;
            seatHeight = 512.0f;
            variant = 0;
        } else if (carIndex == 2) {
            bodySprite = ImageLoader.load("/gameplay/cars/car3/body.png");
            frontWheelSprites = new Image[3];
            frontWheelSprites[0] = ImageLoader.load("/gameplay/cars/car3/wheel_1.png");
            frontWheelSprites[1] = ImageLoader.load("/gameplay/cars/car3/wheel_2.png");
            frontWheelSprites[2] = ImageLoader.load("/gameplay/cars/car3/wheel_3.png");
            rearWheelSprites = new Image[3];
            rearWheelSprites[0] = ImageLoader.load("/gameplay/cars/car3/wheel_1.png");
            rearWheelSprites[1] = ImageLoader.load("/gameplay/cars/car3/wheel_2.png");
            rearWheelSprites[2] = ImageLoader.load("/gameplay/cars/car3/wheel_3.png");
            bodyWidth = 1024.0f;
            bodyHeight = 512.0f;
            rearWheelWidth = 255.0f;
            rearWheelX = 60.0f;
            rearWheelY = 260.0f;
            frontWheelWidth = 255.0f;
            frontWheelX = 748.0f;
            frontWheelY = 260.0f;
            bodyShift = 19.0f;
            tiltOffset = 206.0f;
            seatX = 278.0f;
            seatY = -90.0f;
            seatWidth = 512.0f;
            seatHeight = 512.0f;
            variant = 0;
        } else if (carIndex == 3) {
            bodySprite = ImageLoader.load("/gameplay/cars/car4/body.png");
            frontWheelSprites = new Image[3];
            frontWheelSprites[0] = ImageLoader.load("/gameplay/cars/car4/wheel_1.png");
            frontWheelSprites[1] = ImageLoader.load("/gameplay/cars/car4/wheel_2.png");
            frontWheelSprites[2] = ImageLoader.load("/gameplay/cars/car4/wheel_3.png");
            rearWheelSprites = new Image[3];
            rearWheelSprites[0] = ImageLoader.load("/gameplay/cars/car4/wheel_1.png");
            rearWheelSprites[1] = ImageLoader.load("/gameplay/cars/car4/wheel_2.png");
            rearWheelSprites[2] = ImageLoader.load("/gameplay/cars/car4/wheel_3.png");
            bodyWidth = 1024.0f;
            bodyHeight = 512.0f;
            rearWheelWidth = 255.0f;
            rearWheelX = 60.0f;
            rearWheelY = 260.0f;
            frontWheelWidth = 255.0f;
            frontWheelX = 748.0f;
            frontWheelY = 260.0f;
            bodyShift = 26.0f;
            tiltOffset = 204.0f;
            seatX = 278.0f;
            seatY = -90.0f;
            seatWidth = 512.0f;
            seatHeight = 512.0f;
            variant = 0;
        } else if (carIndex == 4) {
            bodySprite = ImageLoader.load("/gameplay/cars/car5/body.png");
            frontWheelSprites = new Image[3];
            frontWheelSprites[0] = ImageLoader.load("/gameplay/cars/car5/wheel_1.png");
            frontWheelSprites[1] = ImageLoader.load("/gameplay/cars/car5/wheel_2.png");
            frontWheelSprites[2] = ImageLoader.load("/gameplay/cars/car5/wheel_3.png");
            rearWheelSprites = new Image[3];
            rearWheelSprites[0] = ImageLoader.load("/gameplay/cars/car5/wheel_1.png");
            rearWheelSprites[1] = ImageLoader.load("/gameplay/cars/car5/wheel_2.png");
            rearWheelSprites[2] = ImageLoader.load("/gameplay/cars/car5/wheel_3.png");
            bodyWidth = 1024.0f;
            bodyHeight = 512.0f;
            rearWheelWidth = 255.0f;
            rearWheelX = 60.0f;
            rearWheelY = 260.0f;
            frontWheelWidth = 255.0f;
            frontWheelX = 748.0f;
            frontWheelY = 260.0f;
            bodyShift = 2.0f;
            tiltOffset = 210.0f;
            seatX = 278.0f;
            seatY = -90.0f;
            seatWidth = 512.0f;
            seatHeight = 512.0f;
            variant = 0;
        } else if (carIndex == 5) {
            bodySprite = ImageLoader.load("/gameplay/cars/car6/body.png");
            frontWheelSprites = new Image[3];
            frontWheelSprites[0] = ImageLoader.load("/gameplay/cars/car6/wheel_1.png");
            frontWheelSprites[1] = ImageLoader.load("/gameplay/cars/car6/wheel_2.png");
            frontWheelSprites[2] = ImageLoader.load("/gameplay/cars/car6/wheel_3.png");
            rearWheelSprites = new Image[3];
            rearWheelSprites[0] = ImageLoader.load("/gameplay/cars/car6/wheel_1.png");
            rearWheelSprites[1] = ImageLoader.load("/gameplay/cars/car6/wheel_2.png");
            rearWheelSprites[2] = ImageLoader.load("/gameplay/cars/car6/wheel_3.png");
            bodyWidth = 1024.0f;
            bodyHeight = 512.0f;
            rearWheelWidth = 255.0f;
            rearWheelX = 60.0f;
            rearWheelY = 260.0f;
            frontWheelWidth = 255.0f;
            frontWheelX = 748.0f;
            frontWheelY = 260.0f;
            // This car differs most from the shared layout, with bodyShift 150 and tiltOffset 108.
            bodyShift = 150.0f;
            tiltOffset = 108.0f;
            seatX = 278.0f;
            seatY = -90.0f;
            seatWidth = 512.0f;
            seatHeight = 512.0f;
            variant = 0;
        } else if (carIndex == 6) {
            bodySprite = ImageLoader.load("/gameplay/cars/car7/body.png");
            frontWheelSprites = new Image[3];
            frontWheelSprites[0] = ImageLoader.load("/gameplay/cars/car7/wheel_1.png");
            frontWheelSprites[1] = ImageLoader.load("/gameplay/cars/car7/wheel_2.png");
            frontWheelSprites[2] = ImageLoader.load("/gameplay/cars/car7/wheel_3.png");
            rearWheelSprites = new Image[3];
            rearWheelSprites[0] = ImageLoader.load("/gameplay/cars/car7/wheel_1.png");
            rearWheelSprites[1] = ImageLoader.load("/gameplay/cars/car7/wheel_2.png");
            rearWheelSprites[2] = ImageLoader.load("/gameplay/cars/car7/wheel_3.png");
            bodyWidth = 1024.0f;
            bodyHeight = 512.0f;
            rearWheelWidth = 255.0f;
            rearWheelX = 60.0f;
            rearWheelY = 260.0f;
            frontWheelWidth = 255.0f;
            frontWheelX = 748.0f;
            frontWheelY = 260.0f;
            bodyShift = -5.0f;
            tiltOffset = 202.0f;
            seatX = 278.0f;
            seatY = -90.0f;
            seatWidth = 512.0f;
            seatHeight = 512.0f;
            variant = 0;
        } else if (carIndex == 7) {
            bodySprite = ImageLoader.load("/gameplay/cars/car8/body.png");
            frontWheelSprites = new Image[3];
            frontWheelSprites[0] = ImageLoader.load("/gameplay/cars/car8/wheel_1.png");
            frontWheelSprites[1] = ImageLoader.load("/gameplay/cars/car8/wheel_2.png");
            frontWheelSprites[2] = ImageLoader.load("/gameplay/cars/car8/wheel_3.png");
            rearWheelSprites = new Image[3];
            rearWheelSprites[0] = ImageLoader.load("/gameplay/cars/car8/wheel_1.png");
            rearWheelSprites[1] = ImageLoader.load("/gameplay/cars/car8/wheel_2.png");
            rearWheelSprites[2] = ImageLoader.load("/gameplay/cars/car8/wheel_3.png");
            bodyWidth = 1024.0f;
            bodyHeight = 512.0f;
            rearWheelWidth = 255.0f;
            rearWheelX = 60.0f;
            rearWheelY = 260.0f;
            frontWheelWidth = 255.0f;
            frontWheelX = 748.0f;
            frontWheelY = 260.0f;
            bodyShift = 12.0f;
            tiltOffset = 186.0f;
            seatX = 278.0f;
            seatY = -90.0f;
            seatWidth = 512.0f;
            seatHeight = 512.0f;
            variant = 0;
        } else if (carIndex == 8) {
            bodySprite = ImageLoader.load("/gameplay/cars/car9/body.png");
            frontWheelSprites = new Image[3];
            frontWheelSprites[0] = ImageLoader.load("/gameplay/cars/car9/wheel_1.png");
            frontWheelSprites[1] = ImageLoader.load("/gameplay/cars/car9/wheel_2.png");
            frontWheelSprites[2] = ImageLoader.load("/gameplay/cars/car9/wheel_3.png");
            rearWheelSprites = new Image[3];
            rearWheelSprites[0] = ImageLoader.load("/gameplay/cars/car9/wheel_1.png");
            rearWheelSprites[1] = ImageLoader.load("/gameplay/cars/car9/wheel_2.png");
            rearWheelSprites[2] = ImageLoader.load("/gameplay/cars/car9/wheel_3.png");
            bodyWidth = 1024.0f;
            bodyHeight = 512.0f;
            rearWheelWidth = 255.0f;
            rearWheelX = 60.0f;
            rearWheelY = 260.0f;
            frontWheelWidth = 255.0f;
            frontWheelX = 748.0f;
            frontWheelY = 260.0f;
            bodyShift = 2.0f;
            tiltOffset = 178.0f;
            seatX = 278.0f;
            seatY = -90.0f;
            seatWidth = 512.0f;
            seatHeight = 512.0f;
            variant = 0;
        } else if (carIndex == 9) {
            bodySprite = ImageLoader.load("/gameplay/cars/car10/body.png");
            frontWheelSprites = new Image[3];
            frontWheelSprites[0] = ImageLoader.load("/gameplay/cars/car10/wheel_1.png");
            frontWheelSprites[1] = ImageLoader.load("/gameplay/cars/car10/wheel_2.png");
            frontWheelSprites[2] = ImageLoader.load("/gameplay/cars/car10/wheel_3.png");
            rearWheelSprites = new Image[3];
            rearWheelSprites[0] = ImageLoader.load("/gameplay/cars/car10/wheel_1.png");
            rearWheelSprites[1] = ImageLoader.load("/gameplay/cars/car10/wheel_2.png");
            rearWheelSprites[2] = ImageLoader.load("/gameplay/cars/car10/wheel_3.png");
            bodyWidth = 1024.0f;
            bodyHeight = 512.0f;
            rearWheelWidth = 255.0f;
            rearWheelX = 60.0f;
            rearWheelY = 260.0f;
            frontWheelWidth = 255.0f;
            frontWheelX = 748.0f;
            frontWheelY = 260.0f;
            bodyShift = 34.0f;
            tiltOffset = 209.0f;
            seatX = 278.0f;
            seatY = -90.0f;
            seatWidth = 512.0f;
            seatHeight = 512.0f;
            variant = 0;
        } else if (carIndex == 10) {
            bodySprite = ImageLoader.load("/gameplay/cars/car11/body.png");
            frontWheelSprites = new Image[3];
            frontWheelSprites[0] = ImageLoader.load("/gameplay/cars/car11/wheel_1.png");
            frontWheelSprites[1] = ImageLoader.load("/gameplay/cars/car11/wheel_2.png");
            frontWheelSprites[2] = ImageLoader.load("/gameplay/cars/car11/wheel_3.png");
            rearWheelSprites = new Image[3];
            rearWheelSprites[0] = ImageLoader.load("/gameplay/cars/car11/wheel_1.png");
            rearWheelSprites[1] = ImageLoader.load("/gameplay/cars/car11/wheel_2.png");
            rearWheelSprites[2] = ImageLoader.load("/gameplay/cars/car11/wheel_3.png");
            bodyWidth = 1024.0f;
            bodyHeight = 512.0f;
            rearWheelWidth = 255.0f;
            rearWheelX = 60.0f;
            rearWheelY = 260.0f;
            frontWheelWidth = 255.0f;
            frontWheelX = 748.0f;
            frontWheelY = 260.0f;
            bodyShift = -5.0f;
            tiltOffset = 220.0f;
            seatX = 278.0f;
            seatY = -90.0f;
            seatWidth = 512.0f;
            seatHeight = 512.0f;
            variant = 0;
        } else if (carIndex == 11) {
            bodySprite = ImageLoader.load("/gameplay/cars/car12/body.png");
            frontWheelSprites = new Image[3];
            frontWheelSprites[0] = ImageLoader.load("/gameplay/cars/car12/wheel_1.png");
            frontWheelSprites[1] = ImageLoader.load("/gameplay/cars/car12/wheel_2.png");
            frontWheelSprites[2] = ImageLoader.load("/gameplay/cars/car12/wheel_3.png");
            rearWheelSprites = new Image[3];
            rearWheelSprites[0] = ImageLoader.load("/gameplay/cars/car12/wheel_1.png");
            rearWheelSprites[1] = ImageLoader.load("/gameplay/cars/car12/wheel_2.png");
            rearWheelSprites[2] = ImageLoader.load("/gameplay/cars/car12/wheel_3.png");
            bodyWidth = 1024.0f;
            bodyHeight = 512.0f;
            rearWheelWidth = 255.0f;
            rearWheelX = 60.0f;
            rearWheelY = 260.0f;
            frontWheelWidth = 255.0f;
            frontWheelX = 748.0f;
            frontWheelY = 260.0f;
            bodyShift = 0.0f;
            tiltOffset = 206.0f;
            seatX = 278.0f;
            seatY = -90.0f;
            seatWidth = 512.0f;
            seatHeight = 512.0f;
            variant = 0;
        }
        // Start and current position begin equal, so advance() measures the distance run as
        // position minus startPosition.
        startPosition = startPos;
        position = startPos;
        baseY = baseLine;
        frontWheelAngle = 0.0f;
        rearWheelAngle = 0.0f;
    }

    /**
     * Truncates the engine's float speed toward zero, so 5.9 reads as 5.
     */
    public final int getSpeed() {
        return (int)engine.getSpeed();
    }

    public final int getRpm() {
        return (int)engine.rpm.current;
    }

    public final int getGear() {
        return engine.transmission.stage;
    }

    /**
     * Launches the run: engine.start() judges the revs built while the pedal was held, so
     * setPedalHeld() calls must come before this. The millisecond counter and wheel angles restart
     * with it.
     */
    public final void reset() {
        elapsedMillis = 0;
        engine.start();
        frontWheelAngle = 0.0f;
        rearWheelAngle = 0.0f;
    }

    /**
     * Converts the engine's seconds to whole milliseconds by truncation; 12.3456 s gives 12345.
     */
    public final int getTimeMillis() {
        return (int)(engine.time * 1000.0f);
    }

    /**
     * Shifting by input only works after the start and only for cars whose transmission is not
     * enabled, which load() sets up for player cars.
     */
    public final void shiftUp() {
        if (engine.isStarted() && !engine.transmission.enabled) {
            engine.transmission.applyStage();
        }
    }

    public final boolean isNotStarted() {
        return !engine.isStarted();
    }

    /**
     * The pedal only counts before the start; once started, start() has cleared pedalHeld and
     * calls here are ignored.
     */
    public final void setPedalHeld(boolean held) {
        if (!engine.isStarted()) {
            engine.pedalHeld = held;
        }
    }

    /**
     * Returns 1 when a boost begins and 0 otherwise. The exact -1000 check passes only between
     * start() and the first boost: a fresh DragRun holds 0, a running boost holds its remaining
     * seconds, and an ended boost holds -100.
     */
    public final int tryNitro() {
        if (engine.nitroTimer == -1000.0f) {
            engine.nitroActive = true;
            engine.nitroTimer = engine.nitroDuration;
            return 1;
        }
        return 0;
    }

    /**
     * Steps the engine, moves the car by the returned distance, then picks the wheel frame and
     * checks the finish; after the finish it keeps running, so the car still moves by whatever
     * update() returns.
     */
    public final void advance(int millis) {
        elapsedMillis += millis;
        // dt is in seconds, so 16 ms gives 0.016.
        float dt = millis / 1000.0f;
        float dist = engine.update(dt);
        position += dist;
        // Frame thresholds apply to the distance of one step, so they depend on step length: at 16
        // ms, speed 40 gives 14 times 0.016 times 40 = 8.96 and frame 2, while speed 25 gives 5.6
        // and frame 1.
        if (dist >= 8.0f) {
            speedLevel = 2;
        } else if (dist >= 5.0f) {
            speedLevel = 1;
        } else {
            speedLevel = 0;
        }
        // Rotation grows by distance over wheel width times 3; a step of 8.96 on a 255-wide wheel
        // adds about 0.105.
        frontWheelAngle += (dist / frontWheelWidth) * 3.0f;
        if (frontWheelAngle >= 360.0f) frontWheelAngle -= 36.0f;
        rearWheelAngle += (dist / rearWheelWidth) * 3.0f;
        if (rearWheelAngle >= 360.0f) rearWheelAngle -= 36.0f;
        // RaceScreen.finishRace() runs before engine.finish() because its check needs isFinished()
        // still false; the player triggers it once, while engine.finish() repeats on every later
        // step and does nothing after the first.
        if (position - startPosition >= RaceScreen.maxDistance) {
            if (!engine.aiControlled && !engine.isFinished()) {
                state = 0;
                RaceScreen.finishRace();
            }
            engine.finish();
        }
    }

    /**
     * Draw order sets layering: both wheels first, then the body over them, then the rider on top.
     * Each part is placed in world units relative to the car's position and baseline, then turned
     * into screen pixels as the Camera offset plus the value times Camera.scale.
     */
    public final void draw() {
        float halfBodyW = bodyWidth / 2.0f;
        float visualScale = 0.4f;
        // screenX and screenY are still world units shifted by the camera; conversion to pixels
        // happens at each drawImage call.
        float screenX = position - Camera.cameraX;
        float screenY = baseY - Camera.cameraY;
        // Body left edge is screenX - 204.8 and (60 + 127.5) times 0.4 = 75, so the rear wheel
        // sits at screenX - 129.8; with (260 + 127.5) times 0.4 = 155 below the top edge at
        // screenY - 204.8, it sits at screenY - 49.8.
        float rearWheelDrawX = screenX - halfBodyW * visualScale + (rearWheelX + rearWheelWidth / 2.0f) * visualScale;
        float rearWheelDrawY = screenY - bodyHeight * visualScale + (rearWheelY + rearWheelWidth / 2.0f) * visualScale;
        // speedLevel picks one of the three wheel frames, so it must stay between 0 and 2.
        Graphics2.drawImage(rearWheelSprites[speedLevel], (int)(Camera.offsetX + rearWheelDrawX * Camera.scale), (int)(Camera.offsetY + rearWheelDrawY * Camera.scale));
        // With frontWheelX 748 the same formula gives screenX + 145.4, which is 275.2 units ahead
        // of the rear wheel.
        float frontWheelDrawX = screenX - halfBodyW * visualScale + (frontWheelX + frontWheelWidth / 2.0f) * visualScale;
        float frontWheelDrawY = screenY - bodyHeight * visualScale + (frontWheelY + frontWheelWidth / 2.0f) * visualScale;
        Graphics2.drawImage(frontWheelSprites[speedLevel], (int)(Camera.offsetX + frontWheelDrawX * Camera.scale), (int)(Camera.offsetY + frontWheelDrawY * Camera.scale));
        float bodyH = bodyHeight * visualScale;
        // Body y is raised by half its scaled height, 102.4 units, while its x is the car position
        // itself.
        float bodyDrawY = screenY - bodyH / 2.0f;
        Graphics2.drawImage(bodySprite, (int)(Camera.offsetX + screenX * Camera.scale), (int)(Camera.offsetY + bodyDrawY * Camera.scale));
        // The rider lands at screenX + 8.8 and screenY - 138.4: (278 + 256) times 0.4 = 213.6 from
        // the left edge and (-90 + 256) times 0.4 = 66.4 below the top edge.
        float seatDrawX = screenX - halfBodyW * visualScale + (seatX + seatWidth / 2.0f) * visualScale;
        float seatDrawY = screenY - bodyHeight * visualScale + (seatY + seatHeight / 2.0f) * visualScale;
        Image seatSprite = bikerSprites[0];
        if (engine.aiControlled) {
            seatSprite = bikerSprites[1];
        }
        Graphics2.drawImage(seatSprite, (int)(Camera.offsetX + seatDrawX * Camera.scale), (int)(Camera.offsetY + seatDrawY * Camera.scale));
    }
}
