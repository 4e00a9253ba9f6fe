/*
 * Holds typed references to a payment layout's ConstraintLayout root and 22 of its child views,
 * built only through bind. bind looks up each child by ID in field order and throws with the
 * resource name of the first one absent. Otherwise it casts the root and passes it in the
 * paymentLayout position. Compared with PaymentItemBinding it has no ivPetImage, linearLayout or
 * tvSavePercent, and containerYear is a LinearLayoutCompat instead of a ConstraintLayout. No
 * inflate is provided, so callers inflate the layout themselves.
 */
package com.cyberex.singpets.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyberex.singpets.R;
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
 * Fields are final and never reassigned, so one instance stays bound to one view tree.
 */
public final class VideoPaymentItemBinding implements ViewBinding {
  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final AppCompatButton buttonSubscribe;

  @NonNull
  public final LinearLayoutCompat containerWeek;

  /**
   * Both the week and year containers are LinearLayoutCompat here, so the same code can handle
   * either through that one type.
   */
  @NonNull
  public final LinearLayoutCompat containerYear;

  @NonNull
  public final Guideline guidelineCenter;

  /**
   * The root itself. It is not looked up but taken from bind's argument, and getRoot returns it.
   */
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
   * Stores the arguments unchecked. Several neighbouring parameters share the TextView type, so an
   * argument out of place compiles and binds the wrong view. paymentLayout is the sixth parameter,
   * right after guidelineCenter.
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root bind received, the same object held in paymentLayout.
    return paymentLayout;
  }

  /**
   * rootView must be the ConstraintLayout root. findChildViewById searches only below it, and the
   * typed local casts each result, so a matching ID on the wrong class throws ClassCastException
   * instead of breaking out.
   */
  @NonNull
  public static VideoPaymentItemBinding bind(@NonNull View rootView) {
    // Last ID tried; after a break it names the missing view.
    int id;
    // Success returns inside the block; any null breaks to the code after it, which therefore runs
    // only on failure.
    missingId: {
      // The first missing view in this order is the one reported: with tvRestore and tvWeek both
      // absent, tvRestore is named.
      id = R.id.buttonClose;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) break missingId;
      id = R.id.buttonSubscribe;
      AppCompatButton buttonSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubscribe == null) break missingId;
      id = R.id.containerWeek;
      LinearLayoutCompat containerWeek = ViewBindings.findChildViewById(rootView, id);
      if (containerWeek == null) break missingId;
      id = R.id.containerYear;
      LinearLayoutCompat containerYear = ViewBindings.findChildViewById(rootView, id);
      if (containerYear == null) break missingId;
      id = R.id.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) break missingId;
      id = R.id.rbWeek;
      RadioButton rbWeek = ViewBindings.findChildViewById(rootView, id);
      if (rbWeek == null) break missingId;
      id = R.id.rbYear;
      RadioButton rbYear = ViewBindings.findChildViewById(rootView, id);
      if (rbYear == null) break missingId;
      id = R.id.rvRates;
      RecyclerView rvRates = ViewBindings.findChildViewById(rootView, id);
      if (rvRates == null) break missingId;
      id = R.id.tvBestOffer;
      TextView tvBestOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvBestOffer == null) break missingId;
      id = R.id.tvCancelAnyTime;
      TextView tvCancelAnyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAnyTime == null) break missingId;
      id = R.id.tvCostWeek;
      TextView tvCostWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvCostWeek == null) break missingId;
      id = R.id.tvCostYear;
      TextView tvCostYear = ViewBindings.findChildViewById(rootView, id);
      if (tvCostYear == null) break missingId;
      id = R.id.tvEnjoyPremium;
      TextView tvEnjoyPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvEnjoyPremium == null) break missingId;
      id = R.id.tvFeature11;
      TextView tvFeature11 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature11 == null) break missingId;
      id = R.id.tvFeature12;
      TextView tvFeature12 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature12 == null) break missingId;
      id = R.id.tvFeature21;
      TextView tvFeature21 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature21 == null) break missingId;
      id = R.id.tvFeature22;
      TextView tvFeature22 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature22 == null) break missingId;
      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) break missingId;
      id = R.id.tvRestore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) break missingId;
      id = R.id.tvTermsOfUse;
      TextView tvTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) break missingId;
      id = R.id.tvWeek;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) break missingId;
      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) break missingId;
      // The root is cast only after all 22 lookups succeed and goes in the sixth slot, matching
      // the constructor's paymentLayout parameter.
      return new VideoPaymentItemBinding(buttonClose, buttonSubscribe, containerWeek, containerYear, guidelineCenter, (ConstraintLayout) rootView, rbWeek, rbYear, rvRates, tvBestOffer, tvCancelAnyTime, tvCostWeek, tvCostYear, tvEnjoyPremium, tvFeature11, tvFeature12, tvFeature21, tvFeature22, tvPrivacyPolicy, tvRestore, tvTermsOfUse, tvWeek, tvYear);
    }
    // The failed ID comes back as a package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in NullPointerException, never in a null or partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
