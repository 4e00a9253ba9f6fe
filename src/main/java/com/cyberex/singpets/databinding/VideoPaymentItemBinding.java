package com.cyberex.singpets.databinding;

import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the video payment screen. Unlike PaymentItemBinding, containerYear here is a
 * LinearLayoutCompat, and there are no ivPetImage, linearLayout or tvSavePercent fields. Code that
 * uses those fields, or relies on containerYear being a ConstraintLayout, cannot be reused with
 * this class.
 */
public final class VideoPaymentItemBinding {
  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final AppCompatButton buttonSubscribe;

  @NonNull
  public final LinearLayoutCompat containerWeek;

  @NonNull
  public final LinearLayoutCompat containerYear;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ConstraintLayout paymentLayout;

  @NonNull
  public final RadioButton rbWeek;

  @NonNull
  public final RadioButton rbYear;

  @NonNull
  public final RecyclerView rvRates;

  @NonNull
  public final TextView tvBestOffer;

  @NonNull
  public final TextView tvCancelAnyTime;

  @NonNull
  public final TextView tvCostWeek;

  @NonNull
  public final TextView tvCostYear;

  @NonNull
  public final TextView tvEnjoyPremium;

  @NonNull
  public final TextView tvFeature11;

  @NonNull
  public final TextView tvFeature12;

  @NonNull
  public final TextView tvFeature21;

  @NonNull
  public final TextView tvFeature22;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvTermsOfUse;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvYear;

  /**
   * Takes 23 views, 14 of them TextViews, matched only by position. Swapping two labels such as
   * tvWeek and tvYear compiles and binds each one to the other's view, and no argument is checked
   * for null.
   */
  public VideoPaymentItemBinding(@NonNull ImageButton buttonClose,
      @NonNull AppCompatButton buttonSubscribe, @NonNull LinearLayoutCompat containerWeek,
      @NonNull LinearLayoutCompat containerYear, @NonNull Guideline guidelineCenter,
      @NonNull ConstraintLayout paymentLayout, @NonNull RadioButton rbWeek,
      @NonNull RadioButton rbYear, @NonNull RecyclerView rvRates, @NonNull TextView tvBestOffer,
      @NonNull TextView tvCancelAnyTime, @NonNull TextView tvCostWeek, @NonNull TextView tvCostYear,
      @NonNull TextView tvEnjoyPremium, @NonNull TextView tvFeature11,
      @NonNull TextView tvFeature12, @NonNull TextView tvFeature21, @NonNull TextView tvFeature22,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvRestore,
      @NonNull TextView tvTermsOfUse, @NonNull TextView tvWeek, @NonNull TextView tvYear) {
    this.buttonClose = buttonClose;
    this.buttonSubscribe = buttonSubscribe;
    this.containerWeek = containerWeek;
    this.containerYear = containerYear;
    this.guidelineCenter = guidelineCenter;
    this.paymentLayout = paymentLayout;
    this.rbWeek = rbWeek;
    this.rbYear = rbYear;
    this.rvRates = rvRates;
    this.tvBestOffer = tvBestOffer;
    this.tvCancelAnyTime = tvCancelAnyTime;
    this.tvCostWeek = tvCostWeek;
    this.tvCostYear = tvCostYear;
    this.tvEnjoyPremium = tvEnjoyPremium;
    this.tvFeature11 = tvFeature11;
    this.tvFeature12 = tvFeature12;
    this.tvFeature21 = tvFeature21;
    this.tvFeature22 = tvFeature22;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRestore = tvRestore;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvWeek = tvWeek;
    this.tvYear = tvYear;
  }
}
