/*
 * Keeps the app's persisted settings in one private preferences file, read and written through
 * typed getters and setters. Plain values go straight to the store. User templates and
 * subscription details are kept as JSON strings and turned back into objects with Gson. Every
 * write uses apply, so the in-memory store changes at once and the disk write happens later. Reads
 * fall back to defaults when a key is absent, such as the localized no-effect name or tutorial
 * step 1.
 */
package com.cyberex.singpets

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import com.cyberex.singpets.data.billing.SubscriptionDetails
import com.cyberex.singpets.ui.list.UserTemplateModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class SharedPreferencesManager(context: Context) {
    val mPrefs: SharedPreferences
    val gson: Gson
    /**
     * Fallback for the last effect name, read once from string resources at construction.
     */
    val noEffectName : String

    init {
        mPrefs = context.getSharedPreferences("pets_sing_prefs", Context.MODE_PRIVATE)
        gson = Gson()
        noEffectName = context.getString(R.string.effects_no_effect)
    }

    val cameraUri: Uri? get() {
        val uriString = mPrefs.getString("CAMERA_URI_PREF", null)
        return if (uriString == null) null else Uri.parse(uriString)
    }

    fun getFavoriteModelsSet(): Set<String> {
        // The default covers a missing key, and the elvis covers a null return. Do not change the
        // returned set in place; pass a new set to setFavoriteModelsSet.
        return mPrefs.getStringSet("FAVORITE_MODELS_SET_PREF", emptySet()) ?: emptySet()
    }

    fun setFavoriteModelsSet(modelsSet: Set<String>) {
        mPrefs.edit().putStringSet("FAVORITE_MODELS_SET_PREF", modelsSet).apply()
    }

    fun getUsersModels(): List<UserTemplateModel> {
        val usersModels = mPrefs.getString("USER_MODELS_LIST_PREF", null)
        if (usersModels != null) {
            // The TypeToken keeps the generic list type, so Gson builds UserTemplateModel elements
            // instead of untyped maps.
            val type: Type = object : TypeToken<List<UserTemplateModel?>?>() {}.type
            try {
                // Malformed JSON is caught and logged, so callers get an empty list instead of an
                // exception. Stored JSON null also gives an empty list.
                return gson.fromJson<List<UserTemplateModel>?>(usersModels, type) ?: emptyList()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return emptyList<UserTemplateModel>()
    }

    fun setUsersModels(usersModels: List<UserTemplateModel>) {
        val type: Type = object : TypeToken<List<UserTemplateModel?>?>() {}.type
        // Serialized with the same type token that getUsersModels reads with, so the stored JSON
        // round-trips.
        val usersModelsString: String = gson.toJson(usersModels, type)
        putStringAndApply(mPrefs, "USER_MODELS_LIST_PREF", usersModelsString)
    }

    val weekProSubscriptionDetails: SubscriptionDetails? get() {
        val productDetailsString: String? = mPrefs.getString("SingPets:Subscription.WeekProSubscriptionDetails", null)
        // A missing key gives null, and the safe cast also gives null if the parsed value is not a
        // SubscriptionDetails.
        return productDetailsString?.let {
            gson.fromJson<Any?>(
                productDetailsString,
                object : TypeToken<SubscriptionDetails>() {}.type
            ) as? SubscriptionDetails
        }
    }

    /**
     * Same decoding as weekProSubscriptionDetails, but under its own key.
     */
    val yearSubscriptionDetails3: SubscriptionDetails? get() {
        val productDetailsString: String? = mPrefs.getString("SingPets:Subscription.YearSubscriptionDetails3", null)
        return productDetailsString?.let {
            gson.fromJson<Any?>(
                productDetailsString,
                object : TypeToken<SubscriptionDetails>() {}.type
            ) as? SubscriptionDetails
        }
    }

    fun isPremiumUserCheck(): Boolean {
        // True when either the purchase flag or IS_PREMIUM_BY_BLACK_DOOR_PREF is set.
        // setPremiumUser only writes the first flag.
        return mPrefs.getBoolean("IS_PREMIUM_PREF", false) || isPremiumUserByBlackDoor
    }

    fun getLastEffectName() : String {
        // If no effect has been saved yet, this returns the localized no-effect name.
        return mPrefs.getString("LAST_EFFECT_NAME_PREF", noEffectName) ?: noEffectName
    }

    fun setLastEffectName(effectName: String) {
        putStringAndApply(mPrefs, "LAST_EFFECT_NAME_PREF", effectName)
    }

    /**
     * The mask setters accept null, which removes the stored name for that slot.
     */
    fun setLastGlassMaskName(glassMaskName: String?) {
        putStringAndApply(mPrefs, "LAST_GLASS_MASK_NAME_PREF", glassMaskName)
    }

    fun setLastHatMaskName(hatMaskName: String?) {
        putStringAndApply(mPrefs, "LAST_HAT_MASK_NAME_PREF", hatMaskName)
    }

    fun setLastHelmetMaskName(helmetMaskName: String?) {
        putStringAndApply(mPrefs, "LAST_HELMET_NAME_PREF", helmetMaskName)
    }

    fun setLastMustacheMaskName(mustacheMaskName: String?) {
        putStringAndApply(mPrefs, "LAST_MUSTACHE_NAME_PREF", mustacheMaskName)
    }

    fun setLastNeckMaskName(neckMaskName: String?) {
        putStringAndApply(mPrefs, "LAST_NECK_MASK_NAME_PREF", neckMaskName)
    }

    fun setPremiumUser(isPremium: Boolean) {
        mPrefs.edit().putBoolean("IS_PREMIUM_PREF", isPremium).apply()
    }

    fun setRated() {
        // Only ever sets the rated flag to true; this class never reads or clears it.
        mPrefs.edit().putBoolean("IS_RATED_PREF", true).apply()
    }

    val lastSongPath: String?
        get() = mPrefs.getString("LAST_SONG_PATH_PREF", null)

    fun setLastSongPath(songPath: String) {
        putStringAndApply(mPrefs, "LAST_SONG_PATH_PREF", songPath)
    }

    fun setSelectedSongCategory(songCategory: String?) {
        putStringAndApply(mPrefs, "SELECTED_SONG_CATEGORY_PREF", songCategory)
    }

    var tutorialStep: Int
        get() = mPrefs.getInt("TUTORIAL_SHOW_STEP_PREF", 1)
        set(step) {
            mPrefs.edit().putInt("TUTORIAL_SHOW_STEP_PREF", step).apply()
        }

    val isFirstLaunch: Boolean
        get() = mPrefs.getBoolean("IS_FIRST_LAUNCH_PREF", true)

    val isPremiumUserByBlackDoor: Boolean
        get() = mPrefs.getBoolean("IS_PREMIUM_BY_BLACK_DOOR_PREF", false)

}
