/*
 * Lets the player browse the stages of one upgrade category and buy or fit them. The browsed stage
 * runs from -1, stock, up to one past the last bought stage, capped at the top stage. Each change
 * of stage or purchase calls refresh, which rebuilds the stat previews, arrow enablement, title
 * and the OK button's role (buy, fit or none). onConfirm then acts on the car returned by
 * CareerData.getSelectedCar, using the canConfirm flag that refresh set. Prices and stat sums come
 * from the car's ProgressionTable data.
 */
package screens;

import ui.ArrowButton;
import ui.Button;
import ui.ScreenManager;
import engine.GameContext;
import engine.TextRenderer;
import javax.microedition.lcdui.Graphics;
import gfx.Graphics2;
import gfx.Image;
import gfx.ImageLoader;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import app.drag.AchievementStore;
import app.drag.CareerData;
import game.ProgressionTable;

/**
 * Stage-by-stage upgrade purchase/fit screen.
 */
public final class UpgradeScreen extends BackgroundScreen
{
  /**
   * Category index into ProgressionTable's per-category arrays; the tires category is index 0.
   */
  private int     category     = 0;
  private Image[] buyIcons;
  private Image[] fitIcons;
  /**
   * Set only by refresh: true when the browsed stage can be bought or fitted, false when it is
   * already fitted.
   */
  private boolean canConfirm   = false;
  /**
   * Browsed stage for this category: -1 means stock, and the top is ProgressionTable.LEVEL_COUNT - 1.
   */
  private int     stage        = 0;
  private Image   categoryIcon;
  private String  statusText;
  private String  categoryName;
  /**
   * Raw totals used to size the stat bars, while statTexts holds the strings shown beside them;
   * only indices 0 to 3 are filled and drawn.
   */
  private int[]   statValues   = new int[5];
  private String statNames[] = {"TID_POWER", "TID_WEIGHT", "TID_GRIP", "TID_GEARBOX",};
  private String  stageTitle;
  private String[] statTexts   = new String[5];
  /**
   * Per-category stage sets passed to sumScores: stageLevels previews the browsed stage and
   * fittedLevels holds what is fitted now; their difference gives the +/- shown.
   */
  private int[]   stageLevels  = new int[7];
  private int[]   fittedLevels = new int[7];

  public final void init()
  {

  }

  public UpgradeScreen(int category)
  {
    ImageLoader.clearCache();
    useBackground = true;

    ImageAssets.menuBackground = ImageLoader.load("/menu_bg.png");

    this.category = category;
    // With one stage bought, index 1, browsing starts at stage 2; when the top stage is already
    // bought, the clamp keeps browsing on the top stage.
    this.stage = CareerData.getSelectedCar().boughtLevels[this.category] + 1; // Next purchasable stage by default
    if (stage >= ProgressionTable.LEVEL_COUNT)
      stage = ProgressionTable.LEVEL_COUNT - 1;

    buyIcons = new Image[2];
    buyIcons[0] = ImageLoader.load("/sb_buy.png");
    buyIcons[1] = ImageLoader.load("/sb_buy_s.png");

    fitIcons = new Image[2];
    fitIcons[0] = ImageLoader.load("/sb_fit.png");
    fitIcons[1] = ImageLoader.load("/sb_fit_s.png");

    setButtons(ImageAssets.sbOk, ImageAssets.sbOkSelected, ImageAssets.sbBack, ImageAssets.sbBackSelected);
    // The category chosen here sets both the label used in the title and the icon shown in the
    // middle.
    if (category == ProgressionTable.FIELD_0)
    {
      categoryName = GameContext.texts.getText(OptionsScreen.languageId, "TID_TIRES");
      categoryIcon = ImageLoader.load("/img_tire.png");
    }
    else if (category == ProgressionTable.FIELD_1)
    {
      categoryName = GameContext.texts.getText(OptionsScreen.languageId, "TID_NITRO");
      categoryIcon = ImageLoader.load("/img_nitro.png");
    }
    else if (category == ProgressionTable.FIELD_2)
    {
      categoryName = GameContext.texts.getText(OptionsScreen.languageId, "TID_BODY");
      categoryIcon = ImageLoader.load("/img_body.png");
    }
    else if (category == ProgressionTable.FIELD_3)
    {
      categoryName = GameContext.texts.getText(OptionsScreen.languageId, "TID_TRANSMISSION");
      categoryIcon = ImageLoader.load("/img_transmission.png");
    }
    else if (category == ProgressionTable.FIELD_4)
    {
      categoryName = GameContext.texts.getText(OptionsScreen.languageId, "TID_ENGINE");
      categoryIcon = ImageLoader.load("/img_engine.png");
    }
    else if (category == ProgressionTable.FIELD_5)
    {
      categoryName = GameContext.texts.getText(OptionsScreen.languageId, "TID_TURBO");
      categoryIcon = ImageLoader.load("/img_turbo.png");
    }
    else if (category == ProgressionTable.FIELD_6)
    {
      categoryName = GameContext.texts.getText(OptionsScreen.languageId, "TID_EXHAUST");
      categoryIcon = ImageLoader.load("/img_exhaust.png");
    }

    final int y = GameContext.height * 3 / 10;
    final int arrowY = y - (ImageAssets.scrollRight.height() / 2);
    final int arrowLeftX = ImageAssets.scrollRight.width() * 3 / 10;
    final int arrowRightX = GameContext.width - ImageAssets.scrollRight.width() * 13 / 10;

    // The arrows must be added before refresh is called, because refresh looks them up by id and
    // calls setEnabled on the result.
    final ArrowButton scrollRightBtn = new ArrowButton(arrowRightX, arrowY, ImageAssets.scrollRight,
        ImageAssets.scrollRightWhite, 101);
    scrollRightBtn.setListener(this);
    scrollRightBtn.setDirection(1.0f);
    addButton(scrollRightBtn);

    ArrowButton scrollLeftBtn = new ArrowButton(arrowLeftX, arrowY, ImageAssets.scrollLeft, ImageAssets.scrollLeftWhite, 100);
    scrollLeftBtn.setListener(this);
    scrollLeftBtn.setDirection(-1.0f);
    addButton(scrollLeftBtn);

    refresh();
  }

  /**
   * Unlike AchievementScreen, this only moves the screen's own offset.
   */
  public final void scrollBy(int amount)
  {
    scrollOffset += amount;
  }

  private void drawStatRow(int row, int y)
  {
    final int margin = GameContext.width / 15;
    TextRenderer.drawText(GameContext.texts.getText(OptionsScreen.languageId, statNames[row]), margin, y, Graphics.TOP | Graphics.LEFT, 0);
    TextRenderer.drawText(statTexts[row], GameContext.width - margin, y, Graphics.TOP | Graphics.RIGHT, 0);
    // The dark track spans the full width between the margins, and the green bar is drawn over it
    // in proportion to the value.
    final int barW = (GameContext.width - margin * 2);
    Graphics2.setColor(0x16312b);

    // Screens taller than 240 pixels get bars one line high; smaller screens get bars half a line
    // high.
    if (GameContext.height > 240)
    {
      Graphics2.fillRect(margin, y + GameContext.font.lineHeight(), barW, GameContext.font.lineHeight());
    }
    else
    {
      Graphics2.fillRect(margin, y + GameContext.font.lineHeight(), barW, GameContext.font.lineHeight() / 2);
    }

    // Each row divides by its own constant, so a power of 750 fills half of the track and a value
    // equal to the divisor fills it exactly; the unused row 4 keeps a factor of 0.
    float factor = 0;
    if (row == 0)
    {
      factor = (float) statValues[row] / 1500f;
    }
    else if (row == 1)
    {
      factor = (float) statValues[row] / 5000f;
    }
    else if (row == 2)
    {
      factor = (float) statValues[row] / 16000f;
    }
    else if (row == 3)
    {
      factor = (float) statValues[row] / 600f;
    }

    final int w = (int) (factor * barW);
    Graphics2.setColor(0xff119d70);
    if (GameContext.height > 240)
    {
      Graphics2.fillRect(margin, y + GameContext.font.lineHeight(), w, GameContext.font.lineHeight());
    }
    else
    {
      Graphics2.fillRect(margin, y + GameContext.font.lineHeight(), w, GameContext.font.lineHeight() / 2);
    }
  }

  /**
   * Vertical distance between stat rows: two line heights on tall screens and one and a half
   * otherwise, so with 16-pixel lines it is 32 or 24.
   */
  private static int rowStep()
  {
    return GameContext.height > 240 ? GameContext.font.lineHeight() * 2 : (GameContext.font.lineHeight() * 3) / 2;
  }

  public final void paintContent()
  {
    int y = GameContext.height * 3 / 10;
    TextRenderer.drawText(stageTitle, GameContext.width / 2, GameContext.font.lineHeight() * 2, Graphics.HCENTER | Graphics.VCENTER, 0);
    Graphics2.drawImage(categoryIcon, GameContext.width / 2, y, Graphics.HCENTER | Graphics.VCENTER);

    y += categoryIcon.height() / 2 + GameContext.font.lineHeight();
    TextRenderer.drawText(statusText, GameContext.width / 2, y - 5, Graphics.HCENTER | Graphics.VCENTER, 0);

    // The four rows are stacked up from the bottom, above the Back button and one blank line: for
    // a 320-pixel screen, a 30-pixel button and 16-pixel lines, the first row starts at 320 - 30 -
    // 16 - 128 = 146.
    int statsY = GameContext.height - ImageAssets.sbBack.height() - GameContext.font.lineHeight() - (4 * rowStep());
    drawStatRow(0, statsY);
    statsY += rowStep();
    drawStatRow(1, statsY);
    statsY += rowStep();
    drawStatRow(2, statsY);
    statsY += rowStep();
    drawStatRow(3, statsY);
  }

  public final boolean onCancel()
  {
    ScreenManager.setScreen(new TuningMenu());
    return true;
  }

  public final boolean onConfirm()
  {
    // canConfirm is false when the browsed stage is the one already fitted, so OK does nothing
    // there.
    if (!canConfirm)
      return false;

    final ProgressionTable car = CareerData.getSelectedCar();

    // Fit an already-purchased stage that is not fitted yet
    if (stage < car.boughtLevels[category] + 1 && stage != car.fittedLevels[category])
    {
      car.fittedLevels[category] = stage;
      refresh();
      return true;
    }

    // Purchase new upgrade
    if (stage == car.boughtLevels[category] + 1)
    {
      final int cost = car.partCurves[category].getPrice(stage);
      if (CareerData.totalScore >= cost)
      {
        // The cost is taken first, then the new stage is marked bought and fitted at once, and
        // browsing moves on to the next purchasable stage under the same clamp as the constructor.
        CareerData.addScore(-cost);
        ++car.boughtLevels[category];
        car.fittedLevels[category] = car.boughtLevels[category];
        stage = CareerData.getSelectedCar().boughtLevels[category] + 1;
        if (stage >= ProgressionTable.LEVEL_COUNT)
          stage = ProgressionTable.LEVEL_COUNT - 1;
        refresh();
        AchievementStore.unlock(6);
        if (car.isComplete())
          AchievementStore.unlock(7);
        return true;
      }

      // With too little money, a dialog opens with this screen as its listener, and the purchase
      // is not made.
      AbortGameDialog dialog = new AbortGameDialog(GameContext.texts.getText(OptionsScreen.languageId, "TID_NOT_ENOUGH_CASH1_DESC"));
      dialog.setListener(this);
      ScreenManager.setScreen(dialog);
      return true;
    }

    return false;
  }

  public final boolean pressLeft()
  {
    final Button btn = findButton(100);
    if (btn != null)
    {
      btn.setPressed(true);
      return true;
    }
    return false;
  }

  public final boolean pressRight()
  {
    final Button btn = findButton(101);
    if (btn != null)
    {
      btn.setPressed(true);
      return true;
    }
    return false;
  }

  public final boolean onButton(int buttonId, boolean pressed)
  {
    if (super.onButton(buttonId, pressed))
      return true;

    if (!pressed)
    {
      resetHold();
      if (buttonId == 100)
      {
        return showPrevious();
      }
      if (buttonId == 101)
      {
        return showNext();
      }
    }
    return false;
  }

  public final boolean showNext()
  {
    final ProgressionTable car = CareerData.getSelectedCar();
    // Browsing can move forward only up to one stage past the last bought one, and never past the
    // top stage.
    if (stage < car.boughtLevels[category] + 1 && stage < ProgressionTable.LEVEL_COUNT - 1)
    {
      ++stage;
      refresh();
    }

    return true;
  }

  public final boolean showPrevious()
  {
    // Browsing can step back as far as -1, the stock part; the method returns true even when
    // nothing moved, so the press still counts as handled.
    if (stage >= 0)
    {
      --stage;
      refresh();
    }

    return true;
  }

  private void refresh()
  {
    final ProgressionTable car = CareerData.getSelectedCar();

    // Loops over every category from FIELD_0 to FIELD_6 inclusive, filling one entry per category
    // in both arrays.
    for (int i = 0; i <= ProgressionTable.FIELD_6; ++i)
    {
      if (i == category)
      {
        // Preview the currently browsed stage only for the category being inspected.
        stageLevels[i] = stage;
        fittedLevels[i] = car.fittedLevels[i];
      }
      else
      {
        // Other categories always use the actually fitted part.
        stageLevels[i] = car.fittedLevels[i];
        fittedLevels[i] = car.fittedLevels[i];
      }
    }

    // Each stat is the sum over all categories for the previewed set, and its difference is taken
    // against the fitted set; if fitted parts give 300 power and the previewed stage gives 340,
    // diffPow is 40 and the text reads "+40  340".
    final int power = car.sumScores(ProgressionTable.SLOT_0, stageLevels);
    final int diffPow = power - car.sumScores(ProgressionTable.SLOT_0, fittedLevels);
    final int weight = car.sumScores(ProgressionTable.SLOT_1, stageLevels);
    final int diffWeight = weight - car.sumScores(ProgressionTable.SLOT_1, fittedLevels);
    final int grip = car.sumScores(ProgressionTable.SLOT_2, stageLevels);
    final int diffGrip = grip - car.sumScores(ProgressionTable.SLOT_2, fittedLevels);
    final int gear = car.sumScores(ProgressionTable.SLOT_3, stageLevels);
    final int diffGear = gear - car.sumScores(ProgressionTable.SLOT_3, fittedLevels);

    final Button rightBtn = findButton(101);
    // These conditions match the limits in showNext and showPrevious, so an arrow is disabled
    // exactly when pressing it would not change the stage.
    rightBtn.setEnabled(stage < ProgressionTable.LEVEL_COUNT - 1 && stage < car.boughtLevels[category] + 1);

    final Button leftBtn = findButton(100);
    leftBtn.setEnabled(stage >= 0);

    if (stage >= 0)
    {
      // Shows the stage 1-based: browsed stage 0 reads as stage 1.
      stageTitle = categoryName + GameContext.font.fit(" - ") + GameContext.texts.getText(OptionsScreen.languageId, "TID_STAGE")
          + GameContext.font.fit(" " + (stage + 1));
    }
    else
    {
      stageTitle = categoryName + GameContext.font.fit(" - ") + GameContext.texts.getText(OptionsScreen.languageId, "TID_STOCK");
    }

    // A positive difference gets a plus sign and a negative one a minus sign before its absolute
    // value; with no difference only the total is shown.
    if (diffPow > 0)
    {
      statTexts[0] = GameContext.font.fit("+" + Math.abs(diffPow) + "  " + power);
    }
    else if (diffPow < 0)
    {
      statTexts[0] = GameContext.font.fit("-" + Math.abs(diffPow) + "  " + power);
    }
    else
    {
      statTexts[0] = GameContext.font.fit("" + power);
    }
    statValues[0] = power;
    if (diffWeight > 0)
    {
      statTexts[1] = GameContext.font.fit("+" + Math.abs(diffWeight) + "  " + weight);
    }
    else if (diffWeight < 0)
    {
      statTexts[1] = GameContext.font.fit("-" + Math.abs(diffWeight) + "  " + weight);
    }
    else
    {
      statTexts[1] = GameContext.font.fit("" + weight);
    }
    statValues[1] = weight;
    if (diffGrip > 0)
    {
      statTexts[2] = GameContext.font.fit("+" + Math.abs(diffGrip) + "  " + grip);
    }
    else if (diffGrip < 0)
    {
      statTexts[2] = GameContext.font.fit("-" + Math.abs(diffGrip) + "  " + grip);
    }
    else
    {
      statTexts[2] = GameContext.font.fit("" + grip);
    }
    statValues[2] = grip;
    if (diffGear > 0)
    {
      statTexts[3] = GameContext.font.fit("+" + Math.abs(diffGear) + "  " + gear);
    }
    else if (diffGear < 0)
    {
      statTexts[3] = GameContext.font.fit("-" + Math.abs(diffGear) + "  " + gear);
    }
    else
    {
      statTexts[3] = GameContext.font.fit("" + gear);
    }
    statValues[3] = gear;

    // The checks run in order: the next purchasable stage shows Buy and its price, the fitted
    // stage shows Fitted with no OK button, and any other stage, stock included, shows Fit.
    if (stage == car.boughtLevels[category] + 1)
    {
      setButtons(buyIcons[0], buyIcons[1], ImageAssets.sbBack, ImageAssets.sbBackSelected);
      statusText = GameContext.font.fit("" + car.partCurves[category].getPrice(stage) + " $");
      canConfirm = true;
    }
    else if (stage == car.fittedLevels[category])
    {
      setButtons(null, null, ImageAssets.sbBack, ImageAssets.sbBackSelected);

      statusText = GameContext.texts.getText(OptionsScreen.languageId, "TID_FITTED");
      canConfirm = false;
    }
    else
    {
      setButtons(fitIcons[0], fitIcons[1], ImageAssets.sbBack, ImageAssets.sbBackSelected);
      statusText = "";
      canConfirm = true;
    }
  }

  /**
   * Back leaves the screen, as cancel does.
   */
  public final boolean onBack()
  {
    return onCancel();
  }
}
