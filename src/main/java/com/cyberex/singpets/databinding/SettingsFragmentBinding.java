package com.cyberex.singpets.databinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;

/**
 * Holds the views of the settings screen. Each setting row has a container, an icon and a label
 * sharing one suffix, for example containerHelp, ivHelp and tvHelp.
 */
public final class SettingsFragmentBinding {
  @NonNull
  public final LinearLayoutCompat containerAutoPlay;

  @NonNull
  public final LinearLayoutCompat containerBlinking;

  @NonNull
  public final LinearLayoutCompat containerClearAllData;

  @NonNull
  public final LinearLayoutCompat containerFace;

  @NonNull
  public final LinearLayoutCompat containerGetAll;

  @NonNull
  public final LinearLayoutCompat containerHeadMovement;

  @NonNull
  public final LinearLayoutCompat containerHelp;

  @NonNull
  public final LinearLayoutCompat containerJoinUs;

  @NonNull
  public final LinearLayoutCompat containerRateApp;

  @NonNull
  public final LinearLayoutCompat containerRepeatHints;

  @NonNull
  public final LinearLayoutCompat containerRestore;

  @NonNull
  public final LinearLayoutCompat containerShowTeeth;

  @NonNull
  public final LinearLayoutCompat containerShowTongue;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivAutoPlay;

  @NonNull
  public final ImageView ivBlinking;

  @NonNull
  public final ImageView ivClearAllData;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivGetAll;

  @NonNull
  public final ImageView ivHeadMovement;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivJoinUs;

  @NonNull
  public final ImageView ivRateApp;

  @NonNull
  public final ImageView ivRepeatHints;

  @NonNull
  public final ImageView ivRestore;

  @NonNull
  public final ImageView ivShowTeeth;

  @NonNull
  public final ImageView ivShowTongue;

  /**
   * Only eight rows carry a SwitchCompat: AutoPlay, Blinking, Face, GetAll, HeadMovement,
   * RepeatHints, ShowTeeth and ShowTongue. ClearAllData, Help, JoinUs, RateApp and Restore have a
   * container, icon and label but no switch, so a loop over switches covers only those eight.
   */
  @NonNull
  public final SwitchCompat switchAutoPlay;

  @NonNull
  public final SwitchCompat switchBlinking;

  @NonNull
  public final SwitchCompat switchFace;

  @NonNull
  public final SwitchCompat switchGetAll;

  @NonNull
  public final SwitchCompat switchHeadMovement;

  @NonNull
  public final SwitchCompat switchRepeatHints;

  @NonNull
  public final SwitchCompat switchShowTeeth;

  @NonNull
  public final SwitchCompat switchShowTongue;

  /**
   * tvAppVersion is one of only two labels, with tvTitle, that has no matching container or icon.
   */
  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvAutoPlay;

  @NonNull
  public final TextView tvBlinking;

  @NonNull
  public final TextView tvClearAllData;

  @NonNull
  public final TextView tvFace;

  @NonNull
  public final TextView tvGetAll;

  @NonNull
  public final TextView tvHeadMovement;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvJoinUs;

  @NonNull
  public final TextView tvRateApp;

  @NonNull
  public final TextView tvRepeatHints;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvShowTeeth;

  @NonNull
  public final TextView tvShowTongue;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes 49 views grouped by type: 13 containers, the back button, 13 icons, 8 switches and 14
   * labels. Arguments of the same type are told apart only by position, so a call that shifts one
   * argument still compiles and binds a row to another row's view. No argument is checked for
   * null, and adding a row means adding a field, a parameter in the right group and an assignment
   * here.
   */
  public SettingsFragmentBinding(@NonNull LinearLayoutCompat containerAutoPlay,
      @NonNull LinearLayoutCompat containerBlinking,
      @NonNull LinearLayoutCompat containerClearAllData, @NonNull LinearLayoutCompat containerFace,
      @NonNull LinearLayoutCompat containerGetAll,
      @NonNull LinearLayoutCompat containerHeadMovement, @NonNull LinearLayoutCompat containerHelp,
      @NonNull LinearLayoutCompat containerJoinUs, @NonNull LinearLayoutCompat containerRateApp,
      @NonNull LinearLayoutCompat containerRepeatHints,
      @NonNull LinearLayoutCompat containerRestore,
      @NonNull LinearLayoutCompat containerShowTeeth,
      @NonNull LinearLayoutCompat containerShowTongue, @NonNull ImageButton ibBack,
      @NonNull ImageView ivAutoPlay, @NonNull ImageView ivBlinking,
      @NonNull ImageView ivClearAllData, @NonNull ImageView ivFace, @NonNull ImageView ivGetAll,
      @NonNull ImageView ivHeadMovement, @NonNull ImageView ivHelp, @NonNull ImageView ivJoinUs,
      @NonNull ImageView ivRateApp, @NonNull ImageView ivRepeatHints, @NonNull ImageView ivRestore,
      @NonNull ImageView ivShowTeeth, @NonNull ImageView ivShowTongue,
      @NonNull SwitchCompat switchAutoPlay, @NonNull SwitchCompat switchBlinking,
      @NonNull SwitchCompat switchFace, @NonNull SwitchCompat switchGetAll,
      @NonNull SwitchCompat switchHeadMovement, @NonNull SwitchCompat switchRepeatHints,
      @NonNull SwitchCompat switchShowTeeth, @NonNull SwitchCompat switchShowTongue,
      @NonNull TextView tvAppVersion, @NonNull TextView tvAutoPlay, @NonNull TextView tvBlinking,
      @NonNull TextView tvClearAllData, @NonNull TextView tvFace, @NonNull TextView tvGetAll,
      @NonNull TextView tvHeadMovement, @NonNull TextView tvHelp, @NonNull TextView tvJoinUs,
      @NonNull TextView tvRateApp, @NonNull TextView tvRepeatHints, @NonNull TextView tvRestore,
      @NonNull TextView tvShowTeeth, @NonNull TextView tvShowTongue, @NonNull TextView tvTitle) {
    this.containerAutoPlay = containerAutoPlay;
    this.containerBlinking = containerBlinking;
    this.containerClearAllData = containerClearAllData;
    this.containerFace = containerFace;
    this.containerGetAll = containerGetAll;
    this.containerHeadMovement = containerHeadMovement;
    this.containerHelp = containerHelp;
    this.containerJoinUs = containerJoinUs;
    this.containerRateApp = containerRateApp;
    this.containerRepeatHints = containerRepeatHints;
    this.containerRestore = containerRestore;
    this.containerShowTeeth = containerShowTeeth;
    this.containerShowTongue = containerShowTongue;
    this.ibBack = ibBack;
    this.ivAutoPlay = ivAutoPlay;
    this.ivBlinking = ivBlinking;
    this.ivClearAllData = ivClearAllData;
    this.ivFace = ivFace;
    this.ivGetAll = ivGetAll;
    this.ivHeadMovement = ivHeadMovement;
    this.ivHelp = ivHelp;
    this.ivJoinUs = ivJoinUs;
    this.ivRateApp = ivRateApp;
    this.ivRepeatHints = ivRepeatHints;
    this.ivRestore = ivRestore;
    this.ivShowTeeth = ivShowTeeth;
    this.ivShowTongue = ivShowTongue;
    this.switchAutoPlay = switchAutoPlay;
    this.switchBlinking = switchBlinking;
    this.switchFace = switchFace;
    this.switchGetAll = switchGetAll;
    this.switchHeadMovement = switchHeadMovement;
    this.switchRepeatHints = switchRepeatHints;
    this.switchShowTeeth = switchShowTeeth;
    this.switchShowTongue = switchShowTongue;
    this.tvAppVersion = tvAppVersion;
    this.tvAutoPlay = tvAutoPlay;
    this.tvBlinking = tvBlinking;
    this.tvClearAllData = tvClearAllData;
    this.tvFace = tvFace;
    this.tvGetAll = tvGetAll;
    this.tvHeadMovement = tvHeadMovement;
    this.tvHelp = tvHelp;
    this.tvJoinUs = tvJoinUs;
    this.tvRateApp = tvRateApp;
    this.tvRepeatHints = tvRepeatHints;
    this.tvRestore = tvRestore;
    this.tvShowTeeth = tvShowTeeth;
    this.tvShowTongue = tvShowTongue;
    this.tvTitle = tvTitle;
  }
}
