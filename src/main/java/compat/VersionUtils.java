/*
 * Answers questions about the platform version. isAtLeastAndroid13 is true on API 33 and above,
 * and also on an API 32 preview build whose codename sorts at or after Tiramisu.
 * SdkExtensionsHelper forwards to SdkExtensions.getExtensionVersion. The static initializer calls
 * it for several extension ids on API 30 and above and discards the results.
 */
package compat;

import android.os.Build;
import android.os.ext.SdkExtensions;

import java.util.Locale;

/*
 * SdkExtensionsHelper.getExtensionVersion(...) can be safely called only on Android 11+ (R)
 */

public final class VersionUtils {


	public static final boolean isAtLeastAndroid13() {
		int sdkInt = Build.VERSION.SDK_INT;
		if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
			return true;
		}
		if (sdkInt >= Build.VERSION_CODES.S_V2) {
			// The codename "REL" marks a release build, which at API 32 falls through to false.
			String codename = Build.VERSION.CODENAME;
			// a preview build counts when its codename sorts at or after "Tiramisu"
			if (!"REL".equals(codename)) {
				// Both sides are uppercased in Locale.ROOT so the device locale cannot change the
				// comparison: "UpsideDownCake" passes the test, while "S" sorts before "TIRAMISU"
				// and fails.
				String upperCodename = codename.toUpperCase(Locale.ROOT);
				String upperTiramisu = "Tiramisu".toUpperCase(Locale.ROOT);
				return upperCodename.compareTo(upperTiramisu) >= 0;
			}
		}
		return false;
	}
    
    public static final class SdkExtensionsHelper
	{
		public static final SdkExtensionsHelper INSTANCE;
		
		public final int getExtensionVersion(int extensionVersion)
		{
			return SdkExtensions.getExtensionVersion(extensionVersion);
		}
		
		static {
			SdkExtensionsHelper instance = new SdkExtensionsHelper();
			INSTANCE = instance;
		}
	}

	static {
		int sdk_int = Build.VERSION.SDK_INT;
		SdkExtensionsHelper sdkExtensionsHelper = SdkExtensionsHelper.INSTANCE;
		if(sdk_int >= 30) {
			sdkExtensionsHelper.getExtensionVersion(30);
		}
		if(sdk_int >= 30) {
			sdkExtensionsHelper.getExtensionVersion(31);
		}
		if(sdk_int >= 30) {
			sdkExtensionsHelper.getExtensionVersion(33);
		}
		if(sdk_int >= 30) {
			sdkExtensionsHelper.getExtensionVersion(1000000);
		}
	}
}
