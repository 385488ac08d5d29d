/*
 * Shows a three-slide onboarding intro built on the AppIntro library, then hands off to
 * SplashActivity. On create, the slide data is filled into an array of resource-ID models, and
 * each model is then turned into a styled slide. Skip, done and back all route through one exit
 * path. That path writes a boolean onboarding flag to private shared preferences, starts the
 * splash screen and finishes this activity.
 */
package com.sytaria.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.github.paolorotolo.appintro.model.SliderPage;
import com.next.common.constants.SharedPrefConstants;
import com.sytaria.R;

public class AppIntroSlidesActivity extends AppIntro {
  /**
   * Must equal the number of models assigned in configureIntroScreenData; a larger value leaves
   * null entries that the slide loop in configureUI would dereference.
   */
  private final int NUMBER_OF_SCREENS = 3;
  private IntroScreenModel[] mIntroScreens;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
  }

  private void initView() {
    // setStatusBarColor exists only from API 21, so older devices keep the default status bar
    // colour.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().setStatusBarColor(getResources().getColor(R.color.yellow));
    }
    // The data must be built first, since configureUI iterates mIntroScreens and would fail on a
    // null array.
    configureIntroScreenData();
    configureUI();
  }

  private void configureIntroScreenData() {
    mIntroScreens = new IntroScreenModel[NUMBER_OF_SCREENS];

    IntroScreenModel screenOne = new IntroScreenModel();
    screenOne.mHeading = R.string.screen_one_heading;
    screenOne.mDescription = R.string.screen_one;
    screenOne.mImage = R.drawable.screen_one;

    IntroScreenModel screenTwo = new IntroScreenModel();
    screenTwo.mHeading = R.string.screen_two_heading;
    screenTwo.mDescription = R.string.screen_two;
    screenTwo.mImage = R.drawable.screen_two;

    IntroScreenModel screenThree = new IntroScreenModel();
    screenThree.mHeading = R.string.screen_three_heading;
    screenThree.mDescription = R.string.screen_three;
    screenThree.mImage = R.drawable.screen_three;

    mIntroScreens[0] = screenOne;
    mIntroScreens[1] = screenTwo;
    mIntroScreens[2] = screenThree;
  }

  private void configureUI() {
    // Slides are added in array order, so the model at index 0 becomes the first page shown.
    for(IntroScreenModel screen: mIntroScreens) {
      SliderPage sliderPage = new SliderPage();
      sliderPage.setDescription(getResources().getString(screen.mDescription));
      sliderPage.setDescriptionHeading(
          getResources().getString(screen.mHeading));
      sliderPage.setImageDrawable(screen.mImage);
      sliderPage.setDescColor(getResources().getColor(R.color.black_54opacity));
      sliderPage.setAppIntroScreen(true);
      addSlide(AppIntroFragment.newInstance(sliderPage));
    }
    setColorSkipButton(getResources().getColor(R.color.black_87opacity));
    setColorDoneText(getResources().getColor(R.color.attendance_skip));
    setColorNextButton(getResources().getColor(R.color.attendance_skip));
    setSeparatorColor(Color.parseColor("#f8f9fc"));
    setIndicatorColor(getResources().getColor(R.color.yellowColor),
        getResources().getColor(R.color.light_yellow_actiavation));
    showSkipButton(true);
  }

  /**
   * This method will be called when skip button pressed
   * @param currentFragment current fragment
   */
  @Override
  public void onSkipPressed(Fragment currentFragment) {
    super.onSkipPressed(currentFragment);
    goToSplashActivity();
  }

  /**
   * This method will be called when done button clicked
   * @param currentFragment current fragment
   */
  @Override
  public void onDonePressed(Fragment currentFragment) {
    super.onDonePressed(currentFragment);
    goToSplashActivity();
  }

  /**
   * This method will be called when back button pressed
   */
  @Override
  public void onBackPressed() {
    // super is not called, so back never pages to the previous slide; it leaves the intro exactly
    // like skip and done.
    goToSplashActivity();
  }

  /**
   * This method will move to splash activity
   */
  private void goToSplashActivity() {
    // The flag is recorded before navigating, so it is set whichever of the three exits was used.
    setAppIntroOpened();
    Intent intent = new Intent(this, SplashActivity.class);
    startActivity(intent);
    // Finishing removes the intro from the back stack, so pressing back from the splash screen
    // does not return here.
    finish();
  }

  /**
   * This method will mark app intro as opened in shared preferences
   */
  private void setAppIntroOpened() {
    SharedPreferences sharedPreferences = getSharedPreferences(SharedPrefConstants.APP_ON_BOARDING, MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putBoolean(SharedPrefConstants.IS_APP_INTRO_OPENED, true);
    // commit writes synchronously, so the flag is stored before SplashActivity starts; its boolean
    // success result is ignored.
    editor.commit();
  }

  /**
   * Holds string and drawable resource IDs rather than text or images, which configureUI resolves
   * through getResources when building each slide.
   */
  private class IntroScreenModel {
    int mHeading;
    int mDescription;
    int mImage;
  }
}
