/*
 * Applies the language tapped in the selection list and restarts the entry flow with it. The
 * tapped entry's code and name are copied into the activity's selectedLanguage, the code is
 * written under two preference keys and passed to y_2.x, and then the splash screen is started and
 * the selection screen finished.
 */
package app.ui.listeners2;

import android.content.Context;
import android.content.Intent;

import androidx.activity.y_2;

import org.quatevo.com.SplashScreenActivity;
import org.quatevo.com.ui.views.onboarding.LanguageSelectionActivity;

import languages.Language;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageSelectedListener implements app.ui.language.LanguageAdapter.OnLanguageSelectedListener {
    public final LanguageSelectionActivity languageActivity;

    public LanguageSelectedListener(LanguageSelectionActivity languageSelectionActivity) {
        this.languageActivity = languageSelectionActivity;
    }

    @Override // app.ui.language.LanguageAdapter.OnLanguageSelectedListener
    public final void onLanguageSelected(int position) {
        LanguageSelectionActivity languageSelectionActivity = this.languageActivity;
        // selectedLanguage must already be set; its fields are overwritten in place instead of
        // swapping in a new object, so every reference to that same instance sees the new code and
        // name.
        Language language = languageSelectionActivity.selectedLanguage;
        if (language == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedLanguage");
            throw null;
        }
        // position is used directly as an index into languages, so the adapter must list languages
        // in the same order as that collection.
        String languageCode = languageSelectionActivity.languages.get(position).code;
        // A null code throws here, before any preference is written or any screen is started.
        Intrinsics.checkNotNullParameter(languageCode, "<set-?>");
        language.code = languageCode;
        Language language2 = languageSelectionActivity.selectedLanguage;
        if (language2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedLanguage");
            throw null;
        }
        String languageName = languageSelectionActivity.languages.get(position).name;
        Intrinsics.checkNotNullParameter(languageName, "<set-?>");
        language2.name = languageName;
        Language language3 = languageSelectionActivity.selectedLanguage;
        if (language3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedLanguage");
            throw null;
        }
        String localeCode = language3.code;
        Context applicationContext = languageSelectionActivity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // Both keys receive the same code; apply stores the value in memory at once and writes it
        // to disk in the background, so the splash screen started below already sees the new
        // value.
        applicationContext.getSharedPreferences("org.aplus.planner.prefs", 0).edit().putString("global.locale.pref", localeCode).apply();
        Context applicationContext2 = languageSelectionActivity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext2, "applicationContext");
        applicationContext2.getSharedPreferences("org.aplus.planner.prefs", 0).edit().putString("global.locale.code.pref", localeCode).apply();
        Context applicationContext3 = languageSelectionActivity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext3, "applicationContext");
        y_2.x(applicationContext3, localeCode);
        languageSelectionActivity.startActivity(new Intent(languageSelectionActivity.getApplicationContext(), (Class<?>) SplashScreenActivity.class));
        // Finishing after starting the splash screen takes the selection screen off the back
        // stack, so pressing back does not return to it.
        languageSelectionActivity.finish();
    }
}
