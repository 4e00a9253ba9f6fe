/*
 * Binds a settings screen whose root is a ScrollView to typed references for its child views,
 * arranged as named rows plus a back button, an app version label and a title. Only bind builds
 * instances. It looks up every child by ID in declaration order, throws naming the first one
 * absent, and otherwise casts the root and calls the constructor. Eight rows (AutoPlay, Blinking,
 * Face, GetAll, HeadMovement, RepeatHints, ShowTeeth, ShowTongue) have a container, icon, switch
 * and label. The other five (ClearAllData, Help, JoinUs, RateApp, Restore) have a container, icon
 * and label but no switch. There is no inflate method, so the layout is inflated elsewhere and its
 * root passed to bind.
 */
package com.cyberex.singpets.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyberex.singpets.R;

/**
 * All fields are final and assigned only in the constructor, so a binding always points at the
 * views of the tree it was bound to; binding the same tree again yields a second object that
 * shares those same views.
 */
public final class SettingsFragmentBinding implements ViewBinding {
  /**
   * The ScrollView root, taken by casting bind's argument rather than by an ID lookup; getRoot
   * returns this object.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * Containers come first in the field list, the constructor and bind's lookups. Each row name
   * here is reused for the matching icon, label and, in eight rows, switch, so renaming a row
   * means renaming up to four fields and four layout IDs together.
   */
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

  /**
   * The only ImageButton and the only view without a row name. It sits between the containers and
   * the icons in constructor order, so a call that drops it shifts every icon argument by one.
   */
  @NonNull
  public final ImageButton ibBack;

  /**
   * Icons follow the same row names and row order as the containers, from AutoPlay to ShowTongue.
   */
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
   * Switches exist only for eight rows; ClearAllData, Help, JoinUs, RateApp and Restore have none,
   * so any per-row handling must treat those five as having no switch field.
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
   * Listed first among the labels although no container or icon carries its name; with tvTitle it
   * is one of two labels outside the row pattern.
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

  /**
   * The last field and the last lookup in bind, so it is checked only after every other view has
   * been found.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root and 50 views by type: 13 containers, the back button, 13 icons, 8 switches, 15
   * labels. Arguments of the same type are told apart only by position, so a call that shifts one
   * argument still compiles and binds a row to another row's view. No argument is checked for
   * null, and adding a row means adding a field, a parameter in the right group and an assignment
   * here.
   */
  public SettingsFragmentBinding(@NonNull ScrollView rootView, @NonNull LinearLayoutCompat containerAutoPlay,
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
    // Assignments follow parameter order with no checks; a null passed here is stored as is,
    // because the @NonNull marks have no runtime effect.
    this.rootView = rootView;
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

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView root; ViewBinding accepts the narrower return type because Java
    // allows covariant returns.
    return rootView;
  }

  /**
   * Precondition: rootView is the ScrollView root of the settings layout.
   * ViewBindings.findChildViewById searches rootView's descendants only, and each typed local
   * casts the generic result, so a child whose ID matches but whose class differs throws
   * ClassCastException rather than reaching the missing-view error.
   */
  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress; when a lookup fails it still holds that ID, so the
    // failure path can name the missing view.
    int id;
    // Every lookup shares one failure exit: a null breaks out of this block to the throw below,
    // and the success path returns from inside it, so the code after the block runs only when a
    // view is missing.
    missingId: {
      // Lookups follow constructor order, containers first. When several views are missing, only
      // the first in this order is reported; with both containerHelp and tvTitle absent, the
      // message names containerHelp.
      id = R.id.containerAutoPlay;
      LinearLayoutCompat containerAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (containerAutoPlay == null) break missingId;
      id = R.id.containerBlinking;
      LinearLayoutCompat containerBlinking = ViewBindings.findChildViewById(rootView, id);
      if (containerBlinking == null) break missingId;
      id = R.id.containerClearAllData;
      LinearLayoutCompat containerClearAllData = ViewBindings.findChildViewById(rootView, id);
      if (containerClearAllData == null) break missingId;
      id = R.id.containerFace;
      LinearLayoutCompat containerFace = ViewBindings.findChildViewById(rootView, id);
      if (containerFace == null) break missingId;
      id = R.id.containerGetAll;
      LinearLayoutCompat containerGetAll = ViewBindings.findChildViewById(rootView, id);
      if (containerGetAll == null) break missingId;
      id = R.id.containerHeadMovement;
      LinearLayoutCompat containerHeadMovement = ViewBindings.findChildViewById(rootView, id);
      if (containerHeadMovement == null) break missingId;
      id = R.id.containerHelp;
      LinearLayoutCompat containerHelp = ViewBindings.findChildViewById(rootView, id);
      if (containerHelp == null) break missingId;
      id = R.id.containerJoinUs;
      LinearLayoutCompat containerJoinUs = ViewBindings.findChildViewById(rootView, id);
      if (containerJoinUs == null) break missingId;
      id = R.id.containerRateApp;
      LinearLayoutCompat containerRateApp = ViewBindings.findChildViewById(rootView, id);
      if (containerRateApp == null) break missingId;
      id = R.id.containerRepeatHints;
      LinearLayoutCompat containerRepeatHints = ViewBindings.findChildViewById(rootView, id);
      if (containerRepeatHints == null) break missingId;
      id = R.id.containerRestore;
      LinearLayoutCompat containerRestore = ViewBindings.findChildViewById(rootView, id);
      if (containerRestore == null) break missingId;
      id = R.id.containerShowTeeth;
      LinearLayoutCompat containerShowTeeth = ViewBindings.findChildViewById(rootView, id);
      if (containerShowTeeth == null) break missingId;
      id = R.id.containerShowTongue;
      LinearLayoutCompat containerShowTongue = ViewBindings.findChildViewById(rootView, id);
      if (containerShowTongue == null) break missingId;
      // The back button is checked after all the containers, so a missing container is reported
      // before a missing ibBack.
      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) break missingId;
      // Icons are checked in the same row order as the containers; a layout missing both
      // containerFace and ivAutoPlay reports containerFace, since all containers come before any
      // icon.
      id = R.id.ivAutoPlay;
      ImageView ivAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoPlay == null) break missingId;
      id = R.id.ivBlinking;
      ImageView ivBlinking = ViewBindings.findChildViewById(rootView, id);
      if (ivBlinking == null) break missingId;
      id = R.id.ivClearAllData;
      ImageView ivClearAllData = ViewBindings.findChildViewById(rootView, id);
      if (ivClearAllData == null) break missingId;
      id = R.id.ivFace;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) break missingId;
      id = R.id.ivGetAll;
      ImageView ivGetAll = ViewBindings.findChildViewById(rootView, id);
      if (ivGetAll == null) break missingId;
      id = R.id.ivHeadMovement;
      ImageView ivHeadMovement = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadMovement == null) break missingId;
      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) break missingId;
      id = R.id.ivJoinUs;
      ImageView ivJoinUs = ViewBindings.findChildViewById(rootView, id);
      if (ivJoinUs == null) break missingId;
      id = R.id.ivRateApp;
      ImageView ivRateApp = ViewBindings.findChildViewById(rootView, id);
      if (ivRateApp == null) break missingId;
      id = R.id.ivRepeatHints;
      ImageView ivRepeatHints = ViewBindings.findChildViewById(rootView, id);
      if (ivRepeatHints == null) break missingId;
      id = R.id.ivRestore;
      ImageView ivRestore = ViewBindings.findChildViewById(rootView, id);
      if (ivRestore == null) break missingId;
      id = R.id.ivShowTeeth;
      ImageView ivShowTeeth = ViewBindings.findChildViewById(rootView, id);
      if (ivShowTeeth == null) break missingId;
      id = R.id.ivShowTongue;
      ImageView ivShowTongue = ViewBindings.findChildViewById(rootView, id);
      if (ivShowTongue == null) break missingId;
      // Switch lookups expect SwitchCompat, which is a CompoundButton and not an
      // android.widget.Switch. A plain Switch carrying this ID would fail the cast on assignment
      // instead of breaking to the throw.
      id = R.id.switchAutoPlay;
      SwitchCompat switchAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoPlay == null) break missingId;
      id = R.id.switchBlinking;
      SwitchCompat switchBlinking = ViewBindings.findChildViewById(rootView, id);
      if (switchBlinking == null) break missingId;
      id = R.id.switchFace;
      SwitchCompat switchFace = ViewBindings.findChildViewById(rootView, id);
      if (switchFace == null) break missingId;
      id = R.id.switchGetAll;
      SwitchCompat switchGetAll = ViewBindings.findChildViewById(rootView, id);
      if (switchGetAll == null) break missingId;
      id = R.id.switchHeadMovement;
      SwitchCompat switchHeadMovement = ViewBindings.findChildViewById(rootView, id);
      if (switchHeadMovement == null) break missingId;
      id = R.id.switchRepeatHints;
      SwitchCompat switchRepeatHints = ViewBindings.findChildViewById(rootView, id);
      if (switchRepeatHints == null) break missingId;
      id = R.id.switchShowTeeth;
      SwitchCompat switchShowTeeth = ViewBindings.findChildViewById(rootView, id);
      if (switchShowTeeth == null) break missingId;
      id = R.id.switchShowTongue;
      SwitchCompat switchShowTongue = ViewBindings.findChildViewById(rootView, id);
      if (switchShowTongue == null) break missingId;
      // Labels start with tvAppVersion, then follow the row order, and end with tvTitle, matching
      // the constructor's last parameter group.
      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) break missingId;
      id = R.id.tvAutoPlay;
      TextView tvAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPlay == null) break missingId;
      id = R.id.tvBlinking;
      TextView tvBlinking = ViewBindings.findChildViewById(rootView, id);
      if (tvBlinking == null) break missingId;
      id = R.id.tvClearAllData;
      TextView tvClearAllData = ViewBindings.findChildViewById(rootView, id);
      if (tvClearAllData == null) break missingId;
      id = R.id.tvFace;
      TextView tvFace = ViewBindings.findChildViewById(rootView, id);
      if (tvFace == null) break missingId;
      id = R.id.tvGetAll;
      TextView tvGetAll = ViewBindings.findChildViewById(rootView, id);
      if (tvGetAll == null) break missingId;
      id = R.id.tvHeadMovement;
      TextView tvHeadMovement = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadMovement == null) break missingId;
      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) break missingId;
      id = R.id.tvJoinUs;
      TextView tvJoinUs = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinUs == null) break missingId;
      id = R.id.tvRateApp;
      TextView tvRateApp = ViewBindings.findChildViewById(rootView, id);
      if (tvRateApp == null) break missingId;
      id = R.id.tvRepeatHints;
      TextView tvRepeatHints = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatHints == null) break missingId;
      id = R.id.tvRestore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) break missingId;
      id = R.id.tvShowTeeth;
      TextView tvShowTeeth = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTeeth == null) break missingId;
      id = R.id.tvShowTongue;
      TextView tvShowTongue = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTongue == null) break missingId;
      // tvTitle is the final check; reaching the return below means every lookup before it found a
      // view.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) break missingId;
      // Arguments go in exactly the field order. The root is cast to ScrollView only now, after
      // every child has been found, so a root of another type throws ClassCastException here and
      // not the missing-view error.
      return new SettingsFragmentBinding((ScrollView) rootView, containerAutoPlay, containerBlinking, containerClearAllData, containerFace, containerGetAll, containerHeadMovement, containerHelp, containerJoinUs, containerRateApp, containerRepeatHints, containerRestore, containerShowTeeth, containerShowTongue, ibBack, ivAutoPlay, ivBlinking, ivClearAllData, ivFace, ivGetAll, ivHeadMovement, ivHelp, ivJoinUs, ivRateApp, ivRepeatHints, ivRestore, ivShowTeeth, ivShowTongue, switchAutoPlay, switchBlinking, switchFace, switchGetAll, switchHeadMovement, switchRepeatHints, switchShowTeeth, switchShowTongue, tvAppVersion, tvAutoPlay, tvBlinking, tvClearAllData, tvFace, tvGetAll, tvHeadMovement, tvHelp, tvJoinUs, tvRateApp, tvRepeatHints, tvRestore, tvShowTeeth, tvShowTongue, tvTitle);
    }
    // Resolves the failed ID to its package:type/entry resource name. The local may share the
    // label's name because labels live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resolved name, so the caller never receives a partly
    // filled binding and can tell from the message which ID the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
