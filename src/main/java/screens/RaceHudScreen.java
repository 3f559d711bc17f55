/*
 * Race HUD for the player's car from RaceGame: paint draws the race timer, the gear, the speed, an
 * rpm needle and four lamps on a dashboard image, placing the speed readout, needle and lamps by
 * fractions of that image's size. Input flows from onTouch, onKey and onButton into shifting
 * through onFire, nitro through key 1 or button 110, and the menu through onBack, updating
 * RaceGame counters and calling into the player car. tick forwards the pedal state while the car
 * is ready and otherwise gates the pedal for the first second. onCommand swaps the pedal for a
 * gear lever, disables nitro, shuts the HUD down or opens one of three tutorials.
 */
package screens;

import engine.GameContext;
import engine.KeyEvent;
import engine.TextRenderer;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import ui.Button;
import ui.RankButton;
import ui.ScreenManager;
import gfx.Graphics2;
import gfx.Image;
import gfx.ImageLoader;
import app.core2.ImageAssets;
import app.drag.FeedbackEffects;
import game.AchievementStore;
import game.FeedbackEffect;
import game.RaceGame;

public final class RaceHudScreen extends ScreenManager {

    /**
     * Cleared only by command 4; while it is false, paint stops after the timer and onFire, onBack
     * and nitro ignore input.
     */
    private boolean active;
    private Image boardImage;
    /**
     * Cleared by command 3, which also disables the nitro button.
     */
    private boolean nitroAvailable;
    private int elapsed;
    /**
     * The button registered under PEDAL_ID, looked up again after each setButtons; it is null
     * after command 4, so each use checks for null.
     */
    private Button throttlePedal;
    private Image gearBackground;
    /**
     * gaugeXFactor and gaugeYFactor place the speed readout, which is also the needle pivot x, as
     * fractions of the dashboard width and height; the pivot y and both needle radii are fractions
     * of its height.
     */
    private float gaugeXFactor;
    private float gaugeYFactor;
    private float needlePivotYFactor;
    private float needleOuterRadius;
    private float needleInnerRadius;
    private Image lampOff;
    private Image lampBlue;
    private Image lampGreen;
    private Image lampRed;
    private Image[] gearLevers;
    private Image[] gearLeversSmall;
    private float[] lampXFactors;
    private float[] lampYFactors;
    private Image timerImage;

    public RaceHudScreen() {
        gaugeXFactor = 0.5f;
        gaugeYFactor = 0.734375f;
        lampXFactors = new float[] {0.41210938f, 0.45507812f, 0.49414062f, 0.546875f};
        lampYFactors = new float[] {0.93359375f, 0.93359375f, 0.93359375f, 0.93359375f};
        needlePivotYFactor = 1.1132812f;
        needleOuterRadius = 0.84375f;
        needleInnerRadius = 0.65625f;
        id = 1001;
        nitroAvailable = true;
        active = true;
        timerImage = ImageLoader.load("/timer_hud.png");
        gearBackground = ImageLoader.load("/gear_bg.png");
        boardImage = ImageLoader.load("/deska.png");
        lampOff = ImageLoader.load("/lampka_off.png");
        lampBlue = ImageLoader.load("/lampka_on_blue.png");
        lampGreen = ImageLoader.load("/lampka_on_green.png");
        lampRed = ImageLoader.load("/lampka_on_red.png");
        gearLevers = new Image[2];
        gearLevers[0] = ImageLoader.load("/drazek_off.png");
        gearLevers[1] = ImageLoader.load("/drazek.png");
        gearLeversSmall = new Image[2];
        gearLeversSmall[0] = ImageLoader.load("/drazek_s_off.png");
        gearLeversSmall[1] = ImageLoader.load("/drazek_s.png");
        Image nitroImage = ImageLoader.load("/nitro_s.png");
        // The nitro button sits a twentieth of the width in from the left, vertically centred; its
        // id 110 is used again by onButton, onKey and onCommand.
        int nitroX = GameContext.width / 20;
        int nitroY = (GameContext.height / 2) - (nitroImage.getHeight() / 2);
        RankButton nitroButton = new RankButton(nitroX, nitroY, "/nitro_s.png", "/nitro_n.png", "/nitro_n.png", 110);
        nitroButton.setListener(this);
        addButton(nitroButton);
        // The throttle pedal takes the fire slot and pause takes the back slot until command 1
        // replaces the pedal with gear lever images.
        setButtons(ImageLoader.load("/pedal_gazu.png"), ImageLoader.load("/pedal_gazu_s.png"), ImageAssets.sbPause, ImageAssets.sbPauseSelected);
        throttlePedal = findButton(PEDAL_ID);
    }

    // Lamp positions are given as fractions of the dashboard image size.
    private void drawLamp(int index, Image lamp) {
        // The dashboard is drawn centred, so its left edge is half the screen width minus half its
        // width; the lamp x is offset from that edge and the lamp y from the top.
        int x = (GameContext.width / 2) - (boardImage.getWidth() / 2) + (int) (lampXFactors[index] * boardImage.getWidth());
        int y = (int) (lampYFactors[index] * boardImage.getHeight());
        Graphics2.drawImage(lamp, x, y, Graphics.HCENTER | Graphics.VCENTER);
    }

    @Override
    public void paintBackground() {
    }

    @Override
    public void paint() {
        // The timer image sits in the top-right corner and the time text is centred on it.
        Graphics2.drawImage(timerImage, GameContext.width, 0, Graphics.TOP | Graphics.RIGHT);
        int timerX = GameContext.width - (timerImage.getWidth() / 2);
        int timerY = timerImage.getHeight() / 2;
        int raceTime = RaceGame.getPlayerCar().getTime();
        // Shows seconds and the millisecond remainder padded to three digits, so 12045 ms
        // appears as "12:045".
        String timeText = GameContext.font.formatText("" + raceTime / 1000 + ":" + String.valueOf(1000 + raceTime % 1000).substring(1));
        TextRenderer.draw(timeText, timerX, timerY, Graphics.HCENTER | Graphics.VCENTER, 0);
        // An inactive HUD shows only the timer.
        if (!active) {
            return;
        }
        // The gear box is centred half its width left of the dashboard's left edge, so its right
        // edge touches the dashboard.
        int gearX = (GameContext.width / 2) - (boardImage.getWidth() / 2) - (gearBackground.getWidth() / 2);
        Graphics2.drawImage(gearBackground, gearX, 0, Graphics.TOP | Graphics.HCENTER);
        int gearY = gearBackground.getHeight() / 2;
        String gearText = GameContext.font.formatText("" + RaceGame.getPlayerCar().getGear());
        TextRenderer.draw(gearText, gearX, gearY, Graphics.HCENTER | Graphics.VCENTER, 0);
        Graphics2.drawImage(boardImage, GameContext.width / 2, 0, Graphics.TOP | Graphics.HCENTER);
        int speedX = (GameContext.width / 2) - (boardImage.getWidth() / 2) + (int) (gaugeXFactor * boardImage.getWidth());
        int speedY = (int) (gaugeYFactor * boardImage.getHeight());
        String speedText = GameContext.font.formatText("" + RaceGame.getPlayerCar().getSpeed());
        TextRenderer.draw(speedText, speedX, speedY, Graphics.HCENTER | Graphics.VCENTER, 0);
        // Angle in degrees: 1000 rpm gives 227, 4500 gives 180 and 8000 gives 133, a 94-degree
        // sweep.
        float needleAngle = 227.0f - (((RaceGame.getPlayerCar().getRpm() - 1000) / 7000.0f) * 47.0f * 2.0f);
        float angleRad = (float) Math.toRadians(needleAngle);
        int needleCenterY = (int) (needlePivotYFactor * boardImage.getHeight());
        float outerLen = needleOuterRadius * boardImage.getHeight();
        float innerLen = needleInnerRadius * boardImage.getHeight();
        // With sin for x and cos for y on a downward y axis, 180 degrees points straight up, 227
        // up-left and 133 up-right; only the segment between the inner and outer radius is drawn.
        int outerX = (int) (speedX + (outerLen * Math.sin(angleRad)));
        int outerY = (int) (needleCenterY + (outerLen * Math.cos(angleRad)));
        int innerX = (int) (speedX + (innerLen * Math.sin(angleRad)));
        int innerY = (int) (needleCenterY + (innerLen * Math.cos(angleRad)));
        Graphics2.setColor(0xFFFFFF);
        Graphics2.drawLine(outerX, outerY, innerX, innerY);
        // Two lamp schemes: while the car is ready, lamps 0 to 2 light at 2500, 3000 and 3500 rpm
        // and lamp 3 is green from 4000 to 5499; otherwise they light at 6000, 6500 and 7000 and
        // lamp 3 shows the shift window.
        if (RaceGame.playerCar.isReady()) {
            int rpm = RaceGame.playerCar.getRpm();
            if (rpm < 2500) {
                drawLamp(0, lampOff);
                drawLamp(1, lampOff);
                drawLamp(2, lampOff);
            } else if (rpm < 3000) {
                drawLamp(0, lampBlue);
                drawLamp(1, lampOff);
                drawLamp(2, lampOff);
            } else if (rpm < 3500) {
                drawLamp(0, lampBlue);
                drawLamp(1, lampBlue);
                drawLamp(2, lampOff);
            } else {
                drawLamp(0, lampBlue);
                drawLamp(1, lampBlue);
                drawLamp(2, lampBlue);
            }
            if (rpm >= 4000 && rpm < 5500) {
                drawLamp(3, lampGreen);
            } else {
                drawLamp(3, lampOff);
            }
        } else {
            int rpm = RaceGame.playerCar.getRpm();
            // The green band matches onFire's perfect-shift band and also puts the lit lever image
            // on the pedal button; every other band restores the unlit lever. Example: 7500 rpm
            // gives lamps 0 to 2 blue, lamp 3 green and the lit lever.
            if (rpm >= 7400 && rpm < 7700) {
                drawLamp(3, lampGreen);
                if (throttlePedal != null) {
                    throttlePedal.setImages(gearLevers[1], gearLeversSmall[1], gearLevers[1]);
                }
            } else if (rpm >= 7100 && rpm < 7400) {
                drawLamp(3, lampBlue);
                if (throttlePedal != null) {
                    throttlePedal.setImages(gearLevers[0], gearLeversSmall[0], gearLevers[0]);
                }
            } else if (rpm >= 7700) {
                drawLamp(3, lampRed);
                if (throttlePedal != null) {
                    throttlePedal.setImages(gearLevers[0], gearLeversSmall[0], gearLevers[0]);
                }
            } else {
                drawLamp(3, lampOff);
                if (throttlePedal != null) {
                    throttlePedal.setImages(gearLevers[0], gearLeversSmall[0], gearLevers[0]);
                }
            }
            if (rpm < 6000) {
                drawLamp(0, lampOff);
                drawLamp(1, lampOff);
                drawLamp(2, lampOff);
            } else if (rpm < 6500) {
                drawLamp(0, lampBlue);
                drawLamp(1, lampOff);
                drawLamp(2, lampOff);
            } else if (rpm < 7000) {
                drawLamp(0, lampBlue);
                drawLamp(1, lampBlue);
                drawLamp(2, lampOff);
            } else {
                drawLamp(0, lampBlue);
                drawLamp(1, lampBlue);
                drawLamp(2, lampBlue);
            }
        }
    }

    @Override
    public void tick(int dt) {
        offset += dt;
        elapsed += dt;
        // While ready, the pedal's held state is copied to the car every tick; otherwise the pedal
        // stays disabled until the race time reaches 1000 ms.
        if (RaceGame.getPlayerCar().isReady()) {
            if (throttlePedal != null && throttlePedal.isHeld()) {
                RaceGame.getPlayerCar().setPedalHeld(true);
            } else {
                RaceGame.getPlayerCar().setPedalHeld(false);
            }
        } else if (throttlePedal != null) {
            if (RaceGame.getPlayerCar().getTime() < 1000) {
                throttlePedal.setEnabled(false);
            } else {
                throttlePedal.setEnabled(true);
            }
        }
    }

    @Override
    public void onTick() {
    }

    @Override
    public boolean onFire() {
        if (!active) {
            return false;
        }
        // Shifting counts only when not boosting and after the first second. The rpm bands are:
        // 7400-7699 perfect, 7101-7399 or 7700-7850 good, above 7850 overrev; 7100 or less gives
        // no effect. The boost is consumed in every band.
        if (!RaceGame.getPlayerCar().isReady() && RaceGame.getPlayerCar().getTime() > 1000) {
            // Every accepted shift is counted and calls shiftUp whatever the rpm band; only the
            // feedback and the per-band counters differ, and only a perfect shift calls
            // AchievementStore.unlock.
            RaceGame.shiftCount++;
            int rpm = RaceGame.getPlayerCar().getRpm();
            if (rpm >= 7400 && rpm < 7700) {
                RaceGame.perfectShiftCount++;
                FeedbackEffect.spawn(FeedbackEffects.TYPE_PERFECT_SHIFT, 1000, GameContext.width / 2, GameContext.height / 2);
                AchievementStore.unlock(3);
            } else if (rpm > 7100 && rpm < 7400) {
                RaceGame.goodShiftCount++;
                FeedbackEffect.spawn(FeedbackEffects.TYPE_GOOD_SHIFT, 1000, GameContext.width / 2, GameContext.height / 2);
            } else if (rpm >= 7700 && rpm <= 7850) {
                RaceGame.goodShiftCount++;
                FeedbackEffect.spawn(FeedbackEffects.TYPE_GOOD_SHIFT, 1000, GameContext.width / 2, GameContext.height / 2);
            } else if (rpm > 7850) {
                FeedbackEffect.spawn(FeedbackEffects.TYPE_TOO_LATE, 1000, GameContext.width / 2, GameContext.height / 2);
            }
            RaceGame.getPlayerCar().shiftUp();
            return true;
        }
        return false;
    }

    @Override
    public boolean onBack() {
        // MainMenuScreen pauses the Camera in its constructor; this HUD is set as its listener.
        if (active) {
            MainMenuScreen menu = new MainMenuScreen();
            menu.setListener(this);
            showScreen(menu);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(KeyEvent event) {
        // Actions run on release: boost goes to onFire, menu to onBack and any other key to onKey.
        // On press, boost and menu go to releaseBoost and releaseMenu instead, and other keys are
        // not handled.
        if (!event.pressed) {
            clearPressed();
            if (event.keyCode == GameContext.KEY_BOOST) {
                return onFire();
            } else if (event.keyCode == GameContext.KEY_MENU) {
                return onBack();
            } else {
                return onKey(event.keyCode);
            }
        } else if (event.keyCode == GameContext.KEY_BOOST) {
            return releaseBoost();
        } else if (event.keyCode == GameContext.KEY_MENU) {
            return releaseMenu();
        }
        return false;
    }

    @Override
    public boolean onKey(int key) {
        // KEY_NUM1 is the keyboard route to the same nitro trigger as button 110. It needs
        // nitro left and a checkpoint window, and closes that window once used.
        if (key == Canvas.KEY_NUM1 && nitroAvailable && active && RaceGame.nitroUnused) {
            // onCommand(2) does nothing in this class; only a positive tryNitro result marks nitro
            // as used and shows button 110.
            int nitro = RaceGame.getPlayerCar().tryNitro();
            if (nitro > 0) {
                onCommand(2);
                RaceGame.nitroUnused = false;
                findButton(110).setVisible(true);
            }
        }
        return false;
    }

    @Override
    public boolean onButton(int buttonId, boolean pressed) {
        // The base class sees every event first, but its result is ignored and this method always
        // returns false.
        super.onButton(buttonId, pressed);
        if (pressed) {
            // Same conditions and effects as the KEY_NUM1 path in onKey, but triggered on press,
            // whereas onKey runs on release.
            if (buttonId == 110 && nitroAvailable && active && RaceGame.nitroUnused) {
                int nitro = RaceGame.getPlayerCar().tryNitro();
                if (nitro > 0) {
                    onCommand(2);
                    RaceGame.nitroUnused = false;
                    findButton(110).setVisible(true);
                }
            }
        } else if (!pressed) {
            clearPressed();
        }
        return false;
    }

    @Override
    public void onCommand(int command) {
        // Command 1 swaps the pedal images for the unlit and lit gear levers and fetches
        // throttlePedal again, so tick and paint act on the new button; command 2 does nothing.
        if (command == 1) {
            setButtons(gearLevers[0], gearLevers[1], ImageAssets.sbPause, ImageAssets.sbPauseSelected);
            throttlePedal = findButton(PEDAL_ID);
        } else if (command == 2) {
        } else if (command == 3) {
            findButton(110).setEnabled(false);
            nitroAvailable = false;
        } else if (command == 4) {
            // Command 4 ends the HUD: no buttons, no pedal and nitro disabled, so paint then draws
            // only the timer.
            active = false;
            setButtons(null, null, null, null);
            throttlePedal = null;
            findButton(110).setEnabled(false);
        } else if (command == 5) {
            // Commands 5, 6 and 7 open TutorialScreen 0, 1 and 2, with this HUD as listener.
            TutorialScreen tutorial = new TutorialScreen(0);
            tutorial.setListener(this);
            showScreen(tutorial);
        } else if (command == 6) {
            TutorialScreen tutorial = new TutorialScreen(1);
            tutorial.setListener(this);
            showScreen(tutorial);
        } else if (command == 7) {
            TutorialScreen tutorial = new TutorialScreen(2);
            tutorial.setListener(this);
            showScreen(tutorial);
        }
    }
}
